/*
 * Pairs a source IterableSource with a Transformer; nothing is mapped until iteration, and each
 * iterator() call builds a new MappingIterator that asks the source for its own iterator.
 */
package app.iterables;

import app.callbacks.Transformer;

import java.util.Iterator;

public final class MappingSequence implements IterableSource {
    public final Transformer mapper;
    public final IterableSource source;

    public MappingSequence(IterableSource iterableSource, Transformer mapper) {
        this.source = iterableSource;
        this.mapper = mapper;
    }

    @Override // app.iterables.IterableSource
    public final Iterator iterator() {
        return new MappingIterator(this);
    }
}
