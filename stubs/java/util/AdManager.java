// Stand-in for the app-open / interstitial ad manager of Google Mobile Ads (not served). No ad ever loads,
// so showAd shows nothing and the caller's own navigation goes on.
package util;

import android.app.Activity;

public final class AdManager {
    public static AdManager instance;

    public static synchronized AdManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void showAd(Activity activity) {
    }
}
