package n4;

/**
 * A track selection override: the group index and the chosen tracks.
 */
public class SelectionOverride {
    public int groupIndex;
    /**
     * Indices into the group's tracks; nothing here checks their range or null.
     */
    public int[] tracks;
}
