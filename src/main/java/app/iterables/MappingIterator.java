/*
 * Lazily maps a MappingSequence: each next() pulls one element from the source iterator taken at
 * construction and passes it through the sequence's mapper, while hasNext() just asks that source.
 * Removal always throws, keeping the view read-only.
 */
package app.iterables;

import java.util.Iterator;

public final class MappingIterator implements Iterator {
    public final MappingSequence source;
    public final Iterator iterator;

    public MappingIterator(MappingSequence mappingSequence) {
        this.source = mappingSequence;
        this.iterator = mappingSequence.source.iterator();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        return this.source.mapper.transform(this.iterator.next());
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
