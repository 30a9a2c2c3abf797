// Stand-in for the Google Mobile Ads logger (zzm, not served): writes to logcat.
package adlog;

import android.util.Log;

public final class AdLogger {
    public static void logError(String message, Exception e) {
        Log.e("Ads", message, e);
    }
}
