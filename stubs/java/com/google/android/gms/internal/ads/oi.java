// Stand-in for the Google Mobile Ads connection-failed listener (obfuscated com.google.android.gms.internal.ads.oi,
// not served): fails the future.
package com.google.android.gms.internal.ads;

public class oi {
    public final qr future;
    public final int kind;

    public oi(qr future, int kind) {
        this.future = future;
        this.kind = kind;
    }

    public void onConnectionFailed() {
        future.d(new f5_2("Ads service not available"));
    }
}
