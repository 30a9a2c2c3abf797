package app.ui;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.google.android.gms.internal.ads.km;
import com.syrevio.videomaker.Activity.SingleImageEditVideoActivity;

import app.sticker.StickerDrawable;
import app.template.TemplateStyles;
import app.ads.util.OnItemSelectedListener;
import com.syrevio.videomaker.Util.AssetUtils;

/**
 * Native ad and sticker-pick callback for the single-image screen.
 */
public final class SingleImageCallback implements i5.b_2, OnItemSelectedListener {

    public final SingleImageEditVideoActivity activity;

    public SingleImageCallback(SingleImageEditVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e(km nativeAd) {
        SingleImageEditVideoActivity act = activity;

        i5.c_2 currentAd = act.currentNativeAd;
        if (currentAd != null) {
            // The earlier native ad is released before the new one replaces it.
            currentAd.a();
        }

        act.currentNativeAd = nativeAd;

        TemplateStyles styles = new TemplateStyles();
        act.nativeTemplate.setStyles(styles);
        act.nativeTemplate.setVisibility(View.VISIBLE);
        act.nativeTemplate.setNativeAd(nativeAd);
    }

    @Override
    public void onItemSelected(int position) {
        SingleImageEditVideoActivity act = activity;

        // An out-of-range position throws here; nothing catches it, unlike the frame picker.
        BitmapDrawable drawable = new BitmapDrawable(act.getResources(),
                AssetUtils.loadBitmap(act, act.stickerNames[position]));

        SingleImageEditVideoActivity.stickerView.addSticker(
                new StickerDrawable(drawable)
        );
    }
}
