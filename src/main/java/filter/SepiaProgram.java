/*
 * Each output channel is a weighted sum of the input rgb, and the shared shader clamps sums above
 * 1.
 */
package filter;

/**
 * Classic sepia tone.
 */
public class SepiaProgram extends GlProgram {

    public SepiaProgram() {
        super(shader("",
                "    mediump vec3 c = color.rgb;\n"
                        + "    color.rgb = vec3(dot(c, vec3(0.393, 0.769, 0.189)), dot(c, vec3(0.349, 0.686, 0.168)), dot(c, vec3(0.272, 0.534, 0.131)));"));
    }
}
