package app.ads.util;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.datepicker.x_2;
import com.syrevio.videomaker.Activity.SplashActivity;
import com.syrevio.videomaker.R;

import adextras.AdExtrasBuilder;
import adrequest.AdRequest;
import app.compat.BaseActivity;
import interstitial.InterstitialAd;
import promo.AppItem;

import java.util.ArrayList;
import java.util.Random;

/**
 * Process-wide singleton holding the current interstitial and the activity used to show it.
 */
public final class AdConfig {
    public static BaseActivity adContext;
    public static AdConfig instance;
    public InterstitialAd interstitialAd;
    public AdCloseListener closeListener;
    public static String adClosedFlag = "false";
    public static String adRequestedFlag = "false";
    public static String adShownFlag = "false";


    /**
     * Shows one random cached promo. The same index feeds icon, title, description and click
     * handler. An empty cache hides the frame, and exceptions are printed, not thrown.
     */
    public static void showRandomPromo(Activity activity, FrameLayout frameLayout) {
        try {
            ArrayList arrayList = SplashActivity.cachedItems;
            if (arrayList.size() != 0) {
                frameLayout.setVisibility(View.VISIBLE);
                // nextInt(size) gives 0..size-1. The size check above matters because nextInt(0)
                // throws.
                int nextInt = new Random().nextInt(arrayList.size());
                ImageView imageView = (ImageView) activity.findViewById(R.id.iv_diaIcon);
                ((com.bumptech.glide.m_2) com.bumptech.glide.b_2.b(activity).b(activity)
                        .m(((AppItem) arrayList.get(nextInt)).iconUrl).j()).B(imageView);
                ((TextView) activity.findViewById(R.id.txt_diaTitle)).setText(((AppItem) arrayList.get(nextInt)).title);
                LinearLayout linearLayout = (LinearLayout) activity.findViewById(R.id.ll_diaInstall);
                ((TextView) activity.findViewById(R.id.txt_diaDescription)).setText(((AppItem) arrayList.get(nextInt)).description);
                linearLayout.setOnClickListener(new x_2(nextInt, activity));
                return;
            }
            frameLayout.setVisibility(View.GONE);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Every call replaces adContext with the latest activity, even when the instance already
     * exists.
     */
    public static AdConfig getInstance(BaseActivity baseActivity) {
        if (instance == null) {
            instance = new AdConfig();
        }
        adContext = baseActivity;
        return instance;
    }

    public final void loadInterstitial(BaseActivity baseActivity) {
        // Loads only when adProvider equals expectedAdProvider; adProvider must be non-null.
        if (SplashActivity.adProvider.equals(SplashActivity.expectedAdProvider)) {
            AdExtrasBuilder extras = new AdExtrasBuilder(29);
            InterstitialAd.load(baseActivity, "YOUR_AD_UNIT_ID", new AdRequest(extras), new AdLoadCallback(this));
        }
    }

    /**
     * The listener is stored before showing so it is available when the ad closes. Without a
     * loaded ad, it runs at once.
     */
    public final void showAd(AdCloseListener adCloseListener) {
        this.closeListener = adCloseListener;
        InterstitialAd ad = this.interstitialAd;
        if (ad != null) {
            ad.show(adContext);
        } else {
            adCloseListener.onAdClosed();
        }
    }


}
