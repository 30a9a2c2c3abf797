/*
 * Click handler for ArrangeImageActivity's navigation controls. Kind 0 acts as back. Any other
 * kind swaps the action bar for the loading view and opens StartEndImageActivity with a new
 * ImageStore.
 */
package app.ui;

import android.view.View;

import com.syrevio.videomaker.Activity.ArrangeImageActivity;
import com.syrevio.videomaker.Activity.StartEndImageActivity;

import com.syrevio.videomaker.Util.AssetUtils;
import com.syrevio.videomaker.model.ImageStore;

public final class NavClickListener implements View.OnClickListener {
    public final ArrangeImageActivity activity;
    public final int kind;

    public NavClickListener(ArrangeImageActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.onBackPressed();
                break;
            default:
                // The views are swapped before openActivity, so the loading view shows while the
                // next screen starts.
                activity.actionLayout.setVisibility(View.GONE);
                activity.loadingLayout.setVisibility(View.VISIBLE);
                AssetUtils.openActivity(activity, StartEndImageActivity.class, new ImageStore(), false);
                break;
        }
    }
}
