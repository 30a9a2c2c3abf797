package util;

import java.io.Closeable;
import java.io.IOException;

/**
 * Small shared checks and helpers.
 */
public final class Utils {
    private Utils() {
    }

    /** Returns the argument, or throws NullPointerException when it is null. */
    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return value;
    }

    /** Closes without reporting a failure to close. */
    public static void closeQuietly(Closeable closeable) {
        // Null is accepted and ignored.
        if (closeable == null) {
            return;
        }
        try {
            // Only IOException is swallowed; unchecked exceptions from close still propagate.
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
