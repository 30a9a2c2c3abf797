// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads, not served), under the name
// u4.AdListenerBase with onAdLoadFailed = onAdFailedToLoad; it is ads.AdListenerBase.
package u4;

public abstract class AdListenerBase extends ads.AdListenerBase {
    public void onAdLoadFailed(AdLoadError adLoadError) {
    }

    @Override
    public void onAdFailedToLoad(ads.AdLoadError adLoadError) {
        onAdLoadFailed(new AdLoadError(adLoadError.code, adLoadError.message));
    }
}
