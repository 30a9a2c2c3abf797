// Stand-in for the work that jp.co.cyberagent.android.gpuimage.GPUImageRenderer.setImageBitmap(bitmap, recycle)
// queues for the GL thread (kind 2), as the GPUImage stand-in's renderer (render.GpuImageRenderer) holds it:
// OpenGL ES does not exist under Robolectric, so no texture is made; the image size is kept as the real renderer
// keeps it.
package render;

import android.graphics.Bitmap;

public final class SetImageBitmapRunnable implements Runnable {
    public final Object renderer;
    public final Object bitmap;
    public final boolean recycle;
    public final int kind;

    public SetImageBitmapRunnable(Object renderer, Bitmap bitmap, boolean recycle, int kind) {
        this.renderer = renderer;
        this.bitmap = bitmap;
        this.recycle = recycle;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // No texture is made here, and an odd width is not padded as the real renderer pads it
        // before upload.
        GpuImageRenderer renderer = (GpuImageRenderer) this.renderer;
        Bitmap image = (Bitmap) this.bitmap;
        renderer.width = image.getWidth();
        renderer.height = image.getHeight();
        // The real renderer recycles the bitmap once its texture is made, when asked to.
        if (this.recycle) {
            image.recycle();
        }
    }
}
