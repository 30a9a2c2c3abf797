/*
 * Applies a tone curve by raising each colour channel to its own power, taken from one preset row
 * of GAMMA.
 */
package filter;

/**
 * Per-channel tone curves (gamma per colour). Presets 0-5.
 */
public class CurvesProgram extends GlProgram {

    private static final float[][] GAMMA = {
            {0.85f, 0.95f, 1.15f},
            {1.15f, 0.95f, 0.85f},
            {0.9f, 0.8f, 1.0f},
            {1.0f, 0.85f, 1.2f},
            {0.8f, 0.8f, 0.8f},
            {1.2f, 1.0f, 0.8f}};

    public CurvesProgram(int preset) {
        // preset % 6 wraps larger presets, so 7 uses row 1; negative channels are clamped to 0
        // before pow.
        super(shader("",
                "    color.rgb = pow(max(color.rgb, vec3(0.0)), " + vec3(GAMMA[preset % 6][0], GAMMA[preset % 6][1], GAMMA[preset % 6][2]) + ");"));
    }
}
