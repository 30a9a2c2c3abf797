// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback (Google Mobile Ads, not
// served): told whether an interstitial loaded (onAdLoaded takes the ad as Object, the erased form of the
// real AdLoadCallback<InterstitialAd>). The stand-in loader only ever calls onAdFailedToLoad.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(Object interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
