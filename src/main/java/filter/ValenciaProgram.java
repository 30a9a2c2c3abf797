package filter;

/**
 * Warm faded look: reds up, blues down, blacks lifted. Strength 0 light, 1 medium, 2 full.
 */
public class ValenciaProgram extends GlProgram {

    public ValenciaProgram(int strength) {
        // Strength 0 mixes halfway to warm, 1 three quarters, and any other value fully. For
        // example, red 0.5 becomes 0.6 in warm.
        super(shader("",
                "    mediump vec3 warm = vec3(color.r * 1.08 + 0.06, color.g * 1.0 + 0.02, color.b * 0.82 + 0.05);\n"
                        + "    color.rgb = mix(color.rgb, warm, " + literal(strength == 0 ? 0.5f : strength == 1 ? 0.75f : 1.0f) + ");"));
    }
}
