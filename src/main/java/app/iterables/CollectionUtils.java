/*
 * Copies every element an IterableSource yields into a list, then picks the result by count: the
 * shared EmptyList.INSTANCE for none, an immutable singleton list for one, or the filled ArrayList
 * otherwise.
 */
package app.iterables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import x7.EmptyList;

public abstract class CollectionUtils extends SequenceBase {
    public static final List toList(IterableSource iterableSource) {
        ArrayList list = new ArrayList();
        Iterator iteratorFromSequence = iterableSource.iterator();
        while (iteratorFromSequence.hasNext()) {
            list.add(iteratorFromSequence.next());
        }
        int size = list.size();
        if (size == 0) {
            return EmptyList.INSTANCE;
        }
        if (size != 1) {
            return list;
        }
        return Collections.singletonList(list.get(0));
    }
}
