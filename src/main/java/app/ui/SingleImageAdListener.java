/*
 * Reacts to ad load results in the single-image video editor, with type choosing the ad. Type 0 is
 * the native ad in the template view, which is hidden when loading fails. Any other type is the
 * banner: on failure it is hidden and the custom ad layout is shown and filled through
 * AdConfig.showCustomAd.
 */
package app.ui;

import android.view.View;

import com.syrevio.videomaker.Activity.SingleImageEditVideoActivity;
import com.syrevio.videomaker.R;

import app.ads.util.AdConfig;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class SingleImageAdListener extends AdListener {

    public final int type;
    public final SingleImageEditVideoActivity activity;

    public SingleImageAdListener(SingleImageEditVideoActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        SingleImageEditVideoActivity act = activity;
        switch (type) {
            case 0:
                act.nativeTemplate.setVisibility(View.GONE);
                break;

            default:
                act.bannerAdLayout.setVisibility(View.GONE);
                act.customAdLayout.setVisibility(View.VISIBLE);
                AdConfig.showCustomAd(act, act.mainBannerAdLayout);
                break;
        }
    }

    @Override
    public void onAdLoaded() {
        // Only type 1 hides the txt_ad view once an ad loads; every other type does nothing on
        // success.
        switch (type) {
            case 1:
                activity.findViewById(R.id.txt_ad).setVisibility(View.GONE);
                break;
        }
    }
}
