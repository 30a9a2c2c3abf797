// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads, not served), under the obfuscated name
// u4.b_2: b(error) = onAdFailedToLoad, e() = onAdLoaded. It is ads.AdListenerBase.
package u4;

public abstract class b_2 extends ads.AdListenerBase {
    public void b(j_2 error) {
    }

    public void e() {
    }

    @Override
    public void onAdFailedToLoad(ads.AdLoadError adLoadError) {
        b(new j_2(adLoadError.code, adLoadError.message));
    }

    @Override
    public void onAdLoaded() {
        e();
    }
}
