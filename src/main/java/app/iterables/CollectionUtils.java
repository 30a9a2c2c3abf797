package app.iterables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import x7.EmptyList;

public abstract class CollectionUtils extends SequenceBase {
    public static final List toList(IterableSource iterableSource) {
        ArrayList arrayList = new ArrayList();
        Iterator iteratorFromSequence = iterableSource.iterator();
        while (iteratorFromSequence.hasNext()) {
            arrayList.add(iteratorFromSequence.next());
        }
        int size = arrayList.size();
        if (size == 0) {
            return EmptyList.INSTANCE;
        }
        if (size != 1) {
            return arrayList;
        }
        return Collections.singletonList(arrayList.get(0));
    }
}
