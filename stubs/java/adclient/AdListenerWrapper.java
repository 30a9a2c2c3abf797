// Stand-in for the Google Mobile Ads AdListener binder wrapper (zzg, not served): holds the app's listener.
package adclient;

import ads.AdListenerBase;

public class AdListenerWrapper {
    public final AdListenerBase listener;

    public AdListenerWrapper(AdListenerBase listener) {
        this.listener = listener;
    }
}
