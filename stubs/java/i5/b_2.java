// Stand-in for com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener (Google Mobile Ads, not
// served), under the obfuscated name i5.b_2 with e = onNativeAdLoaded. Never called: native ads never load.
package i5;

import com.google.android.gms.internal.ads.km;

public interface b_2 {
    void e(km nativeAd);
}
