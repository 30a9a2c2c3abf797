package app.ui;

import android.view.View;

import com.syrevio.videomaker.Activity.MultiImageEditVideoActivity;
import com.syrevio.videomaker.R;

import app.ads.util.AdConfig;
import u4.AdListenerBase;
import u4.AdLoadError;

public final class AdVisibilityCallback extends AdListenerBase {
    public final MultiImageEditVideoActivity activity;
    public final int mode;

    public AdVisibilityCallback(MultiImageEditVideoActivity multiImageEditVideoActivity, int mode) {
        this.mode = mode;
        this.activity = multiImageEditVideoActivity;
    }

    @Override // u4.AdListenerBase
    public final void onAdLoaded() {
        switch (this.mode) {
            case 1:
                this.activity.findViewById(R.id.txt_ad).setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    @Override // u4.AdListenerBase
    public final void onAdLoadFailed(AdLoadError adLoadError) {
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
