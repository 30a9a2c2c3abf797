package media.codec;

/**
 * A sample in {@link SlidingPercentile}.
 */
public final class WeightedSample {

    /** The insertion index. Older samples have lower indices. */
    public int index;

    /** The sample weight. */
    public int weight;

    /** The sample value. */
    public float value;

}
