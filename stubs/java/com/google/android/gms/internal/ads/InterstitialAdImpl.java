// Stand-in for the Google Mobile Ads interstitial implementation (not served). remote holds the full-screen
// callback; show() shows nothing and calls the callback's dismissal at once.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import adsclient.AdRemote;

public class InterstitialAdImpl extends InterstitialAd {
    public final AdRemote remote = new AdRemote();

    @Override
    public void show(Activity activity) {
        if (remote.callback != null) {
            remote.callback.callback.onAdDismissedFullScreenContent();
        }
    }
}
