package app.ui;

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
                this.activity.findViewById(R.id.txt_ad).setVisibility(8);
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
                multiImageEditVideoActivity.nativeTemplate.setVisibility(8);
                return;
            default:
                multiImageEditVideoActivity.adBannerLayout.setVisibility(8);
                multiImageEditVideoActivity.adCustomLayout.setVisibility(0);
                AdConfig.showCustomAd(multiImageEditVideoActivity, multiImageEditVideoActivity.bannerAdLayout);
                return;
        }
    }
}
