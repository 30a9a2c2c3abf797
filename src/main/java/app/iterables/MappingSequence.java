package app.iterables;

import f8.Mapper;

import java.util.Iterator;

public final class MappingSequence implements IterableSource {
    public final Mapper mapper;
    public final IterableSource source;

    public MappingSequence(IterableSource iterableSource, Mapper mapper) {
        this.source = iterableSource;
        this.mapper = mapper;
    }

    @Override // app.iterables.IterableSource
    public final Iterator iterator() {
        return new MappingIterator(this);
    }
}
