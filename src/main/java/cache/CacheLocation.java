package cache;

import android.content.Context;

/**
 * Where a disk cache lives: a subdirectory (or the directory itself when null) of the context's cache
 * directory.
 */
public final class CacheLocation {
    public final Context context;
    public final String subdirectory;

    /**
     * A null subdirectory means the cache directory itself.
     */
    public CacheLocation(Context context, String subdirectory) {
        this.context = context;
        this.subdirectory = subdirectory;
    }
}
