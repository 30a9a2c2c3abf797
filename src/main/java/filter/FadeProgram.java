package filter;

/**
 * Faded film: lifted blacks, lowered whites and less saturation.
 */
public class FadeProgram extends GlProgram {

    public FadeProgram() {
        // Keeps 75% of the saturation, then maps 0..1 to 0.12..0.92.
        super(shader("",
                "    mediump float gray = dot(color.rgb, luma);\n"
                        + "    color.rgb = mix(vec3(gray), color.rgb, 0.75);\n"
                        + "    color.rgb = color.rgb * 0.8 + 0.12;"));
    }
}
