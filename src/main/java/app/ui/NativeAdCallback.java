package app.ui;

import android.graphics.Bitmap;

import app.nativead.NativeAdLoadListener;
import app.template.TemplateStyle;
import app.ads.util.OnItemSelectedListener;
import com.google.android.gms.internal.ads.km;
import com.syrevio.videomaker.Activity.VideoEditActivity;
import com.syrevio.videomaker.Util.AssetUtils;
import com.syrevio.videomaker.Util.MyApplication;

public final class NativeAdCallback implements OnItemSelectedListener, NativeAdLoadListener {

    public final VideoEditActivity activity;

    public NativeAdCallback(VideoEditActivity activity) {
        this.activity = activity;
    }

    // Frame picker: position 0 clears the frame, others show the scaled asset bitmap.
    @Override
    public final void onItemSelected(int position) {
        VideoEditActivity a = this.activity;
        try {
            String borderPath = a.frameNames[position];
            Bitmap bitmap = AssetUtils.loadBitmap(a, borderPath);
            // Position 0 always clears the frame, but its asset is still loaded first and a bad
            // name there still goes to the catch.
            if (position == 0) {
                a.frameImageView.setImageBitmap(null);
            } else if (bitmap != null) {
                a.frameImageView.setImageBitmap(
                        Bitmap.createScaledBitmap(bitmap, MyApplication.outputWidth, MyApplication.outputHeight, false));
            } else {
                a.frameImageView.setImageBitmap(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Releases the previous native ad and shows the new one in the template view.
    @Override
    public final void onNativeAdLoaded(km nativeAd) {
        VideoEditActivity a = this.activity;
        // The old ad is released before the reference is replaced, so it is not lost still holding
        // resources.
        if (a.nativeAd != null) a.nativeAd.release();
        a.nativeAd = nativeAd;
        TemplateStyle style = new TemplateStyle();
        a.templateView.setStyles(style);
        // The view is made visible here because a failed native load hides it in AdStateListener.
        a.templateView.setVisibility(0);
        a.templateView.setNativeAd(nativeAd);
    }
}
