package app.ui;

import com.syrevio.videomaker.Activity.MultiImageEditVideoActivity;

import app.ads.util.ExportUtils;

public final class TimeTextUpdater implements Runnable {
    public final MultiImageEditVideoActivity activity;
    public final long remainingTime;

    public TimeTextUpdater(MultiImageEditVideoActivity multiImageEditVideoActivity, long remainingTime) {
        this.activity = multiImageEditVideoActivity;
        this.remainingTime = remainingTime;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.endTimeText.setText(ExportUtils.formatTime((int) this.remainingTime));
    }
}
