package app.ui;

import app.handler.PendingTask;
import app.ads.util.ExportUtils;
import com.syrevio.videomaker.Activity.VideoEditActivity;

public final class MusicSeekRunnable implements Runnable {

    public final int mode;
    public final PendingTask wrapper;

    public MusicSeekRunnable(PendingTask wrapper, int mode) {
        this.mode = mode;
        this.wrapper = wrapper;
    }

    @Override
    public final void run() {
        // Mode 0 only closes the dialog; other modes first play videoPath, then close it.
        switch (mode) {
            case 0:
                ExportUtils.dismissDialog(((VideoEditActivity) wrapper.activity).loadingDialog);
                return;
            default:
                // Plays the output video, then dismisses the loading dialog.
                VideoEditActivity activity = (VideoEditActivity) this.wrapper.activity;
                // Playback starts before the dialog is dismissed, so the dialog stays up through
                // the playVideo call.
                activity.playVideo(activity.videoPath);
                ExportUtils.dismissDialog(((VideoEditActivity) this.wrapper.activity).loadingDialog);
                return;
        }
    }
}
