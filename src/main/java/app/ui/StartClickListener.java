/*
 * Click handler on StartActivity that requests the activity's permissions, passing null as the
 * third argument and a PermissionCallback that carries this listener and its mode. That mode, 0 or
 * any other, decides which listener runs once permission is granted.
 */
package app.ui;

import android.view.View;

import com.syrevio.videomaker.Activity.StartActivity;

import y5.PermissionUtils;

public final class StartClickListener implements View.OnClickListener {
    public final StartActivity activity;
    public final int mode;

    public StartClickListener(StartActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StartActivity startActivity = this.activity;
        switch (this.mode) {
            case 0:
                PermissionUtils.requestPermissions(startActivity, startActivity.permissions, null, new PermissionCallback(this, 0));
                return;
            default:
                PermissionUtils.requestPermissions(startActivity, startActivity.permissions, null, new PermissionCallback(this, 1));
                return;
        }
    }
}
