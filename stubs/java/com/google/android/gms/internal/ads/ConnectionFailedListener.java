// Stand-in for the Google Mobile Ads connection-failed listener (not served): fails the future.
package com.google.android.gms.internal.ads;

public class ConnectionFailedListener {
    public final SettableFuture future;
    public final int kind;

    public ConnectionFailedListener(SettableFuture future, int kind) {
        this.future = future;
        this.kind = kind;
    }

    public void onConnectionFailed() {
        future.setException(new VolleyError("Ads service not available"));
    }
}
