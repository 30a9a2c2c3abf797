// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd (Google Mobile Ads, not served). load()
// never delivers an ad: the callback gets a no-fill failure, posted to the main looper. So no instance is
// ever made by the stand-in; show() on one would call its close callback at once without showing anything.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adload.AdCallbackBase;
import adrequest.AdLoadError;
import adrequest.AdRequest;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, final AdCallbackBase callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(new AdLoadError(ads.AdLoadError.NO_FILL, "No fill."));
            }
        });
    }

    public abstract void show(Activity activity);
}
