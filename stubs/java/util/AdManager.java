// Stand-in for the app's splash ad manager (an app-open / interstitial ad of Google Mobile Ads, not served). No ad
// ever loads, so showAd shows nothing and tells the activity at once, as a failed ad would, that it may go on.
package util;

import android.app.Activity;

import app.util.NavigationCallback;

public final class AdManager {
    public static AdManager instance;

    public static synchronized AdManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void showAd(Activity activity) {
        if (activity instanceof NavigationCallback) {
            ((NavigationCallback) activity).navigateToStart();
        }
    }
}
