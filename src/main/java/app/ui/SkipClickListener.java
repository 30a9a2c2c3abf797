/*
 * Handles the skip screen's buttons. Action 0 swaps the ad and no-internet layouts for the waiting
 * layout and, after three seconds, runs an AdLoaderTask with action 2. Any other action closes the
 * screen.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

import com.syrevio.videomaker.Activity.SkipActivity;

public final class SkipClickListener implements View.OnClickListener {

    public final int action;
    public final SkipActivity activity;

    public SkipClickListener(SkipActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SkipActivity act = activity;

        switch (action) {
            case 0: {
                act.adLayout.setVisibility(View.GONE);
                act.noInternetLayout.setVisibility(View.GONE);
                act.pleaseLayout.setVisibility(View.VISIBLE);
                // The Handler has no Looper argument, so it posts to the calling thread's looper,
                // the main one for click callbacks.
                new Handler().postDelayed(new AdLoaderTask(2, this), 3000);
                break;
            }

            default:
                act.finish();
                return;
        }
    }
}
