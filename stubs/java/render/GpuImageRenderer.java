// Stand-in for jp.co.cyberagent.android.gpuimage.GPUImageRenderer (its GL path cannot run), as held by the
// GPUImage stand-in (render.GpuImage): OpenGL ES does not exist under Robolectric, so no GL thread ever drains
// the queued work; program, width and height are kept as given.
package render;

import java.util.LinkedList;

import filter.GlProgram;

public class GpuImageRenderer {
    public GlProgram program;
    public int width;
    public int height;
    public final LinkedList<Runnable> runOnDraw = new LinkedList<>();

    public void runOnDraw(Runnable runnable) {
        synchronized (runOnDraw) {
            runOnDraw.add(runnable);
        }
    }
}
