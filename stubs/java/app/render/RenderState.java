// Stand-in for jp.co.cyberagent.android.gpuimage.GPUImageRenderer under the name app.render.RenderState; it is
// render.RenderState (no GL under Robolectric).
package app.render;

public class RenderState extends render.RenderState {
}
