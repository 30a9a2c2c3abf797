/*
 * Inverts a wrapped comparator by passing it the two arguments in swapped order, so wrapping the
 * last-modified comparator sorts newest first; toString appends the wrapped comparator's text in
 * brackets.
 */
package app.ads.util;

import java.io.File;
import java.io.Serializable;
import java.util.Comparator;

public final class ReverseFileComparator extends SortComparator implements Serializable {
    public final Comparator comparator;

    @Override
    public final int compare(Object o1, Object o2) {
        // Both casts throw ClassCastException for any argument that is not a File.
        File first = (File) o1;
        File second = (File) o2;
        return comparator.compare(second, first);
    }

    public ReverseFileComparator(FileLastModifiedComparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final String toString() {
        return super.toString() + '[' + comparator.toString() + ']';
    }
}
