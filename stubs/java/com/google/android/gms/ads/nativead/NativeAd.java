// Stand-in for com.google.android.gms.ads.nativead.NativeAd (Google Mobile Ads, not served). Native ads never
// load, so no instance is ever made and no OnNativeAdLoadedListener is ever called.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
