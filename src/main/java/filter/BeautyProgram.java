package filter;

/**
 * Skin smoothing: blends the pixel with a blur of its neighbours and lifts it a little. Level 0 soft, 1 strong.
 */
public class BeautyProgram extends GlProgram {

    public BeautyProgram(int level) {
        // 25 samples on a 5x5 grid two texels apart, spanning about 9 pixels. Any level other than
        // 0 is strong. The lift adds a share of the headroom: 0.5 becomes 0.52 at level 0.
        super(shader("",
                "    mediump vec3 sum = vec3(0.0);\n"
                        + "    for (int x = -2; x <= 2; x++) {\n"
                        + "        for (int y = -2; y <= 2; y++) {\n"
                        + "            sum += texture2D(inputImageTexture, textureCoordinate + vec2(float(x), float(y)) * texelSize * 2.0).rgb;\n"
                        + "        }\n"
                        + "    }\n"
                        + "    mediump vec3 blur = sum / 25.0;\n"
                        + "    color.rgb = mix(color.rgb, blur, " + literal(level == 0 ? 0.35f : 0.6f) + ");\n"
                        + "    color.rgb = color.rgb + " + literal(level == 0 ? 0.04f : 0.08f) + " * (1.0 - color.rgb);"));
    }
}
