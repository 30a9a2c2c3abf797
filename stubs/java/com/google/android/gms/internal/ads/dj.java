// Stand-in for the Google Mobile Ads interstitial implementation (obfuscated com.google.android.gms.internal.ads.dj,
// not served). c is its remote; show() shows nothing and calls the close callback at once.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import adsclient.AdRemote;
import interstitial.InterstitialAd;

public class dj extends InterstitialAd {
    public final AdRemote c = new AdRemote();

    @Override
    public void show(Activity activity) {
        if (c.callback != null) {
            c.callback.callback.onAdDismissed();
        }
    }
}
