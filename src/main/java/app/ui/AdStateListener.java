/*
 * Reacts to ad load results in VideoEditActivity, with one instance per ad slot. The index given
 * at construction fixes the slot for the listener's life. On success, only the banner slot changes
 * the screen. On failure, the banner slot switches to the custom ad area and fills it through
 * AdConfig, while the native slot hides templateView.
 */
package app.ui;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import app.ads.util.AdConfig;
import com.syrevio.videomaker.Activity.VideoEditActivity;
import com.syrevio.videomaker.R;

// Index 0 handles the banner ad, any other index the native ad.
public final class AdStateListener extends AdListener {
    public final int index;
    public final VideoEditActivity activity;

    public AdStateListener(VideoEditActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        switch (index) {
            case 0:
                // txt_ad is hidden only after the banner has loaded. The native slot's
                // templateView is shown instead by NativeAdCallback.onNativeAdLoaded.
                activity.findViewById(R.id.txt_ad).setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError errorCode) {
        // Banner failure falls back to the custom banner; native failure hides the slot.
        switch (index) {
            case 0:
                // Hiding adBannerLayout and showing adCustomLayout happen before
                // AdConfig.showCustomAd fills bannerAdLayout.
                activity.adBannerLayout.setVisibility(View.GONE);
                activity.adCustomLayout.setVisibility(View.VISIBLE);
                AdConfig.showCustomAd(activity, activity.bannerAdLayout);
                return;
            default:
                activity.templateView.setVisibility(View.GONE);
                return;
        }
    }
}
