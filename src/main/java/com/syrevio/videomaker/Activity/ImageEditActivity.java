/*
 * Edits one bitmap from the shared MyApplication.pendingItems list, picked by the index in the
 * ImageStore intent extra. onCreate wires the preview, the tab strip and the seek bars to numbered
 * listener objects, and each listener receives this activity. showTab switches which bottom panel
 * is visible. applyFilter turns a seek-bar progress into a color matrix and redraws editBitmap
 * through it. A returned crop result overwrites the same pendingItems slot, so whatever reads that
 * list next gets the cropped image, and the static stickerView points at this screen's sticker
 * layer.
 */
package com.syrevio.videomaker.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import adapter.EditorCallback;
import app.adapter.ResourceListAdapter;

import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintSet;

import com.syrevio.videomaker.R;
import com.syrevio.videomaker.ImageCrop.CropImageActivity;
import com.syrevio.videomaker.StickerView.StickerView;
import com.syrevio.videomaker.Util.MyApplication;

import app.ads.util.AdConfig;

import crop.CroppedImage;
import crop.CroppedImageResult;

import com.syrevio.videomaker.Util.AssetUtils;

import java.util.ArrayList;

import com.syrevio.videomaker.model.ImageStore;

import app.ui.ImageEditClickListener;
import app.ui.ImageEditInitTask;
import app.ui.SeekBarProgressListener;

public class ImageEditActivity extends AppCompatActivity implements EditorCallback {
    /**
     * Static and reassigned in every onCreate, so it refers to the sticker view of the most
     * recently created edit screen, even after an earlier one is destroyed.
     */
    public static StickerView stickerView;

    public ImageView doneView;

    /**
     * Slot in MyApplication.pendingItems being edited; both the initial load and the crop result
     * use this same index.
     */
    public int imageIndex;
    /**
     * applyFilter reads size and pixels from this field, not from its bitmap argument, so
     * replacing it after a crop changes what later filters start from.
     */
    public Bitmap editBitmap;

