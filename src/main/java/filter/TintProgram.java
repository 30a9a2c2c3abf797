/*
 * Scales green up by 8 percent and red and blue down by 5 percent.
 */
package filter;

/**
 * Green-magenta tint towards green.
 */
public class TintProgram extends GlProgram {

    public TintProgram() {
        super(shader("",
                "    color.rgb = color.rgb * " + vec3(0.95f, 1.08f, 0.95f) + ";"));
    }
}
