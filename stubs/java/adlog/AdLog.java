// Stand-in for the Google Mobile Ads client logger (not served): writes to logcat. report(n) is
// the "#00n" remote-call failure line.
package adlog;

import android.util.Log;

public final class AdLog {
    public static void debug(String message) {
        Log.d("Ads", message);
    }

    public static void warn(String message) {
        Log.w("Ads", message);
    }

    public static void error(String message, Exception e) {
        Log.e("Ads", message, e);
    }

    public static void report(int code) {
        Log.w("Ads", "#00" + code + " Could not call remote method.");
    }
}
