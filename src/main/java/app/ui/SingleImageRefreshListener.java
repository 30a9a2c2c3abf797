/*
 * Handles two events of the single-image video editor. A result code of 100 from a launched screen
 * runs LoadImagesTask again to reload the effect list. Picking a frame draws it over the preview,
 * scaled to the output size, or clears it.
 */
package app.ui;

import android.graphics.Bitmap;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.syrevio.videomaker.Activity.SingleImageEditVideoActivity;
import com.syrevio.videomaker.Util.MyApplication;

import app.ads.util.OnItemSelectedListener;
import com.syrevio.videomaker.Util.AssetUtils;

public final class SingleImageRefreshListener implements ActivityResultCallback<ActivityResult>, OnItemSelectedListener {

    public final SingleImageEditVideoActivity activity;

    public SingleImageRefreshListener(SingleImageEditVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Each result with code 100 starts a new task; results with any other code, including a
        // cancel, are ignored.
        if (result.getResultCode() == 100) {
            new LoadImagesTask(activity).execute();
        }
    }

    @Override
    public void onItemSelected(int position) {
        SingleImageEditVideoActivity act = activity;

        try {
            // The name and bitmap are looked up before position 0 is checked, so position 0 still
            // needs an entry in frameNames; an index outside the array throws and is caught below.
            String fileName = act.frameNames[position];
            Bitmap bitmap = AssetUtils.loadBitmap(act, fileName);

            // Position 0 means no frame, so the overlay is cleared and the loaded bitmap is not
            // used.
            if (position == 0) {
                act.frameImage.setImageBitmap(null);
                return;
            }

            if (bitmap != null) {
                // The frame is scaled to the output size (outputWidth wide, outputHeight high).
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, MyApplication.outputWidth, MyApplication.outputHeight, false);
                act.frameImage.setImageBitmap(scaled);
            } else {
                act.frameImage.setImageBitmap(null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
