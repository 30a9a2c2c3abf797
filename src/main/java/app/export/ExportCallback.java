package app.export;

import android.app.Activity;
import android.content.Intent;

import com.syrevio.videomaker.Activity.ShareVideoActivity;
import com.syrevio.videomaker.model.ImageStore;

import app.ads.util.AdCloseListener;
import app.ui.ProcessingRunnable;

/**
 * Callback with two captures: target and a second value kept in progressText (a progress label,
 * or for kind 18 the share screen's ImageStore).
 */
public final class ExportCallback implements AdCloseListener, ExportHolder {
    public final Object target;
    public final Object progressText;
    public final int kind;

    /**
     * Argument order is target, captured value, kind.
     */
    public ExportCallback(Object target, Object progressText, int kind) {
        this.target = target;
        this.progressText = progressText;
        this.kind = kind;
    }

    /**
     * Kind 18: after the interstitial of a single-image export (or at once with no ad), the share
     * screen opens with the saved video.
     */
    @Override
    public final void onAdClosed() {
        // target must be a ProcessingRunnable whose holder's activity is an Activity.
        Activity activity = (Activity) ((ProcessingRunnable) this.target).holder.activity;
        Intent intent = new Intent(activity, ShareVideoActivity.class);
        // Fails with ClassCastException unless this was built with an ImageStore, as kind 18 is;
        // kind itself is not checked.
        intent.putExtra("mIntentData", (ImageStore) this.progressText);
        activity.startActivity(intent);
    }
}
