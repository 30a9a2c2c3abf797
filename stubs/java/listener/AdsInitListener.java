// Stand-in for the app's OnInitializationCompleteListener (Google Mobile Ads, not served): the app does nothing
// when ads finish initializing.
package listener;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdsInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
