/*
 * Wraps one existing Iterator as an IterableSource; iterator() hands back that same object on each
 * call, so it can be walked only once.
 */
package app.iterables;

import java.util.Iterator;

public final class IteratorIterable implements IterableSource {
    public final Iterator iterator;

    public IteratorIterable(Iterator it) {
        this.iterator = it;
    }

    @Override // app.iterables.IterableSource
    public final Iterator iterator() {
        return this.iterator;
    }
}
