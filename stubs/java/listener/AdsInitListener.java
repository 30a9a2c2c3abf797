// Stand-in for com.google.android.gms.ads.initialization.OnInitializationCompleteListener as the app's
// listener (Google Mobile Ads, not served): the app does nothing when ads finish initializing.
package listener;

public class AdsInitListener {
    public void onInitializationComplete(Object status) {
    }
}
