/*
 * Adjusts the host activity's ad area when a banner load fails or succeeds, as a listener shared
 * by several screens. The integer kind is fixed at construction and picks which activity type host
 * is cast to and which of its views change; the load tasks in this package create it with kind 0
 * for the video gallery and 4 for image selection. Kind and host must match, because each branch
 * casts host directly and a mismatched pair throws ClassCastException when the callback runs.
 */
package app.ui;

import android.view.View;

import com.syrevio.videomaker.Activity.ActVideoGallary;
import com.syrevio.videomaker.Activity.HomeActivity;
import com.syrevio.videomaker.Activity.ImageEditActivity;
import com.syrevio.videomaker.Activity.MyCreationActivity;
import com.syrevio.videomaker.Activity.SelectImageActivity;
import com.syrevio.videomaker.Activity.SelectMusicActivity;
import com.syrevio.videomaker.Activity.ShareVideoActivity;
import com.syrevio.videomaker.Activity.StartActivity;
import com.syrevio.videomaker.R;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.util.AdConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdLoadListener extends AdListener {
    /**
     * Selects the branch in both callbacks: 0 video gallery, 1 home, 2 image edit, 3 my creations,
     * 4 select image, 5 select music, 6 share video, and any other value the start screen.
     */
    public final int kind;
    public final AppCompatActivity host;


    public AdLoadListener(AppCompatActivity host, int kind) {
        super();
        this.kind = kind;
        this.host = host;
    }

    /**
     * On a failed load most kinds hide the banner container, reveal the custom ad container and
     * call AdConfig.showCustomAd with a view of that activity as target. Kind 1 only hides the
     * banner, and the default branch does the opposite: it makes dBannerLayout visible and hides
     * adPlaceholder.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError adLoadError) {
        StartActivity startActivity;
        HomeActivity homeActivity;
        MyCreationActivity myCreationActivity;
        SelectImageActivity selectImageActivity;
        ShareVideoActivity shareVideoActivity;
        ImageEditActivity imageEditActivity;
        SelectMusicActivity selectMusicActivity;
        ActVideoGallary actVideoGallary;

        // Both callbacks copy the field into a local and cast that, so every branch works on the
        // one host given to the constructor.
        AppCompatActivity host = this.host;

        switch (kind) {
            case 0:

                actVideoGallary = (ActVideoGallary) host;
                actVideoGallary.bannerLayout.setVisibility(View.GONE);
                actVideoGallary.customAdLayout.setVisibility(View.VISIBLE);
                AdConfig.showCustomAd(actVideoGallary, actVideoGallary.customAdView);
                return;

            case 1:

                homeActivity = (HomeActivity) host;
                homeActivity.bannerLayout.setVisibility(View.GONE);
                return;

            case 2:
                // The image edit and my creation branches pass bannerAdLayout to showCustomAd,
                // while the gallery, select image, select music and share video branches pass
                // customAdView.
                imageEditActivity = (ImageEditActivity) host;
                imageEditActivity.adBannerLayout.setVisibility(View.GONE);
                imageEditActivity.customAdLayout.setVisibility(View.VISIBLE);
                AdConfig.showCustomAd(imageEditActivity, imageEditActivity.bannerAdLayout);
                return;

            case 3:

                myCreationActivity = (MyCreationActivity) host;
                myCreationActivity.adBannerLayout.setVisibility(View.GONE);
                myCreationActivity.customAdLayout.setVisibility(View.VISIBLE);
                AdConfig.showCustomAd(myCreationActivity, myCreationActivity.bannerAdLayout);
                return;

            case 4:

                selectImageActivity = (SelectImageActivity) host;
                selectImageActivity.bannerLayout.setVisibility(View.GONE);
                selectImageActivity.customAdLayout.setVisibility(View.VISIBLE);
                AdConfig.showCustomAd(selectImageActivity, selectImageActivity.customAdView);
                return;

            case 5:

                selectMusicActivity = (SelectMusicActivity) host;
                selectMusicActivity.bannerLayout.setVisibility(View.GONE);
                selectMusicActivity.customAdLayout.setVisibility(View.VISIBLE);
                AdConfig.showCustomAd(selectMusicActivity, selectMusicActivity.customAdView);
                return;

            case 6:

                shareVideoActivity = (ShareVideoActivity) host;
                shareVideoActivity.bannerLayout.setVisibility(View.GONE);
                shareVideoActivity.customAdLayout.setVisibility(View.VISIBLE);
                AdConfig.showCustomAd(shareVideoActivity, shareVideoActivity.customAdView);
                return;

            default:

                startActivity = (StartActivity) host;
                startActivity.findViewById(R.id.dBannerLayout).setVisibility(View.VISIBLE);
                startActivity.adPlaceholder.setVisibility(View.GONE);
        }
    }

    /**
     * On a successful load the host's txt_ad view is looked up by id and hidden for kinds 0 to 5;
     * kind 6 and any other value leave the screen unchanged.
     */
    @Override
    public final void onAdLoaded() {
        SelectMusicActivity selectMusicActivity;
        SelectImageActivity selectImageActivity;
        MyCreationActivity myCreationActivity;
        ImageEditActivity imageEditActivity;
        HomeActivity homeActivity;
        ActVideoGallary actVideoGallary;
        AppCompatActivity host = this.host;
        switch (kind) {
            case 0:

                actVideoGallary = (ActVideoGallary) host;
                actVideoGallary.findViewById(R.id.txt_ad).setVisibility(View.GONE);
                return;

            case 1:

                homeActivity = (HomeActivity) host;
                homeActivity.findViewById(R.id.txt_ad).setVisibility(View.GONE);
                return;

            case 2:

                imageEditActivity = (ImageEditActivity) host;
                imageEditActivity.findViewById(R.id.txt_ad).setVisibility(View.GONE);
                return;

            case 3:

                myCreationActivity = (MyCreationActivity) host;
                myCreationActivity.findViewById(R.id.txt_ad).setVisibility(View.GONE);
                return;

            case 4:

                selectImageActivity = (SelectImageActivity) host;
                selectImageActivity.findViewById(R.id.txt_ad).setVisibility(View.GONE);
                return;

            case 5:

                selectMusicActivity = (SelectMusicActivity) host;
                selectMusicActivity.findViewById(R.id.txt_ad).setVisibility(View.GONE);
                return;

            // Kind 6 and the start screen have no step after a successful load.
            default:

        }
    }
}
