/*
 * Handles clicks on the image selection screen; action is fixed at construction and chooses
 * between checking the selection, going back, or starting the image load for the chosen output
 * format. The last path sets the static output size fields on MyApplication and clears
 * pendingItems. It then runs SelectImageLoadTask task 1 on a new thread, which refills
 * pendingItems and hands the activity's loading dialog to ExportUtils.dismissDialog.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.syrevio.videomaker.Activity.SelectImageActivity;
import com.syrevio.videomaker.R;
import com.syrevio.videomaker.Util.MyApplication;

import app.ads.util.ExportUtils;

public final class SelectImageClickListener implements View.OnClickListener {
    public final int action;
    public final SelectImageActivity activity;

    public SelectImageClickListener(SelectImageActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String message;
        SelectImageActivity selectImageActivity = this.activity;
        switch (this.action) {
            case 0:

                // The selection must hold 2 to 50 images inclusive: with 1 the first message is
                // shown, with 51 the second, and only counts in between open the format dialog.
                if (SelectImageActivity.selectedImages.size() < 2) {
                    message = "Please Add atleast 2 Images";
                } else if (SelectImageActivity.selectedImages.size() > 50) {
                    message = "Max 50 Images";
                } else {
                    selectImageActivity.showFormatDialog();
                    return;
                }
                Toast.makeText(selectImageActivity, message, Toast.LENGTH_SHORT).show();
                return;

            case 1:

                selectImageActivity.onBackPressed();
                return;

            default:

                // The squareFormat flag picks the output size: 800x800 when set, otherwise 720x1280.
                if (MyApplication.squareFormat) {
                    MyApplication.outputHeight = 800;
                    MyApplication.outputWidth = 800;
                } else {
                    MyApplication.outputHeight = 1280;
                    MyApplication.outputWidth = 720;
                }

                selectImageActivity.formatDialog.dismiss();
                // Cleared before the background load starts, so a repeated run does not keep items
                // from an earlier one.
                MyApplication.pendingItems.clear();
                selectImageActivity.loadingDialog = ExportUtils.createLoadingDialog(selectImageActivity);
                ((AppCompatTextView) selectImageActivity.loadingDialog.findViewById(R.id.dDilaogText)).setText("Processing...");

                new Thread(new SelectImageLoadTask(selectImageActivity, 1)).start();
                return;
        }
    }
}
