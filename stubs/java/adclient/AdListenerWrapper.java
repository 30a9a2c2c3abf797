// Stand-in for the Google Mobile Ads AdListener binder wrapper (not served): holds the app's listener.
package adclient;

import com.google.android.gms.ads.AdListener;

public class AdListenerWrapper {
    public final AdListener listener;

    public AdListenerWrapper(AdListener listener) {
        this.listener = listener;
    }
}
