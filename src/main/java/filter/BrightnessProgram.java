package filter;

/**
 * Brightens the picture. Level 0 is the only one the editor uses; higher levels brighten more.
 */
public class BrightnessProgram extends GlProgram {

    public BrightnessProgram(int level) {
        // Adds 0.12 plus 0.08 per level. Example: level 2 adds 0.28.
        super(shader("",
                "    color.rgb = color.rgb + " + literal(0.12f + 0.08f * level) + ";"));
    }
}
