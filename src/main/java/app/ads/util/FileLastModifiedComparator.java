package app.ads.util;

import java.io.File;
import java.io.Serializable;

/**
 * Orders files by last-modified time, oldest first. REVERSE_ORDER gives newest first.
 */
public final class FileLastModifiedComparator extends SortComparator implements Serializable {
    public static final ReverseFileComparator REVERSE_ORDER;

    static {
        FileLastModifiedComparator fileLastModifiedComparator = new FileLastModifiedComparator();
        REVERSE_ORDER = new ReverseFileComparator(fileLastModifiedComparator );
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        File file = (File) obj;
        File file2 = (File) obj2;
        // The long difference is reduced to its sign rather than cast to int, which could
        // overflow.
        long lastModified = file.lastModified() - file2.lastModified();
        if (lastModified < 0L) {
            return -1;
        }
        return lastModified > 0L ? 1 : 0;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
