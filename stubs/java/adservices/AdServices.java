// Stand-in for the Google Mobile Ads service hub (not served): gives the looper the ads binder work runs on
// (the main looper here).
package adservices;

import android.os.Looper;

public final class AdServices {
    public static final AdServices instance = new AdServices();

    public final LooperSource looperSource = new LooperSource();

    public static final class LooperSource {
        public Looper getLooper() {
            return Looper.getMainLooper();
        }
    }
}
