/*
 * Orders WeightedSample objects for sorting; the kind given to the constructor fixes the sort key
 * for the comparator's whole life.
 */
package sorting;

import java.util.Comparator;

import media.codec.WeightedSample;

/**
 * Orders weighted samples: kind 1 by insertion index, kind 2 by value.
 */
public final class WeightComparator implements Comparator<WeightedSample> {
    public final int kind;

    public WeightComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(WeightedSample a, WeightedSample b) {
        switch (kind) {
            case 1:
                return a.index - b.index;
            default:
                // Any kind other than 1 lands here; Float.compare puts NaN above every value and
                // -0.0 below 0.0.
                return Float.compare(a.value, b.value);
        }
    }
}
