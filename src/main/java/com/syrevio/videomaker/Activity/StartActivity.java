package com.syrevio.videomaker.Activity;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.R;
import com.syrevio.videomaker.Util.MyApplication;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import app.adapter.EffectAdapter;
import app.ads.util.AdConfig;
import app.ui.AdLoadListener;
import app.ui.DialogDismissListener;
import app.ui.StartClickListener;

import media.codec.ItemSelectListener;

import y5.PermissionUtils;

/**
 * Start screen: "Start" opens the home screen and "My Creation" the saved videos, each after the
 * storage permissions are granted and the interstitial is closed. Lists the promoted apps and asks
 * before leaving the app.
 */
public class StartActivity extends AppCompatActivity {
    public MyApplication app;
    public String[] permissions;
    public View adPlaceholder;
    public RecyclerView apiRecycler;
    public EffectAdapter apiAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        this.app = (MyApplication) getApplication();

        // Android 13 splits the storage read permission by media type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.permissions = new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"};
        } else {
            // Before Android 13 the read and write pair is asked instead.
            this.permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        }

        // The second argument picks the action: 0 for Start, 1 for My Creation.
        findViewById(R.id.dStart).setOnClickListener(new StartClickListener(this, 0));
        findViewById(R.id.dMyCreation).setOnClickListener(new StartClickListener(this, 1));

        // Start and My Creation show the interstitial first: it is loaded here when the network is named.
        AdConfig.getInstance(this).loadInterstitial(this);
        this.adPlaceholder = findViewById(R.id.dAdPlaceholder);
        FrameLayout bannerLayout = findViewById(R.id.dBannerLayout);
        // Network banner only when the config named the default provider; otherwise the banner
        // area is GONE and takes no space.
        if (SplashActivity.adProvider.equals(SplashActivity.defaultAdProvider)) {
            // The network's banner; the placeholder stands until it fails (AdLoadListener's StartActivity kind).
            AdView banner = new AdView(this);
            banner.setAdUnitId("YOUR_AD_UNIT_ID");
            // Anchored adaptive size for the current screen width in dp, so the banner's height
            // fits this width and orientation.
            banner.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, getResources().getConfiguration().screenWidthDp));
            bannerLayout.addView(banner);
            banner.loadAd(new AdRequest(new AdRequest.Builder(29)));
            banner.setAdListener(new AdLoadListener(this, 7));
        } else {
            bannerLayout.setVisibility(View.GONE);
        }

        // Promoted apps from the splash config; the row tap opens the app's store link.
        this.apiRecycler = findViewById(R.id.dApiRecycle);
        this.apiRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        this.apiAdapter = new EffectAdapter(this, SplashActivity.cachedItems, new ItemSelectListener(19, this), 4);
        this.apiRecycler.setAdapter(this.apiAdapter);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The outcome of the storage prompt is handled in PermissionUtils, keyed by requestCode.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    // Back asks before leaving: "No" closes the dialog, "Yes" closes the app.
    @Override
    public final void onBackPressed() {
        // super is never called, so Back never leaves this screen directly; only "Yes" does. A new
        // dialog is built on each press.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.findViewById(R.id.dNo).setOnClickListener(new DialogDismissListener(this, dialog, 0));
        dialog.findViewById(R.id.dYes).setOnClickListener(new DialogDismissListener(this, dialog, 1));
        dialog.show();
    }
}
