package filter;

/**
 * Blends a colour over the picture: 0 a pink screen blend, 1 a blue multiply blend.
 */
public class BlendProgram extends GlProgram {

    public BlendProgram(int mode) {
        // Any mode other than 0 gives the blue multiply. The screen blend is 1 - (1 - c)(1 -
        // tint), mixed 35% in.
        super(shader("",
                mode == 0
                        ? "    mediump vec3 tint = " + vec3(1.0f, 0.55f, 0.7f) + ";\n"
                        + "    color.rgb = mix(color.rgb, 1.0 - (1.0 - color.rgb) * (1.0 - tint), 0.35);"
                        : "    mediump vec3 tint = " + vec3(0.6f, 0.8f, 1.0f) + ";\n"
                        + "    color.rgb = mix(color.rgb, color.rgb * tint, 0.6);"));
    }
}
