/*
 * Draws a pencil sketch: the lum helper reads the luma of a neighbouring pixel, and the body
 * applies Sobel kernels over the 3x3 neighbourhood.
 */
package filter;

/**
 * Pencil sketch: dark Sobel edges on white.
 */
public class SketchProgram extends GlProgram {

    public SketchProgram() {
        // The offsets are in pixels and are scaled by texelSize. A flat area gives gx = gy = 0 and
        // turns white, while a gradient length above 1 is clamped to black.
        super(shader(
                "mediump float lum(vec2 offset) {\n"
                        + "    return dot(texture2D(inputImageTexture, textureCoordinate + offset * texelSize).rgb, luma);\n"
                        + "}",
                "    mediump float tl = lum(vec2(-1.0, -1.0));\n"
                        + "    mediump float t = lum(vec2(0.0, -1.0));\n"
                        + "    mediump float tr = lum(vec2(1.0, -1.0));\n"
                        + "    mediump float l = lum(vec2(-1.0, 0.0));\n"
                        + "    mediump float r = lum(vec2(1.0, 0.0));\n"
                        + "    mediump float bl = lum(vec2(-1.0, 1.0));\n"
                        + "    mediump float b = lum(vec2(0.0, 1.0));\n"
                        + "    mediump float br = lum(vec2(1.0, 1.0));\n"
                        + "    mediump float gx = -tl - 2.0 * l - bl + tr + 2.0 * r + br;\n"
                        + "    mediump float gy = -tl - 2.0 * t - tr + bl + 2.0 * b + br;\n"
                        + "    color.rgb = vec3(1.0 - length(vec2(gx, gy)));"));
    }
}
