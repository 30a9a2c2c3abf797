/*
 * Receives the outcome of an interstitial load for one AdConfig. A failure clears the owner's ad,
 * so AdConfig.show falls back to its listener. A success stores the ad and attaches a dismiss
 * callback to the ad's remote object.
 */
package app.ads.util;

import android.os.RemoteException;

import adlog.AdLog;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import adsclient.AdRemote;
import adsclient.RemoteCallbackWrapper;

import com.google.android.gms.internal.ads.InterstitialAdImpl;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final AdConfig owner;

    public AdLoadCallback(AdConfig adConfig) {
        this.owner = adConfig;
    }


    @Override
    public final void onAdFailedToLoad(LoadAdError adLoadError) {
        this.owner.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(Object loadedAd) {
        InterstitialAd ad = (InterstitialAd) loadedAd;
        this.owner.interstitialAd = ad;
        InterstitialDismissCallback callback = new InterstitialDismissCallback(1, this);
        try {
            // The cast assumes the loaded ad is an InterstitialAdImpl. When its remote is null, no
            // callback is attached, but the ad stays stored in the owner.
            InterstitialAdImpl adImpl = (InterstitialAdImpl) ad;
            AdRemote remote = adImpl.remote;
            if (remote != null) {
                remote.setCallback(new RemoteCallbackWrapper(callback));
            }
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }
    }
}
