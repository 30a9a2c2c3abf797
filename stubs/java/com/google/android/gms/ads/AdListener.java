// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads, not served): the ad events a banner or
// native loader reports. Every method is empty; subclasses override the ones they need.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdClosed() {
    }
}
