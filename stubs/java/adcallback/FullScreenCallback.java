// Stand-in for com.google.android.gms.ads.FullScreenContentCallback (Google Mobile Ads, not served), as the
// app's kind-1 subclass for app.ads.util.AdLoadCallback: when the interstitial closes, the stored ad is
// dropped and AdConfig's close listener runs.
package adcallback;

import app.ads.util.AdLoadCallback;

public class FullScreenCallback {
    public final int kind;
    public final AdLoadCallback owner;

    public FullScreenCallback(int kind, AdLoadCallback owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public void onAdDismissed() {
        owner.owner.interstitialAd = null;
        if (owner.owner.closeListener != null) {
            owner.owner.closeListener.onAdClosed();
        }
    }
}
