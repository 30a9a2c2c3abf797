// Stand-in for the Google Mobile Ads HTTP-assets cache service client (not served). connect(): the ads service
// does not exist here, so the connection fails at once and the failure listener is told.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Looper;

public class HttpAssetsCacheClient {
    public final Context context;
    public final Looper looper;
    public final ServiceConnectionCallbacks connectionCallbacks;
    public final ConnectionFailedListener failureListener;
    public boolean connected;

    public HttpAssetsCacheClient(Context context, Looper looper, ServiceConnectionCallbacks connectionCallbacks,
            ConnectionFailedListener failureListener, int kind) {
        this.context = context;
        this.looper = looper;
        this.connectionCallbacks = connectionCallbacks;
        this.failureListener = failureListener;
    }

    public void connect() {
        failureListener.onConnectionFailed();
    }

    public void disconnect() {
        connected = false;
    }
}
