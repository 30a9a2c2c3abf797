// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback (Google Mobile Ads, not
// served): told whether an interstitial loaded. The stand-in loader only ever calls onAdFailedToLoad.
package adload;

import adrequest.AdLoadError;

public abstract class AdCallbackBase {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(AdLoadError adLoadError) {
    }
}
