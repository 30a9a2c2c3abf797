// Stand-in for jp.co.cyberagent.android.gpuimage.GPUImage (its GL path cannot run: OpenGL ES does not exist
// under Robolectric). No filter runs: requestRender() does nothing and getBitmapWithFilterApplied(bitmap) returns
// a copy of the picture as given.
package render;

import android.content.Context;
import android.graphics.Bitmap;

public class GpuImage {
    public final Context context;
    public Object filter;
    public final Object renderer = new GpuImageRenderer();
    public Object currentBitmap;

    public GpuImage(Context context) {
        this.context = context;
    }

    public void requestRender() {
    }

    /** A new bitmap with the same pixels (the real call also returns a new bitmap). */
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
    }
}
