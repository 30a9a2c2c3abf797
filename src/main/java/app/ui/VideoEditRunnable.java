/*
 * Completes steps of a VideoEditActivity export, using the activity and saved path held by its
 * ExportListener. The non-zero mode passes an ImageStore with the output path to MultiCallback
 * mode 19, which is handed to AdConfig's show call.
 */
package app.ui;

import app.ads.util.AdConfig;
import app.ads.util.ExportUtils;
import app.export.ExportListener;
import app.handler.MultiCallback;
import com.syrevio.videomaker.model.ImageStore;
import com.syrevio.videomaker.Activity.VideoEditActivity;

// Mode 0 dismisses the loading dialog; any other mode also finishes the export
// and hands the saved file on through the interstitial ad callback.
public final class VideoEditRunnable implements Runnable {

    public final int mode;
    public final ExportListener wrapper;

    public VideoEditRunnable(ExportListener wrapper, int mode) {
        this.mode = mode;
        this.wrapper = wrapper;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ExportUtils.dismissDialog(((VideoEditActivity) this.wrapper.activity).loadingDialog);
                return;
            default:
                ExportUtils.dismissDialog(((VideoEditActivity) this.wrapper.activity).loadingDialog);
                // Temporary files are cleared after the dialog closes and before the ad is
                // requested.
                ExportUtils.clearTempFolder();
                ImageStore intentData = new ImageStore();
                // loaded is set to true and the saved path is copied from the listener into the
                // ImageStore.
                intentData.loaded = true;
                intentData.path = (String) wrapper.path;
                AdConfig
                        .getInstance((VideoEditActivity) this.wrapper.activity)
                        .show(new MultiCallback(this, intentData, 19));
                return;
        }
    }
}
