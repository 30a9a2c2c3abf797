package n4;

/**
 * A track selection override (R8 name): the group index and the chosen tracks.
 */
public class g_2 {
    public int groupIndex;
    public int[] tracks;
}
