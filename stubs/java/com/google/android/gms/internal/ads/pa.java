// Stand-in for jp.co.cyberagent.android.gpuimage.GPUImage (its GL path cannot run: OpenGL ES does not exist
// under Robolectric), filed under the obfuscated name com.google.android.gms.internal.ads.pa. No filter runs:
// f is the filter, c the renderer (app.render.RenderState), g the image; b() (requestRender) does nothing
// and a(bitmap) (getBitmapWithFilterApplied) returns a copy of the picture as given.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.graphics.Bitmap;

public class pa {
    public final Context context;
    public Object f;
    public final Object c = new app.render.RenderState();
    public Object g;

    public pa(Context context) {
        this.context = context;
    }

    public void b() {
    }

    /** A new bitmap with the same pixels (the real call also returns a new bitmap). */
    public Bitmap a(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
    }
}
