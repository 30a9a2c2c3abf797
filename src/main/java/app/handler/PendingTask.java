package app.handler;

import android.app.Activity;
import android.widget.TextView;

import app.ui.MusicSeekRunnable;
import app.ui.PercentTextRunnable;

/**
 * Callback of the video editor's own FFmpeg job that writes its working video (videoPath): the
 * percent goes to progressText when there is one, and the end to MusicSeekRunnable (0 failed:
 * close the dialog; 1 done: play videoPath, then close it).
 */
public final class PendingTask extends app.export.ExportListener {

    public PendingTask(Object activity, Object progressText, Object path, int kind) {
        super(activity, progressText, path, kind);
    }

    @Override
    public final void onProgress(float fraction) {
        // With no TextView label the percent is dropped, not posted.
        if (this.progressText instanceof TextView) {
            ((Activity) this.activity).runOnUiThread(new PercentTextRunnable(this, fraction, 1));
        }
    }

    @Override
    public final void onComplete(boolean success) {
        ((Activity) this.activity).runOnUiThread(new MusicSeekRunnable(this, success ? 1 : 0));
    }
}
