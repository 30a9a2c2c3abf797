/*
 * Base comparator whose toString returns the concrete subclass's simple name; subclasses supply
 * compare.
 */
package app.ads.util;

import java.util.Comparator;

public abstract class SortComparator implements Comparator {
    public String toString() {
        return getClass().getSimpleName();
    }
}
