/*
 * Click handler for a dialog shown by StartActivity: mode 0 just dismisses it, while any other
 * mode dismisses it and then finishes the activity, so the dialog is closed before its activity
 * goes away.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.syrevio.videomaker.Activity.StartActivity;

public final class DialogDismissListener implements View.OnClickListener {
    public final StartActivity activity;
    public final Dialog dialog;
    public final int mode;

    public DialogDismissListener(StartActivity startActivity, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = startActivity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        switch (this.mode) {
            case 0:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                this.activity.finish();
                return;
        }
    }
}
