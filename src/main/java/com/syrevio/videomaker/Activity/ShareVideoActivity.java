/*
 * Plays the finished video from the ImageStore path at once and wires five buttons to
 * ShareClickListener codes 0 to 4 for back and the share targets. With the default ad provider it
 * requests a native ad. A load goes to ItemSelectListener code 26 and a failure goes to
 * AdLoadListener code 6. Any other provider shows the custom ad view instead. onDestroy frees the
 * native ad if one was stored.
 */
package com.syrevio.videomaker.Activity;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.internal.ads.NativeAdListenerWrapper;
import com.google.android.gms.internal.ads.MediationAdapterCreator;
import com.syrevio.videomaker.R;
import com.syrevio.videomaker.model.ImageStore;

import adclient.AdClientHub;
import adclient.AdListenerWrapper;
import adclient.AdLoaderCall;
import adclient.AdRequestData;
import adclient.AdRequestSettings;
import adclient.RemoteLoaderBuilder;
import adlog.AdLog;
import com.google.android.gms.ads.AdLoader;
import app.ads.util.AdConfig;
import app.ui.AdLoadListener;
import app.ui.ShareClickListener;

import media.codec.ItemSelectListener;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Result screen: plays the saved video and shares it to WhatsApp, Facebook, Instagram or any app.
 */
public class ShareVideoActivity extends AppCompatActivity {
    public String videoPath;
    public VideoView videoView;
    public View mainAdLayout;
    public FrameLayout customAdLayout, bannerLayout, customAdView;
    public NativeAd nativeAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_video);
        // The intent must carry an ImageStore; its path is the only value read here.
        this.videoPath = ((ImageStore) getIntent().getSerializableExtra("mIntentData")).path;

        findViewById(R.id.ll_dBack).setOnClickListener(new ShareClickListener(this, 0));
        findViewById(R.id.dWhatsapp).setOnClickListener(new ShareClickListener(this, 1));
        findViewById(R.id.dFacebook).setOnClickListener(new ShareClickListener(this, 2));
        findViewById(R.id.dInstagram).setOnClickListener(new ShareClickListener(this, 3));
        findViewById(R.id.dShare).setOnClickListener(new ShareClickListener(this, 4));

        this.videoView = findViewById(R.id.dVideoView);
        this.videoView.setVideoPath(this.videoPath);
        // Playback starts as soon as the path is set, and no media controls are attached.
        this.videoView.start();

        // The native ad slot stays hidden until an ad loads; the app's own promo fills the space.
        this.mainAdLayout = findViewById(R.id.dAdNative);
        this.bannerLayout = findViewById(R.id.dAdBanner);
        this.customAdLayout = findViewById(R.id.dAdCustom);
        this.customAdView = findViewById(R.id.main_bannerAdLayout);
        this.mainAdLayout.setVisibility(View.GONE);
        if (SplashActivity.adProvider.equals(SplashActivity.defaultAdProvider)) {
            // The network's native ad (ItemSelectListener.onNativeAdLoaded); its failure shows the promo (AdLoadListener kind 6).
            RemoteLoaderBuilder builder = (RemoteLoaderBuilder) new AdLoaderCall(AdClientHub.instance.loaderFactory, this,
                    "YOUR_NATIVE_AD_UNIT_ID", new MediationAdapterCreator()).perform(this, false);
            // Setting the callbacks can throw RemoteException. It is reported as code 5 and no ad
            // is requested, so the native slot stays hidden.
            try {
                builder.setNativeAdCallback(new NativeAdListenerWrapper(1, new ItemSelectListener(26, this)));
                builder.setAdListener(new AdListenerWrapper(new AdLoadListener(this, 6)));
                // The request is sent only after both callbacks are set.
                new AdLoader(this, builder.build()).load(new AdRequestData(new AdRequestSettings()));
            } catch (RemoteException e) {
                AdLog.report(5);
            }
            // Returns so that the default provider never shows the custom ad.
            return;
        }
        // Any other provider: the banner is hidden and the custom ad view is filled.
        this.bannerLayout.setVisibility(View.GONE);
        this.customAdLayout.setVisibility(View.VISIBLE);
        AdConfig.showCustomAd(this, this.customAdView);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // nativeAd is null unless a loaded ad was stored, so only a stored ad is destroyed.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
    }
}
