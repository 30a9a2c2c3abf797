/*
 * Gives the single-image video editor its native ad and sticker callbacks. A new native ad
 * destroys the one the activity held, is stored in currentNativeAd, and is bound to the visible
 * template with default styles. A picked sticker is loaded by its name from stickerNames and added
 * to the shared static sticker view.
 */
package app.ui;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.syrevio.videomaker.Activity.SingleImageEditVideoActivity;

import app.sticker.StickerDrawable;
import com.syrevio.videomaker.nativetempltegoogle.NativeTemplateStyle;
import app.ads.util.OnItemSelectedListener;
import com.syrevio.videomaker.Util.AssetUtils;

public final class SingleImageCallback implements NativeAd.OnNativeAdLoadedListener, OnItemSelectedListener {

    public final SingleImageEditVideoActivity activity;

    public SingleImageCallback(SingleImageEditVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        SingleImageEditVideoActivity act = activity;

        // The previous ad is destroyed before the field is replaced, so it is released as soon as
        // a new one arrives.
        NativeAd currentAd = act.currentNativeAd;
        if (currentAd != null) {
            currentAd.destroy();
        }

        act.currentNativeAd = nativeAd;

        NativeTemplateStyle styles = new NativeTemplateStyle();
        act.nativeTemplate.setStyles(styles);
        act.nativeTemplate.setVisibility(View.VISIBLE);
        act.nativeTemplate.setNativeAd(nativeAd);
    }

    @Override
    public void onItemSelected(int position) {
        SingleImageEditVideoActivity act = activity;

        // position must be a valid index into stickerNames, and unlike the frame listeners nothing
        // here catches an exception.
        BitmapDrawable drawable = new BitmapDrawable(act.getResources(),
                AssetUtils.loadBitmap(act, act.stickerNames[position]));

        SingleImageEditVideoActivity.stickerView.addSticker(
                new StickerDrawable(drawable)
        );
    }
}
