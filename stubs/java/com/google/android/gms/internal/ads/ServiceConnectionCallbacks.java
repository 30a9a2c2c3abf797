// Stand-in for the Google Mobile Ads service connection callbacks (not served): on connect it would complete the
// future with the service. The service never connects here.
package com.google.android.gms.internal.ads;

public class ServiceConnectionCallbacks {
    public final Object owner;
    public final SettableFuture future;
    public final int kind;

    public ServiceConnectionCallbacks(Object owner, SettableFuture future, int kind) {
        this.owner = owner;
        this.future = future;
        this.kind = kind;
    }
}
