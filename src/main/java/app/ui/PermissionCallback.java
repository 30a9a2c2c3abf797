/*
 * Result handler for the permission request made by StartClickListener, with the mode copied from
 * that listener. A denial shows the same toast in both modes. A grant shows an ad through the
 * activity's AdConfig instance, passing an ItemSelectListener for mode 0 or an ImageSelectListener
 * for other modes, each built with code 20 and this callback.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import g.PermissionListenerBase;
import app.ads.util.AdConfig;
import media.codec.ItemSelectListener;
import selection.ImageSelectListener;

public final class PermissionCallback extends PermissionListenerBase {
    public final View.OnClickListener listener;
    public final int mode;

    public PermissionCallback(View.OnClickListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override // g.PermissionListenerBase
    public final void onPermissionDenied(Context context) {
        switch (this.mode) {
            case 0:
                Toast.makeText(context, "Allow Permission First !", Toast.LENGTH_SHORT).show();
                return;
            default:
                Toast.makeText(context, "Allow Permission First !", Toast.LENGTH_SHORT).show();
                return;
        }
    }

    @Override // g.PermissionListenerBase
    public final void onPermissionGranted() {
        switch (this.mode) {
            case 0:
                // The listener must be a StartClickListener, as the casts here and below require.
                AdConfig.getInstance(((StartClickListener) this.listener).activity).show(new ItemSelectListener(20, this));
                return;
            default:
                AdConfig.getInstance(((StartClickListener) this.listener).activity).show(new ImageSelectListener(20, this));
                return;
        }
    }
}
