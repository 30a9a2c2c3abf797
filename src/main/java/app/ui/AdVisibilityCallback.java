/*
 * Reacts to ad load results for MultiImageEditVideoActivity, with the mode choosing which ad slot
 * it manages. After a successful load, only mode 1 does anything: it hides the txt_ad placeholder.
 * When a load fails, mode 0 hides the native template. Any other mode swaps the banner layout for
 * the custom layout and fills bannerAdLayout with a custom ad from AdConfig.
 */
package app.ui;

import android.view.View;

import com.syrevio.videomaker.Activity.MultiImageEditVideoActivity;
import com.syrevio.videomaker.R;

import app.ads.util.AdConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdVisibilityCallback extends AdListener {
    public final MultiImageEditVideoActivity activity;
    public final int mode;

    public AdVisibilityCallback(MultiImageEditVideoActivity multiImageEditVideoActivity, int mode) {
        this.mode = mode;
        this.activity = multiImageEditVideoActivity;
    }

    @Override // AdListener
    public final void onAdLoaded() {
        switch (this.mode) {
            case 1:
                this.activity.findViewById(R.id.txt_ad).setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    @Override // AdListener
    public final void onAdFailedToLoad(LoadAdError adLoadError) {
        MultiImageEditVideoActivity multiImageEditVideoActivity = this.activity;
        switch (this.mode) {
            case 0:
                multiImageEditVideoActivity.nativeTemplate.setVisibility(View.GONE);
                return;
            default:
                multiImageEditVideoActivity.adBannerLayout.setVisibility(View.GONE);
                multiImageEditVideoActivity.adCustomLayout.setVisibility(View.VISIBLE);
                AdConfig.showCustomAd(multiImageEditVideoActivity, multiImageEditVideoActivity.bannerAdLayout);
                return;
        }
    }
}
