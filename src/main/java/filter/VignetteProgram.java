/*
 * Darkens by distance from the texture centre: no change within 0.3, black beyond 0.75, and a
 * smooth ramp between.
 */
package filter;

/**
 * Darkens the picture towards its edges.
 */
public class VignetteProgram extends GlProgram {

    public VignetteProgram() {
        super(shader("",
                "    mediump float d = distance(textureCoordinate, vec2(0.5, 0.5));\n"
                        + "    color.rgb = color.rgb * (1.0 - smoothstep(0.3, 0.75, d));"));
    }
}
