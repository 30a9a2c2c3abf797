// Stand-in for com.google.android.gms.ads.AdListener (Google Mobile Ads, not served): the ad events a banner or
// native loader reports. Every method is empty; subclasses override the ones they need.
package ads;

public abstract class AdListenerBase {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(AdLoadError adLoadError) {
    }

    public void onAdClosed() {
    }
}
