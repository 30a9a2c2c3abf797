package filter;

/**
 * Bright cool look: moves the picture towards white with a slight blue cast. Level 0 light, 1 strong.
 */
public class WhiteCatProgram extends GlProgram {

    public WhiteCatProgram(int level) {
        // Level 0 mixes in 12% white and any other level 25%. Afterwards blue gains 6% and red
        // loses 3%.
        super(shader("",
                "    color.rgb = mix(color.rgb, vec3(1.0), " + literal(level == 0 ? 0.12f : 0.25f) + ");\n"
                        + "    color.rgb = color.rgb * " + vec3(0.97f, 1.0f, 1.06f) + ";"));
    }
}
