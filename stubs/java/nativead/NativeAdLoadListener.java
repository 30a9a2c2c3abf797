// Stand-in for com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener (Google Mobile Ads, not
// served). Never called: native ads never load.
package nativead;

import com.google.android.gms.internal.ads.km;

public interface NativeAdLoadListener {
    void onAdLoaded(km nativeAd);
}
