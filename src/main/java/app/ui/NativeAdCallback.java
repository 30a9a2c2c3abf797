/*
 * Serves VideoEditActivity in two roles: choosing a frame overlay from its asset names, and
 * receiving a loaded native ad. Both methods write straight into the activity's views and fields.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener;
import com.syrevio.videomaker.nativetempltegoogle.NativeTemplateStyle;
import app.ads.util.OnItemSelectedListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.syrevio.videomaker.Activity.VideoEditActivity;
import com.syrevio.videomaker.Util.AssetUtils;
import com.syrevio.videomaker.Util.MyApplication;

public final class NativeAdCallback implements OnItemSelectedListener, OnNativeAdLoadedListener {

    public final VideoEditActivity activity;

    public NativeAdCallback(VideoEditActivity activity) {
        this.activity = activity;
    }

    // Frame picker: position 0 clears the frame, others show the scaled asset bitmap.
    @Override
    public final void onItemSelected(int position) {
        VideoEditActivity activity = this.activity;
        try {
            // An index outside frameNames throws and is only logged. The bitmap is loaded even for
            // position 0, where it is then discarded.
            String borderPath = activity.frameNames[position];
            Bitmap bitmap = AssetUtils.loadBitmap(activity, borderPath);
            if (position == 0) {
                activity.frameImageView.setImageBitmap(null);
            } else if (bitmap != null) {
                // Stretches the frame to MyApplication.outputWidth by outputHeight regardless of
                // its aspect ratio. The false flag turns off bilinear filtering.
                activity.frameImageView.setImageBitmap(
                        Bitmap.createScaledBitmap(bitmap, MyApplication.outputWidth, MyApplication.outputHeight, false));
            } else {
                // A missing asset clears the frame, the same as position 0.
                activity.frameImageView.setImageBitmap(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Releases the previous native ad and shows the new one in the template view.
    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        VideoEditActivity activity = this.activity;
        // The previous ad is destroyed before its reference is overwritten, so at most one loaded
        // ad is held.
        if (activity.nativeAd != null) activity.nativeAd.destroy();
        activity.nativeAd = nativeAd;
        NativeTemplateStyle style = new NativeTemplateStyle();
        activity.templateView.setStyles(style);
        // templateView may have been hidden by an earlier failed load in AdStateListener, so it is
        // made visible again here.
        activity.templateView.setVisibility(View.VISIBLE);
        activity.templateView.setNativeAd(nativeAd);
    }
}
