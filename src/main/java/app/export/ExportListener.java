package app.export;

import android.app.Activity;

import app.ui.MultiImageRunnable;
import app.ui.PercentTextRunnable;
import app.ui.ProcessingRunnable;
import app.ui.VideoEditRunnable;

/**
 * Callback of one FFmpeg export (com.bumptech.glide.RenderUtils.runFfmpeg); kind names the screen:
 * 23 multi-image, 24 single-image, 25 video editor. Progress and the end are handed to the UI thread
 * of activity.
 */
public class ExportListener implements ExportHolder {
    public final Object activity;
    public final Object progressText;
    public final Object path;
    public final int kind;

    public ExportListener(Object activity, Object progressText, Object path, int kind) {
        this.activity = activity;
        this.progressText = progressText;
        this.path = path;
        this.kind = kind;
    }

    /**
     * fraction is the encoded share of the output, 0..1; the action tells PercentTextRunnable the
     * label's type.
     */
    public void onProgress(float fraction) {
        // The cases differ only in label type: 0 multi-image, 1 single-image, 2 video editor.
        switch (this.kind) {
            case 23:
                ((Activity) this.activity).runOnUiThread(new PercentTextRunnable(this, fraction, 0));
                return;
            case 24:
                ((Activity) this.activity).runOnUiThread(new PercentTextRunnable(this, fraction, 1));
                return;
            // Any kind other than 23 or 24 is treated as the video editor.
            default:
                ((Activity) this.activity).runOnUiThread(new PercentTextRunnable(this, fraction, 2));
                return;
        }
    }

    /**
     * Called once when the job ends; success false covers a failed or cancelled run (the runnables
     * then only close the dialog).
     */
    public void onComplete(boolean success) {
        Activity activity = (Activity) this.activity;
        // Done maps to action 1; failed or cancelled to 0.
        int action = success ? 1 : 0;
        switch (this.kind) {
            case 23:
                activity.runOnUiThread(new MultiImageRunnable(this, action));
                return;
            case 24:
                activity.runOnUiThread(new ProcessingRunnable(this, action));
                return;
            default:
                activity.runOnUiThread(new VideoEditRunnable(this, action));
                return;
        }
    }
}
