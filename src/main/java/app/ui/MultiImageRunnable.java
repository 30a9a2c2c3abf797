/*
 * Runs one of two follow-up steps of a multi-image export, chosen by the action number, using the
 * activity and output path held by an ExportListener. Action 0 only closes the progress dialog.
 * Any other action also clears the temp folder and stores the exported path in the activity's
 * intentData with flag set. It then shows an ad whose ImageSelectListener gets this runnable with
 * action 14.
 */
package app.ui;

import com.syrevio.videomaker.Activity.MultiImageEditVideoActivity;

import app.export.ExportListener;
import selection.ImageSelectListener;
import com.syrevio.videomaker.model.ImageStore;
import app.ads.util.AdConfig;
import app.ads.util.ExportUtils;

public final class MultiImageRunnable implements Runnable {

    public final int action;
    public final ExportListener holder;

    public MultiImageRunnable(ExportListener holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                MultiImageEditVideoActivity activity = (MultiImageEditVideoActivity) holder.activity;
                ExportUtils.dismissDialog(activity.progressDialog);
                break;
            }

            default: {
                MultiImageEditVideoActivity activity = (MultiImageEditVideoActivity) holder.activity;
                ExportUtils.dismissDialog(activity.progressDialog);
                ExportUtils.clearTempFolder();
                ImageStore intentData = activity.intentData;
                intentData.flag = true;
                // path is cast to String, so the holder must hold a String there or this step
                // throws before the ad is shown.
                intentData.path = (String) holder.path;

                AdConfig.getInstance(activity).show(new ImageSelectListener(14, this));
                break;
            }
        }
    }
}
