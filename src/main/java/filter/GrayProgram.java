/*
 * Turns the picture grey by its luma, then stretches it around mid grey and shifts it using the
 * variant's CONTRAST and BRIGHTNESS pair.
 */
package filter;

/**
 * Black and white. Variants 0-4 differ in contrast and brightness.
 */
public class GrayProgram extends GlProgram {

    private static final float[] CONTRAST = {1.0f, 1.35f, 1.7f, 0.85f, 1.15f};
    private static final float[] BRIGHTNESS = {0.0f, 0.0f, -0.05f, -0.08f, 0.08f};

    public GrayProgram(int variant) {
        // For example, variant 2 maps luma 0.6 to (0.6 - 0.5) * 1.7 + 0.5 - 0.05 = 0.62.
        super(shader("",
                "    mediump float gray = dot(color.rgb, luma);\n"
                        + "    gray = (gray - 0.5) * " + literal(CONTRAST[variant % 5]) + " + 0.5 + " + literal(BRIGHTNESS[variant % 5]) + ";\n"
                        + "    color.rgb = vec3(gray);"));
    }
}
