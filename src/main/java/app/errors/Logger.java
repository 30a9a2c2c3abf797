package app.errors;

import android.util.Log;

/**
 * Reports a failure of a background task without stopping the tasks behind it.
 */
public final class Logger {
    /**
     * Only logs; nothing is rethrown, so the calling worker goes on.
     */
    public static void handleException(Object context, Throwable throwable) {
        Log.e("TaskRunnable", "Task failed in " + context, throwable);
    }
}
