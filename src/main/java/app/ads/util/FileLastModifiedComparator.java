/*
 * Sorts File objects by last-modified time, oldest first, and exposes a shared newest-first
 * comparator made by wrapping an instance of itself.
 */
package app.ads.util;

import java.io.File;
import java.io.Serializable;

public final class FileLastModifiedComparator extends SortComparator implements Serializable {
    public static final ReverseFileComparator REVERSE_ORDER;

    static {
        REVERSE_ORDER = new ReverseFileComparator(new FileLastModifiedComparator());
    }

    @Override
    public final int compare(Object o1, Object o2) {
        File first = (File) o1;
        File second = (File) o2;
        // The long difference is reduced to its sign instead of being cast to int, because a cast
        // keeps only the low 32 bits; a gap of exactly 2^32 ms would come out as 0.
        long difference = first.lastModified() - second.lastModified();
        if (difference < 0L) {
            return -1;
        }
        return difference > 0L ? 1 : 0;
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
