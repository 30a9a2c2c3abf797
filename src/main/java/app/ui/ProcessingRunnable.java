/*
 * Runs one of two follow-up steps of a single-image export for an ExportListener, chosen by the
 * action number. Action 0 only closes the activity's loading dialog. Any other value also clears
 * the temp folder and builds a new ImageStore with flag set and the exported path. It then shows
 * an ad whose ExportCallback carries this runnable, that store and action 18.
 */
package app.ui;

import com.syrevio.videomaker.Activity.SingleImageEditVideoActivity;

import com.syrevio.videomaker.model.ImageStore;

import app.ads.util.AdConfig;
import app.ads.util.ExportUtils;
import app.export.ExportCallback;
import app.export.ExportListener;

public final class ProcessingRunnable implements Runnable {

    public final int action;
    public final ExportListener holder;

    public ProcessingRunnable(ExportListener holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public void run() {
        switch (action) {
            case 0: {
                SingleImageEditVideoActivity activity = (SingleImageEditVideoActivity) holder.activity;
                ExportUtils.dismissDialog(activity.loadingDialog);
                break;
            }

            default: {
                SingleImageEditVideoActivity activity = (SingleImageEditVideoActivity) holder.activity;
                ExportUtils.dismissDialog(activity.loadingDialog);
                ExportUtils.clearTempFolder();
                // Unlike the multi-image path, a new ImageStore is built here instead of reusing
                // the activity's intentData.
                ImageStore intentData = new ImageStore();
                intentData.flag = true;
                intentData.path = (String) holder.path;

                AdConfig.getInstance(activity).show(new ExportCallback(this, intentData, 18));
                break;
            }
        }
    }
}
