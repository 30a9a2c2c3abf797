package app.ads.util;

import android.os.RemoteException;

import adcallback.FullScreenCallback;
import adlog.AdLogger;
import adload.AdCallbackBase;
import adrequest.AdLoadError;
import adsclient.AdRemote;
import adsclient.RemoteCallbackWrapper;

import com.google.android.gms.internal.ads.dj;

import interstitial.InterstitialAd;

/**
 * Stores the loaded interstitial on owner, or clears it on failure so showAd falls straight
 * through to the close listener.
 */
public final class AdLoadCallback extends AdCallbackBase {
    public final AdConfig owner;

    public AdLoadCallback(AdConfig adConfig) {
        this.owner = adConfig;
    }


    @Override
    public final void onAdFailedToLoad(AdLoadError adLoadError) {
        this.owner.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(Object obj) {
        InterstitialAd ad = (InterstitialAd) obj;
        this.owner.interstitialAd = ad;
        FullScreenCallback callback = new FullScreenCallback(1, this);
        try {
            // A RemoteException here is only logged; the ad stays stored and can still be shown.
            dj adImpl = (dj) ad;
            AdRemote remote = adImpl.c;
            if (remote != null) {
                remote.setCallback(new RemoteCallbackWrapper(callback));
            }
        } catch (RemoteException e) {
            AdLogger.logError("#007 Could not call remote method.", e);
        }
    }
}
