package strings;

/**
 * String joins.
 */
public final class StringHelper {
    private StringHelper() {
    }

    /** first followed by second, e.g. ("snow", "_%03d.png") gives "snow_%03d.png". */
    public static String concat(String first, String second) {
        return first + second;
    }
}
