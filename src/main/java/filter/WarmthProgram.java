package filter;

/**
 * Colour temperature: 0 a little warmer, 1 much warmer, 2 cooler.
 */
public class WarmthProgram extends GlProgram {

    public WarmthProgram(int level) {
        // Any level other than 0 or 1 cools. With t=0.08, red gains 0.08, green 0.024 and blue
        // loses 0.08.
        super(shader("",
                "    mediump float t = " + literal(level == 0 ? 0.08f : level == 1 ? 0.16f : -0.12f) + ";\n"
                        + "    color.rgb = color.rgb + vec3(t, t * 0.3, -t);"));
    }
}
