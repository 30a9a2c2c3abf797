// Stand-in for the Google Mobile Ads service connection callbacks (obfuscated com.google.android.gms.internal.ads.ty,
// not served): on connect it would complete the future with the service. The service never connects here.
package com.google.android.gms.internal.ads;

public class ty {
    public final Object owner;
    public final qr future;
    public final int kind;

    public ty(Object owner, qr future, int kind) {
        this.owner = owner;
        this.future = future;
        this.kind = kind;
    }
}
