package app.iterables;

import java.util.Iterator;

/**
 * A sequence of values that can be walked with an iterator.
 */
public interface IterableSource {
    /**
     * Raw Iterator, so callers cast each element.
     */
    Iterator iterator();
}
