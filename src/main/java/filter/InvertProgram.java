/*
 * Inverts each colour channel and keeps alpha as read.
 */
package filter;

/**
 * Colour negative.
 */
public class InvertProgram extends GlProgram {

    public InvertProgram() {
        super(shader("",
                "    color.rgb = 1.0 - color.rgb;"));
    }
}
