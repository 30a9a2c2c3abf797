// Stand-in for the Google Mobile Ads native-ad-loaded binder wrapper (not served): wraps the app's
// OnNativeAdLoadedListener. Native ads never load, so it is never called.
package com.google.android.gms.internal.ads;

public class NativeAdListenerWrapper {
    public final int kind;
    public final Object listener;

    public NativeAdListenerWrapper(int kind, Object listener) {
        this.kind = kind;
        this.listener = listener;
    }
}
