package filter;

/**
 * Contrast around mid grey. Level 0 lower, 1 higher, 2 highest.
 */
public class ContrastProgram extends GlProgram {

    public ContrastProgram(int level) {
        // Levels above 2 also use 1.5. A factor below 1 flattens toward 0.5.
        super(shader("",
                "    color.rgb = (color.rgb - 0.5) * " + literal(level == 0 ? 0.8f : level == 1 ? 1.25f : 1.5f) + " + 0.5;"));
    }
}
