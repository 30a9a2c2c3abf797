// Stand-in for com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener (Google Mobile Ads, not
// served), under the name app.nativead.NativeAdLoadListener. Never called: native ads never load.
package app.nativead;

import com.google.android.gms.internal.ads.km;

public interface NativeAdLoadListener {
    void onNativeAdLoaded(km nativeAd);
}
