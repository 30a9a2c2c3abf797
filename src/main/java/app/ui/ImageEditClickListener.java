/*
 * Handles taps in the single-image editor. Each button gets its own listener, and the integer
 * action set at construction decides what the tap does. Actions 1 to 5 open a tool tab through
 * ImageEditActivity.showTab. Action 2 also saves the current image as a cache JPEG and starts the
 * crop screen with request code 203, and action 5 opens the text editor. Action 6 acts as back.
 * Any other value captures the edited layout as a bitmap, stores it in MyApplication.pendingItems
 * at the activity's imageIndex, and then either opens the video editor or finishes after passing
 * the index to ArrangeImageActivity.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.syrevio.videomaker.Activity.ArrangeImageActivity;
import com.syrevio.videomaker.Activity.ImageEditActivity;
import com.syrevio.videomaker.Activity.SingleImageEditVideoActivity;
import com.syrevio.videomaker.Activity.TextEditActivity;
import com.syrevio.videomaker.ImageCrop.CropImageActivity;
import com.syrevio.videomaker.Util.MyApplication;

import app.crop.CropImageOptions;
import app.crop.GuidelinesMode;
import com.syrevio.videomaker.model.ImageStore;
import com.syrevio.videomaker.Util.AssetUtils;
import app.ads.util.ExportUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageEditClickListener implements View.OnClickListener {

    /**
     * Set once per button at construction; 0 to 6 match the cases below and every other value runs
     * the save path in default.
     */
    public final int action;
    public final ImageEditActivity activity;

    public ImageEditClickListener(ImageEditActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ImageEditActivity act = activity;

        switch (action) {
            case 0:
                // Action 0 turns sticker borders off and redraws from any thread.
                ImageEditActivity.stickerView.exportMode = true;
                ImageEditActivity.stickerView.postInvalidate();
                break;

            case 1:
                ImageEditActivity.showTab(act, act.adjustmentTab);
                break;

            case 2: {
                ImageEditActivity.showTab(act, act.cropTab);
                // The pendingItems entry at imageIndex is cast to Bitmap, so that slot must hold a
                // Bitmap or the cast throws before any tab work is finished.
                Bitmap originalBitmap = (Bitmap) MyApplication.pendingItems.get(act.imageIndex);
                originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, new ByteArrayOutputStream());
                // The bitmap is written to a file in the app's cache so the crop screen can read it
                // through its file URI, without leaving a copy in the user's gallery.
                File tempFile = new File(act.getCacheDir(), "temp_" + act.imageIndex + ".jpg");
                // try-with-resources closes the stream even if compress throws; on IOException
                // only the stack trace is printed and the crop screen is still started on whatever
                // the file holds.
                try (FileOutputStream out = new FileOutputStream(tempFile)) {
                    originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Uri tempUri = Uri.fromFile(tempFile);
                CropImageOptions options = new CropImageOptions();
                // Guidelines are switched on before validate checks the options that travel with
                // the intent.
                options.guidelines = GuidelinesMode.ON;
                options.validate();
                options.validate();

                // The source URI and the options are packed into one Bundle under
                // CROP_IMAGE_EXTRA_BUNDLE, so the crop screen finds both only inside that bundle
                // and not as top-level extras.
                Intent cropIntent = new Intent();
                cropIntent.setClass(act, CropImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", tempUri);
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
                cropIntent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                // The crop result comes back to the activity's onActivityResult under request code
                // 203.
                act.startActivityForResult(cropIntent, 203);
                break;
            }

            case 3:
                ImageEditActivity.showTab(act, act.filterTab);
                break;

            case 4:
                ImageEditActivity.showTab(act, act.stickerTab);
                break;

            case 5: {
                ImageEditActivity.showTab(act, act.textTab);
                // A fresh ImageStore with editorType 3 goes to the text editor; the multi-image
                // editor opens the same screen with editorType 1.
                ImageStore store = new ImageStore();
                store.editorType = 3;
                AssetUtils.openActivity(act, TextEditActivity.class, store, false);
                break;
            }

            case 6:
                act.onBackPressed();
                break;

            default:
                // Hiding the done button keeps it from being tapped again while the capture runs,
                // and the progress bar shows the save is under way.
                act.doneView.setVisibility(View.GONE);
                act.progressBar.setVisibility(View.VISIBLE);
                // Borders are turned off and the view is redrawn just before the capture.
                ImageEditActivity.stickerView.exportMode = true;
                ImageEditActivity.stickerView.invalidate();

                // The captured bitmap of mainLayout replaces the source image at imageIndex in
                // pendingItems on both paths below.
                Bitmap editedBitmap = ExportUtils.captureViewAsScaledBitmap(act.mainLayout);

                // intentFlag picks the exit. When set, the video editor opens, with true passed to
                // openActivity, where the text editor got false. Otherwise the activity finishes,
                // and ArrangeImageActivity picks up the index and the hasResult flag through its
                // static fields.
                if (act.intentFlag) {
                    MyApplication.pendingItems.set(act.imageIndex, editedBitmap);
                    ImageStore store = new ImageStore();
                    AssetUtils.openActivity(act, SingleImageEditVideoActivity.class, store, true);
                } else {
                    MyApplication.pendingItems.set(act.imageIndex, editedBitmap);
                    ArrangeImageActivity.pendingIndex = act.imageIndex;
                    ArrangeImageActivity.hasResult = true;
                    act.finish();
                }
                break;
        }
    }
}
