// Stand-in for the work that jp.co.cyberagent.android.gpuimage.GPUImageRenderer.setImageBitmap(bitmap, recycle)
// queues for the GL thread (kind 2), as the GPUImage stand-in (render.RenderState) holds it: OpenGL ES does not
// exist under Robolectric, so no texture is made; the image size is kept as the real renderer keeps it.
package androidx.lifecycle;

import android.graphics.Bitmap;

import render.RenderState;

public final class m0_2 implements Runnable {
    public final Object renderer;
    public final Object bitmap;
    public final boolean recycle;
    public final int kind;

    public m0_2(Object renderer, Bitmap bitmap, boolean recycle, int kind) {
        this.renderer = renderer;
        this.bitmap = bitmap;
        this.recycle = recycle;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RenderState state = (RenderState) this.renderer;
        Bitmap image = (Bitmap) this.bitmap;
        state.width = image.getWidth();
        state.height = image.getHeight();
        // The real renderer recycles the bitmap once its texture is made, when asked to.
        if (this.recycle) {
            image.recycle();
        }
    }
}
