/*
 * Rotates each colour vector a quarter turn about the grey axis with Rodrigues' formula, so greys
 * stay unchanged.
 */
package filter;

/**
 * Rotates the hue by 90 degrees around the grey axis.
 */
public class HueProgram extends GlProgram {

    public HueProgram() {
        // k is the unit (1,1,1) axis, and the angle is pi/2 radians.
        super(shader("",
                "    mediump float angle = 1.5708;\n"
                        + "    mediump vec3 k = vec3(0.57735);\n"
                        + "    mediump float c = cos(angle);\n"
                        + "    color.rgb = color.rgb * c + cross(k, color.rgb) * sin(angle) + k * dot(k, color.rgb) * (1.0 - c);"));
    }
}
