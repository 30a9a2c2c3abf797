/*
 * Crops a picture in one pass. onCreate reads the source Uri and options from the intent bundle,
 * decodes a subsampled bitmap and hands it to CropImageView with the options' guidelines, minimum
 * window and padding. The done button crops, writes a JPEG to the cache folder and returns its
 * file uri. Failures from a missing Uri to a failed write go through finishWith as an error
 * result, so the caller receives the result extra with either a uri or the error.
 */
package com.syrevio.videomaker.ImageCrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.syrevio.videomaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.crop.CropImageOptions;
import crop.CroppedImageResult;

/**
 * The app's crop screen. In: extra "CROP_IMAGE_EXTRA_BUNDLE" holding "CROP_IMAGE_EXTRA_SOURCE"
 * (the picture's Uri) and "CROP_IMAGE_EXTRA_OPTIONS" (CropImageOptions). Out: extra
 * "CROP_IMAGE_EXTRA_RESULT" (CroppedImageResult) with the cropped JPEG's file uri and RESULT_OK,
 * or with the error and result code 204. Back cancels.
 */
public class CropImageActivity extends AppCompatActivity {
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    // Longest side the source picture is decoded to.
    private static final int MAX_SOURCE_SIZE = 2048;

    public CropImageView cropImageView;
    public LinearLayout backLayout, cropLayout;
    public CropImageOptions options;
    public Uri sourceUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        cropImageView = findViewById(R.id.dCropImageView);
        backLayout = findViewById(R.id.ll_dBack);
        cropLayout = findViewById(R.id.dCropDone);
        backLayout.setOnClickListener(v -> onBackPressed());
        cropLayout.setOnClickListener(v -> cropAndFinish());

        // A missing bundle gives default options and a null source, which decode turns into an
        // IOException and so into an error result.
        Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        options = bundle != null ? (CropImageOptions) bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS") : null;
        if (options == null) {
            options = new CropImageOptions();
        }
        sourceUri = bundle != null ? (Uri) bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE") : null;
        Bitmap source;
        try {
            source = decode(sourceUri);
        } catch (Exception e) {
            // Returns before the view is configured, since the screen is already finishing.
            finishWith(null, e);
            return;
        }
        cropImageView.setGuidelines(options.guidelines);
        cropImageView.setMinCropWindowSize(options.minCropWindowSize);
        cropImageView.setImage(source, options.initialCropWindowPaddingRatio);
    }

    /** Decodes the picture, subsampled so that its longer side is not much above MAX_SOURCE_SIZE. */
    private Bitmap decode(Uri uri) throws IOException {
        if (uri == null) {
            throw new IOException("No image to crop");
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first pass reads only the size; a second stream is opened below because this one has
        // been consumed.
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sample = 1;
        // Doubling keeps inSampleSize a power of two. Example: 5000×3000 gives 5000/2 = 2500 ≥
        // 2048, so sample becomes 2; 5000/4 = 1250 stops the loop, and the bitmap decodes at
        // 2500×1500. A size that could not be read leaves sample at 1.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SOURCE_SIZE) {
            sample *= 2;
        }
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, decodeOptions);
        }
        // Unreadable data yields null rather than an exception, so it is turned into one here.
        if (bitmap == null) {
            throw new IOException("Cannot decode image: " + uri);
        }
        return bitmap;
    }

    /** Writes the cropped part to a JPEG in the cache folder and returns it to the caller. */
    public void cropAndFinish() {
        try {
            Bitmap cropped = cropImageView.getCroppedImage();
            // The time-stamped name keeps each crop in its own file instead of overwriting an
            // earlier result.
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                // The 0–100 quality comes from the options passed in; a crop or write failure ends
                // in the error result below.
                cropped.compress(Bitmap.CompressFormat.JPEG, options.outputCompressQuality, out);
            }
            finishWith(Uri.fromFile(file), null);
        } catch (Exception e) {
            finishWith(null, e);
        }
    }

    private void finishWith(Uri uri, Exception error) {
        Intent intent = new Intent();
        intent.putExtra("CROP_IMAGE_EXTRA_RESULT", new CroppedImageResult(uri, error));
        // RESULT_OK carries the uri, result code 204 carries the error.
        setResult(error == null ? RESULT_OK : CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back ends without calling super and without a result intent, so the caller sees only
        // RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        finish();
    }
}
