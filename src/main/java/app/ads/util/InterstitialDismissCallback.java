package app.ads.util;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * The full-screen callback of a loaded interstitial (kind 1, set by AdLoadCallback): when the
 * interstitial closes, the stored ad is dropped and AdConfig's close listener runs.
 */
public class InterstitialDismissCallback extends FullScreenContentCallback {
    public final int kind;
    public final AdLoadCallback owner;

    public InterstitialDismissCallback(int kind, AdLoadCallback owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The stored ad is cleared before the listener runs, so a shown interstitial is never
        // offered again.
        owner.owner.interstitialAd = null;
        // The close listener is optional.
        if (owner.owner.closeListener != null) {
            owner.owner.closeListener.onAdClosed();
        }
    }
}
