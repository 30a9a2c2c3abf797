/*
 * Groups several callbacks of the multi-image video editor in one object that holds the activity.
 * A newly loaded native ad destroys the previous one and is shown in the template view. A chosen
 * frame is drawn over the preview, scaled to the output size. A chosen effect starts playback if
 * it is stopped, and a result code of 100 from a launched screen reloads the folders.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.ads.nativead.NativeAd;
import com.syrevio.videomaker.Activity.MultiImageEditVideoActivity;
import com.syrevio.videomaker.Util.MyApplication;

import app.adapter.OnEffectSelectedListener;
import com.syrevio.videomaker.nativetempltegoogle.NativeTemplateStyle;
import com.syrevio.videomaker.Util.AssetUtils;
import app.ads.util.OnItemSelectedListener;

public final class MultiImageCallback implements NativeAd.OnNativeAdLoadedListener, ActivityResultCallback<ActivityResult>, OnItemSelectedListener, OnEffectSelectedListener {

    public final MultiImageEditVideoActivity activity;

    public MultiImageCallback(MultiImageEditVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        MultiImageEditVideoActivity act = activity;
        // The old ad is destroyed before the new reference is stored, so it is released as soon as
        // a replacement arrives.
        NativeAd currentAd = act.nativeAd;
        if (currentAd != null) {
            currentAd.destroy();
        }
        act.nativeAd = nativeAd;
        // A default NativeTemplateStyle is applied before the template is made visible and the ad
        // is bound.
        NativeTemplateStyle styles = new NativeTemplateStyle();
        act.nativeTemplate.setStyles(styles);
        act.nativeTemplate.setVisibility(View.VISIBLE);
        act.nativeTemplate.setNativeAd(nativeAd);
    }

    @Override
    public void onItemSelected(int position) {
        MultiImageEditVideoActivity act = activity;

        try {
            // frameNames is indexed before the position check, so position 0 also needs an entry.
            // An out-of-range position throws and is caught below, leaving the frame unchanged.
            String fileName = act.frameNames[position];
            Bitmap bitmap = AssetUtils.loadBitmap(act, fileName);

            // Position 0 means no frame and clears the overlay; the bitmap loaded for it is not
            // used.
            if (position == 0) {
                act.frameImage.setImageBitmap(null);
                return;
            }

            if (bitmap != null) {
                // Scaling goes straight to outputWidth by outputHeight without keeping the aspect
                // ratio, and the false argument turns bitmap filtering off.
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, MyApplication.outputWidth, MyApplication.outputHeight, false);
                act.frameImage.setImageBitmap(scaled);
            } else {
                act.frameImage.setImageBitmap(null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onEffectSelected(int index) {
        MultiImageEditVideoActivity act = activity;
        // The index is stored in a static field, so it is shared by every instance of the activity
        // and outlives this callback.
        MultiImageEditVideoActivity.selectedFolderIndex = index;

        try {
            // Nothing changes while playback is already running. If currentFrameIndex has passed
            // lastFrameIndex, for example 12 against 11, only the index is rewound to 0 and
            // isPlaying is set without restarting the player. Otherwise the play button is hidden
            // and resumePlayer and startPreview both run.
            if (!act.isPlaying) {
                if (act.currentFrameIndex > act.lastFrameIndex) {
                    act.currentFrameIndex = 0;
                } else {
                    act.playPauseButton.setVisibility(View.GONE);
                    act.resumePlayer();
                    act.startPreview();
                }
                act.isPlaying = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Only result code 100 triggers loadFolders; any other result, including a cancel, is
        // ignored.
        if (result.getResultCode() == 100) {
            activity.loadFolders();
        }
    }
}
