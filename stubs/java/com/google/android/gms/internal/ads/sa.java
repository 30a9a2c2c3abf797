// Stand-in for the Google Mobile Ads HTTP-assets cache service client (obfuscated
// com.google.android.gms.internal.ads.sa, not served). i() connects: the ads service does not exist here, so
// the connection fails at once and the failure listener is told.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Looper;

public class sa {
    public final Context context;
    public final Looper looper;
    public final ty connectionCallbacks;
    public final oi failureListener;
    public boolean connected;

    public sa(Context context, Looper looper, ty connectionCallbacks, oi failureListener, int kind) {
        this.context = context;
        this.looper = looper;
        this.connectionCallbacks = connectionCallbacks;
        this.failureListener = failureListener;
    }

    public void i() {
        failureListener.onConnectionFailed();
    }

    public void disconnect() {
        connected = false;
    }
}
