/*
 * Callback run when an interstitial closes, or immediately when none is loaded.
 */
package app.ads.util;

public interface AdCloseListener {
    void onAdClosed();
}
