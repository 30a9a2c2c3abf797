package filter;

/**
 * Film grain: adds fixed pseudo-random noise to every pixel.
 */
public class NoiseProgram extends GlProgram {

    public NoiseProgram() {
        super(shader("",
                "    mediump float n = fract(sin(dot(textureCoordinate, vec2(12.9898, 78.233))) * 43758.5453);\n"
                        + "    color.rgb = color.rgb + (n - 0.5) * 0.15;"));
    }
}
