/*
 * Click handler for StartEndImageActivity's buttons, with the mode choosing the action: 0 selects
 * the end tab, 1 selects the start tab, 2 queues the chosen images and continues through an ad,
 * and any other mode acts as Back.
 */
package app.ui;

import android.view.View;

import com.syrevio.videomaker.Activity.StartEndImageActivity;
import com.syrevio.videomaker.Util.MyApplication;

import app.ads.util.AdConfig;
import media.codec.ItemSelectListener;

public final class ImageActionClickListener implements View.OnClickListener {
    public final StartEndImageActivity activity;
    public final int mode;

    public ImageActionClickListener(StartEndImageActivity startEndImageActivity, int mode) {
        this.mode = mode;
        this.activity = startEndImageActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StartEndImageActivity startEndImageActivity = this.activity;
        switch (this.mode) {
            case 0:
                StartEndImageActivity.selectTab(startEndImageActivity, startEndImageActivity.endButton, startEndImageActivity.endMainLayout);
                return;
            case 1:
                StartEndImageActivity.selectTab(startEndImageActivity, startEndImageActivity.startButton, startEndImageActivity.startMainLayout);
                return;
            case 2:
                // Only images whose view is visible are queued. The end bitmap goes to the end of
                // MyApplication.pendingItems and the start bitmap to index 0, so with both present
                // the list runs start, existing items, end.
                if (startEndImageActivity.endImage.getVisibility() == View.VISIBLE) {
                    MyApplication.pendingItems.add(MyApplication.pendingItems.size(), startEndImageActivity.endBitmap);
                }
                if (startEndImageActivity.startImage.getVisibility() == View.VISIBLE) {
                    MyApplication.pendingItems.add(0, startEndImageActivity.startBitmap);
                }
                // The progress bar replaces the next layout before the ad call, whose listener is
                // built with code 23 and this handler.
                startEndImageActivity.progressBar.setVisibility(View.VISIBLE);
                startEndImageActivity.nextLayout.setVisibility(View.GONE);
                AdConfig.getInstance(startEndImageActivity).show(new ItemSelectListener(23, this));
                return;
            default:
                startEndImageActivity.onBackPressed();
                return;
        }
    }
}