    public FrameLayout adBannerLayout, customAdLayout, adViewContainer, bannerAdLayout;
    public LinearLayout bottomLayout;
    public RelativeLayout mainLayout;
    public RecyclerView filterRecycler, stickerRecycler;
    public ImageView editImage;
    public LinearLayout adjustmentTab, cropTab, filterTab, stickerTab, textTab, adjustmentLayout;
    public SeekBar brightnessSeekBar, contrastSeekBar, saturationSeekBar;
    public ProgressBar progressBar;
    public Dialog progressDialog;
    public ConstraintLayout constraintLayout;
    public String[] stickerNames;
    public boolean intentFlag;
    /**
     * Stays null until something outside onCreate assigns it; pause, resume and destroy skip it
     * while null.
     */
    public AdView adView;
    public ResourceListAdapter stickerAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imag_edit);
        this.constraintLayout = findViewById(R.id.dConstraintLayout);
        this.doneView = findViewById(R.id.dDone);
        this.editImage = findViewById(R.id.dEditImage);
        this.adjustmentLayout = findViewById(R.id.dAdjustmentLayout);
        this.adjustmentTab = findViewById(R.id.dAdjustment);
        this.cropTab = findViewById(R.id.dCrop);
        this.filterTab = findViewById(R.id.dFilter);
        this.stickerTab = findViewById(R.id.dSticker);
        this.textTab = findViewById(R.id.dText);
        this.bottomLayout = findViewById(R.id.dBottomLayout);
        this.mainLayout = findViewById(R.id.dMainRelative);
        this.filterRecycler = findViewById(R.id.dFilterRecycle);
        this.stickerRecycler = findViewById(R.id.dStrickerRecycle);
        this.brightnessSeekBar = findViewById(R.id.SB_Brightness);
        this.contrastSeekBar = findViewById(R.id.dContrastSeekbar);
        this.saturationSeekBar = findViewById(R.id.dSaturationSeekbar);
        this.progressBar = findViewById(R.id.dProgressBar);
        // Eight views each get their own ImageEditClickListener carrying this activity and a
        // distinct code from 0 to 7; the code is the only difference between them here.
        this.editImage.setOnClickListener(new ImageEditClickListener(this, 0));
        this.adjustmentTab.setOnClickListener(new ImageEditClickListener(this, 1));
        this.cropTab.setOnClickListener(new ImageEditClickListener(this, 2));
        this.filterTab.setOnClickListener(new ImageEditClickListener(this, 3));
        this.stickerTab.setOnClickListener(new ImageEditClickListener(this, 4));
        this.textTab.setOnClickListener(new ImageEditClickListener(this, 5));
        findViewById(R.id.ll_dBack).setOnClickListener(new ImageEditClickListener(this, 6));
        this.doneView.setOnClickListener(new ImageEditClickListener(this, 7));
        this.doneView.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);

        // The extra is fetched and cast once per field; if mIntentData is absent, the field access
        // throws NullPointerException before the screen shows.
        this.imageIndex = ((ImageStore) getIntent().getSerializableExtra("mIntentData")).index;
        this.intentFlag = ((ImageStore) getIntent().getSerializableExtra("mIntentData")).flag;
        // imageIndex must lie inside pendingItems and that element must be a Bitmap, or this line
        // throws.
        this.editBitmap = (Bitmap) MyApplication.pendingItems.get(this.imageIndex);
        // The preview area takes a 1:1 ratio when MyApplication.squareFormat is set, and 9:16
        // otherwise.
        if (MyApplication.squareFormat) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(this.constraintLayout);
            constraintSet.setDimensionRatio(this.mainLayout.getId(), "1:1");
            constraintSet.applyTo(this.constraintLayout);
        } else {
            ConstraintSet constraintSet2 = new ConstraintSet();
            constraintSet2.clone(this.constraintLayout);
            constraintSet2.setDimensionRatio(this.mainLayout.getId(), "9:16");
            constraintSet2.applyTo(this.constraintLayout);
        }
        stickerView = findViewById(R.id.dStickerView);
        this.editImage.setImageBitmap(this.editBitmap);
        // onCreate already runs on the UI thread, so runOnUiThread executes task 1 at once, before
        // the seek-bar listeners below are attached.
        runOnUiThread(new ImageEditInitTask(this, 1));

        // Codes 0, 1 and 2 tell the three SeekBarProgressListener instances apart, in the order
        // brightness, contrast, saturation.
        this.brightnessSeekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this, 0));
        this.contrastSeekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this, 1));
        this.saturationSeekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this, 2));

        adBannerLayout = findViewById(R.id.dAdBanner);
        customAdLayout = findViewById(R.id.dAdCustom);
        bannerAdLayout = findViewById(R.id.main_bannerAdLayout);
        // adProvider must be non-null here. The default provider gets the banner frame, and post
        // defers task 2 until after onCreate returns. Any other provider hides the banner and its
        // label and fills bannerAdLayout through AdConfig.
        if (SplashActivity.adProvider.equals(SplashActivity.defaultAdProvider)) {
            adBannerLayout.setVisibility(View.VISIBLE);
            customAdLayout.setVisibility(View.GONE);
            adViewContainer = findViewById(R.id.ad_view_container);
            adViewContainer.post(new ImageEditInitTask(this, 2));
        } else {
            adBannerLayout.setVisibility(View.GONE);
            findViewById(R.id.txt_ad).setVisibility(View.GONE);
            customAdLayout.setVisibility(View.VISIBLE);
            AdConfig.showCustomAd(this, bannerAdLayout);
        }
    }

    /**
     * Resets every panel and tab, then activates only the given tab. tab must be a direct child of
     * bottomLayout, otherwise indexOfChild gives -1, getChildAt returns null and setActivated
     * throws. Crop and text tabs end with no panel visible because of the early return.
     */
    public static void showTab(ImageEditActivity activity, LinearLayout tab) {
        activity.stickerRecycler.setVisibility(View.GONE);
        activity.filterRecycler.setVisibility(View.GONE);
        activity.adjustmentLayout.setVisibility(View.GONE);
        LinearLayout tabs = activity.bottomLayout;
        tabs.getChildAt(tabs.indexOfChild(activity.cropTab)).setActivated(false);
        tabs = activity.bottomLayout;
        tabs.getChildAt(tabs.indexOfChild(activity.filterTab)).setActivated(false);
        tabs = activity.bottomLayout;
        tabs.getChildAt(tabs.indexOfChild(activity.textTab)).setActivated(false);
        tabs = activity.bottomLayout;
        tabs.getChildAt(tabs.indexOfChild(activity.stickerTab)).setActivated(false);
        tabs = activity.bottomLayout;
        tabs.getChildAt(tabs.indexOfChild(activity.adjustmentTab)).setActivated(false);
        LinearLayout bottomTabs = activity.bottomLayout;
        bottomTabs.getChildAt(bottomTabs.indexOfChild(tab)).setActivated(true);
        View panel;
        // Compared by identity with a fresh lookup of the same ids that filled the tab fields in
        // onCreate.
        if (tab == activity.findViewById(R.id.dSticker)) {
            panel = activity.stickerRecycler;
        } else if (tab == activity.findViewById(R.id.dAdjustment)) {
            panel = activity.adjustmentLayout;
        } else if (tab == activity.findViewById(R.id.dFilter)) {
            panel = activity.filterRecycler;
        } else {
            return;
        }
        panel.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 203 is handled; every other result goes only to super.
        if (requestCode == 203) {
            // result is null when no Intent came back.
            CroppedImage result = data != null ? (CroppedImageResult) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT") : null;
            // This path assumes a non-null result and uri.
            if (resultCode == RESULT_OK) {
                Uri croppedUri = result.uri;
                StringBuilder sb = new StringBuilder();
                sb.append("");
                sb.append(croppedUri);
                ArrayList pendingItems = MyApplication.pendingItems;
                // The loaded bitmap replaces the entry in the shared list first, and editBitmap is
                // then re-read from that slot, so the list and the preview stay in step.
                pendingItems.set(this.imageIndex, AssetUtils.loadBitmap(croppedUri.toString()));
                this.editBitmap = (Bitmap) pendingItems.get(this.imageIndex);
                this.editImage.setImageBitmap(this.editBitmap);
            } else if (resultCode == CropImageActivity.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                try {
                    Toast.makeText(this, result.error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.adView != null) {
            this.adView.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.adView != null) {
            this.adView.destroy();
        }
    }

    // Mode 1 rotates hue, mode 2 sets saturation, mode 3 scales contrast.
    public final Bitmap applyFilter(Bitmap bitmap, int progress, int mode) {
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(bitmap);
        ColorMatrix colorMatrix = null;
        float[] matrixValues = new float[0];
        // progress is divided by 128. For contrast with progress 64: level 0.5, scale 1.5, offset
        // (-0.75+0.5)*255 = -63.75, so each channel c becomes 1.5c - 63.75 and mid grey 127.5
        // stays at 127.5.
        float level = ((float) progress) / 128.0f;
        float scale = level + 1.0f;
        float offset = (-0.5f * scale + 0.5f) * 255.0f;
        if (mode == 1) {
            // Hue rotation by level radians using luminance weights 0.213, 0.715 and 0.072. At
            // progress 0, cos is 1 and sin is 0, so the first row is 1, 0, 0 and the image is
            // unchanged.
            double angle = (double) level;
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            float greenBase = -0.715f * cos + 0.715f;
            float blueBase = -0.072f * cos + 0.072f;
            float redBase = -0.213f * cos + 0.213f;
            // The array holds 25 values as a 5x5 matrix; ColorMatrixColorFilter uses only the
            // first 20, whose alpha row is 0, 0, 0, 1, 0, so alpha passes through.
            matrixValues = new float[]{0.787f * cos + -0.213f * sin + 0.213f, -0.715f * sin + greenBase, 0.928f * sin + blueBase, 0.0f, 0.0f,
                    0.143f * sin + redBase, 0.28500003f * cos + 0.14f * sin + 0.715f, -0.283f * sin + blueBase, 0.0f, 0.0f,
                    -0.787f * sin + redBase, 0.715f * sin + greenBase, cos * 0.928f + sin * 0.072f + 0.072f, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f};
        } else if (mode == 2) {
            colorMatrix = new ColorMatrix();
            // setSaturation(level) gives greyscale at progress 0 and the original colors at
            // progress 128.
            colorMatrix.setSaturation(level);
        } else if (mode != 3) {
            colorMatrix = null;
        } else {
            matrixValues = new float[]{scale, 0.0f, 0.0f, 0.0f, offset, 0.0f, scale, 0.0f, 0.0f, offset, 0.0f, 0.0f, scale, 0.0f, offset, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
            colorMatrix = new ColorMatrix();
            colorMatrix.set(matrixValues);
        }
        // Each call allocates a new bitmap the size of editBitmap in RGB_565, which has no alpha
        // channel.
        Bitmap filtered = Bitmap.createBitmap(this.editBitmap.getWidth(), this.editBitmap.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(filtered);
        Paint paint = new Paint();
        // Only mode 2 uses the ColorMatrix object. Modes 1 and 3 pass the raw array, so the
        // ColorMatrix built for mode 3 does not reach the paint.
        if (mode == 2) {
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        } else {
            paint.setColorFilter(new ColorMatrixColorFilter(matrixValues));
        }

        // The identity Matrix draws at the original position and scale, so only the color filter
        // changes the pixels.
        canvas.drawBitmap(this.editBitmap, new Matrix(), paint);
        System.gc();
        return filtered;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
