/*
 * Runnable that writes one fixed remaining time into MultiImageEditVideoActivity's end time label;
 * when it runs, the long value is narrowed to int for ExportUtils.formatTime.
 */
package app.ui;

import com.syrevio.videomaker.Activity.MultiImageEditVideoActivity;

import app.ads.util.ExportUtils;

public final class TimeTextUpdater implements Runnable {
    public final MultiImageEditVideoActivity activity;
    public final long remainingTime;

    public TimeTextUpdater(MultiImageEditVideoActivity activity, long remainingTime) {
        this.activity = activity;
        this.remainingTime = remainingTime;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.endTimeText.setText(ExportUtils.formatTime((int) this.remainingTime));
    }
}
