// Stand-in for the Google Mobile Ads native-ad-loaded binder wrapper (obfuscated
// com.google.android.gms.internal.ads.kh, not served): wraps the app's native-ad listener. Native ads never
// load, so it is never called.
package com.google.android.gms.internal.ads;

public class kh {
    public final int kind;
    public final Object listener;

    public kh(int kind, Object listener) {
        this.kind = kind;
        this.listener = listener;
    }
}
