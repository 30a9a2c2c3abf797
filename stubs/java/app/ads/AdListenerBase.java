// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads, not served), under the name
// app.ads.AdListenerBase; it is ads.AdListenerBase, reporting failures as app.ads.AdLoadError.
package app.ads;

public abstract class AdListenerBase extends ads.AdListenerBase {
    public void onAdFailedToLoad(AdLoadError adLoadError) {
    }

    @Override
    public void onAdFailedToLoad(ads.AdLoadError adLoadError) {
        onAdFailedToLoad(new AdLoadError(adLoadError.code, adLoadError.message));
    }
}
