package filter;

import android.opengl.GLES20;

import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import render.GlTask;

/**
 * Base of the image editor's filter programs: a gpuimage filter with its own fragment shader.
 * Shaders built with {@link #shader(String, String)} read the pixel into "color" and may use
 * "texelSize" (the size of one pixel in texture coordinates) to sample neighbours.
 */
public class GlProgram extends GPUImageFilter implements GlTask {
    /**
     * Stays -1 until onInit, and also when the shader does not use texelSize.
     */
    private int texelSizeLocation = -1;

    public GlProgram(String fragmentShader) {
        super(NO_FILTER_VERTEX_SHADER, fragmentShader);
    }

    /**
     * A fragment shader whose main reads the pixel into "color", runs body and writes "color".
     * helpers are extra declarations placed before main.
     */
    public static String shader(String helpers, String body) {
        // Every shader gets color, texelSize and luma. The final clamp keeps any added values
        // within 0..1 and leaves alpha untouched.
        return "precision mediump float;\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform highp vec2 texelSize;\n"
                + "const mediump vec3 luma = vec3(0.2125, 0.7154, 0.0721);\n"
                + helpers + "\n"
                + "void main() {\n"
                + "    mediump vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
                + body + "\n"
                + "    gl_FragColor = vec4(clamp(color.rgb, 0.0, 1.0), color.a);\n"
                + "}\n";
    }

    /** A float as a GLSL literal, e.g. 1.0 or 0.25. */
    public static String literal(float value) {
        // Locale.US keeps the decimal point a dot; a comma would break the GLSL. Example: 0.35f
        // gives "0.3500".
        return String.format(Locale.US, "%.4f", value);
    }

    /** A vec3 GLSL literal. */
    public static String vec3(float r, float g, float b) {
        return "vec3(" + literal(r) + ", " + literal(g) + ", " + literal(b) + ")";
    }

    /** Releases the program (GPUImageFilter.destroy); runs on the GL thread. */
    @Override
    public void execute() {
        // Must run on the GL thread, where the program was created.
        destroy();
    }

    @Override
    public void onInit() {
        super.onInit();
        // The location can only be looked up after super.onInit has built the program.
        texelSizeLocation = GLES20.glGetUniformLocation(getProgram(), "texelSize");
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // Skipped before onInit and for a zero size, which would divide by zero.
        if (texelSizeLocation != -1 && width > 0 && height > 0) {
            // Example: 1080 wide gives about 0.000926 per pixel.
            setFloatVec2(texelSizeLocation, new float[]{1.0f / width, 1.0f / height});
        }
    }
}
