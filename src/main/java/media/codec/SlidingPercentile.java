package media.codec;

import java.util.ArrayList;
import java.util.Collections;

import sorting.WeightComparator;

/**
 * Keeps the most recent weighted samples whose total weight stays within a fixed maximum, and
 * gives their weighted median.
 */
public final class SlidingPercentile {

    public static final WeightComparator INDEX_COMPARATOR = new WeightComparator(1);
    public static final WeightComparator VALUE_COMPARATOR = new WeightComparator(2);

    /**
     * After addSample returns, the total weight kept never exceeds this value.
     */
    public final int maxWeight;
    /**
     * Holds up to five evicted samples for reuse, so steady use allocates no new samples.
     */
    public final WeightedSample[] pool;
    public final ArrayList<WeightedSample> samples;

    /** 1 while the samples are sorted by index, 0 while sorted by value, -1 before any sort. */
    public int sortMode;
    public int nextIndex;
    public int poolSize;
    public int totalWeight;

    /**
     * Creates a sliding percentile.
     *
     * @param maxWeight The maximum weight of the sliding window.
     */
    public SlidingPercentile(int maxWeight) {
        this.maxWeight = maxWeight;
        this.pool = new WeightedSample[5];
        this.samples = new ArrayList<>();
        sortMode = -1;
    }

    /**
     * Adds the sample with the given weight and value to the sliding window, dropping the oldest
     * weight beyond the maximum.
     *
     * @param weight The weight of the sample.
     * @param value The value of the sample.
     */
    public final void addSample(int weight, float value) {
        // Eviction takes index 0 as the oldest sample, so the list must be in index order. A
        // getMedian call since the last add leaves it sorted by value.
        if (sortMode != 1) {
            Collections.sort(samples, INDEX_COMPARATOR);
            sortMode = 1;
        }

        WeightedSample sample;
        if (poolSize > 0) {
            sample = pool[--poolSize];
        } else {
            sample = new WeightedSample();
        }
        sample.index = nextIndex++;
        sample.weight = weight;
        sample.value = value;
        samples.add(sample);
        totalWeight += weight;
        // Whole oldest samples are dropped while their weight fits in the excess; otherwise the
        // oldest is trimmed. Example: max 10, weights 6 then 7 give total 13 and excess 3, so the
        // first sample shrinks to 3 and the total becomes 10.
        while (totalWeight > maxWeight) {
            int excessWeight = totalWeight - maxWeight;
            WeightedSample oldest = samples.get(0);
            if (oldest.weight <= excessWeight) {
                totalWeight -= oldest.weight;
                samples.remove(0);
                if (poolSize < 5) {
                    pool[poolSize++] = oldest;
                }
            } else {
                oldest.weight -= excessWeight;
                totalWeight -= excessWeight;
            }
        }
    }

    /**
     * Returns the weighted median of the samples.
     *
     * @return the selected sample value. {@link Float#NaN} is returned if the window is
     *     empty.
     */
    public final float getMedian() {
        if (sortMode != 0) {
            Collections.sort(samples, VALUE_COMPARATOR);
            sortMode = 0;
        }
        // Returns the first value, in value order, whose running weight reaches half the total.
        // For example, value 1 with weight 3 and value 5 with weight 7 give 5.
        float desiredWeight = 0.5F * totalWeight;
        int accumulatedWeight = 0;
        for (int i = 0; i < samples.size(); i++) {
            WeightedSample sample = samples.get(i);
            accumulatedWeight += sample.weight;
            if (accumulatedWeight >= desiredWeight) {
                return sample.value;
            }
        }
        return samples.isEmpty() ? Float.NaN : samples.get(samples.size() - 1).value;
    }
}
