/*
 * Keeps one shared interstitial ad and fills a house-ad card from cached app items. getInstance
 * stores the calling activity in a static field. loadInterstitial starts a load whose callback
 * writes interstitialAd. show then displays that ad on the stored activity, or calls the close
 * listener straight away when nothing has loaded. getInstance must therefore run before show, so
 * that adContext is set.
 */
package app.ads.util;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.datepicker.RowClickListener;
import com.syrevio.videomaker.Activity.SplashActivity;
import com.syrevio.videomaker.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.syrevio.videomaker.model.AppItem;

import java.util.ArrayList;
import java.util.Random;

public final class AdConfig {
    /**
     * Static and overwritten by every getInstance call, so show always uses the activity passed
     * most recently.
     */
    public static AppCompatActivity adContext;
    public static AdConfig instance;
    public InterstitialAd interstitialAd;
    public AdCloseListener closeListener;
    /**
     * These flags are strings rather than booleans, and each starts as "false". They are public
     * static, so any code can change them.
     */
    public static String adClosedFlag = "false";
    public static String adRequestedFlag = "false";
    public static String adShownFlag = "false";
    // Flags of the remote config ("isstart", "isfirst", "isskip"), stored by the splash request.
    public static String isStart = "false";
    public static String isFirst = "false";
    public static String isSkip = "false";


    /**
     * Picks one random entry from SplashActivity.cachedItems and fills the given activity's dialog
     * views with its icon, name and description. An empty list hides the frame instead. Any
     * exception, including one from a null list, is only printed.
     */
    public static void showCustomAd(Activity activity, FrameLayout frameLayout) {
        try {
            ArrayList items = SplashActivity.cachedItems;
            if (items.size() != 0) {
                frameLayout.setVisibility(View.VISIBLE);
                // nextInt(size) gives 0 to size-1, so 3 items give index 0, 1 or 2. The same index
                // is used for every field, so icon, title and description all come from one item.
                int index = new Random().nextInt(items.size());
                ImageView imageView = activity.findViewById(R.id.iv_diaIcon);
                Glide.with(activity)
                        .load(((AppItem) items.get(index)).iconUrl).into(imageView);
                ((TextView) activity.findViewById(R.id.txt_diaTitle)).setText(((AppItem) items.get(index)).name);
                LinearLayout installButton = activity.findViewById(R.id.ll_diaInstall);
                ((TextView) activity.findViewById(R.id.txt_diaDescription)).setText(((AppItem) items.get(index)).description);
                installButton.setOnClickListener(new RowClickListener(index, activity));
                return;
            }
            frameLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the single instance lazily on the first call. Later calls return that same instance
     * but still replace adContext.
     */
    public static AdConfig getInstance(AppCompatActivity baseActivity) {
        if (instance == null) {
            instance = new AdConfig();
        }
        adContext = baseActivity;
        return instance;
    }

    public final void loadInterstitial(AppCompatActivity baseActivity) {
        // Loads only when adProvider equals defaultAdProvider; adProvider must be non-null.
        if (SplashActivity.adProvider.equals(SplashActivity.defaultAdProvider)) {
            AdRequest.Builder builder = new AdRequest.Builder(29);
            InterstitialAd.load(baseActivity, "YOUR_AD_UNIT_ID", new AdRequest(builder), new AdLoadCallback(this));
        }
    }

    public final void show(AdCloseListener adCloseListener) {
        // The listener is stored whether or not an ad is loaded, and it replaces any earlier one.
        this.closeListener = adCloseListener;
        InterstitialAd ad = this.interstitialAd;
        if (ad != null) {
            ad.show(adContext);
        } else {
            adCloseListener.onAdClosed();
        }
    }


}
