/*
 * Lists the device's videos by folder. onCreate clears the static videoFolders list and starts
 * VideoGalleryLoadTask kind 0 on a new thread to fill it. showFolders, run on the UI thread once
 * the scan ends, then binds the folder row and a thumbnail grid for the first folder. The list is
 * static, so RowClickListener kind 1 reads it by index: folder at adapter.selectedPosition, then
 * video at position. The ad branch is chosen by comparing SplashActivity.adProvider with
 * defaultAdProvider.
 */
package com.syrevio.videomaker.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.R;
import com.syrevio.videomaker.model.ImageFolder;

import com.google.android.gms.ads.AdView;

import app.ads.util.AdConfig;
import app.compat.ClickDispatcher;
import app.ui.GalleryAdapter;
import app.ui.ThumbnailAdapter;
import app.ui.VideoGalleryLoadTask;

import java.io.File;
import java.util.ArrayList;

/**
 * Video gallery: the device videos grouped by folder; a tapped video opens the video editor.
 */
public class ActVideoGallary extends AppCompatActivity {
    // Video folders (ImageFolder of FrameItem path/duration) found by the MediaStore scan.
    public static ArrayList videoFolders = new ArrayList();

    // Scratch flag of the folder scan.
    public boolean folderFound;
    /**
     * folderRecycler is the horizontal folder row and thumbnailRecycler the 3-column video grid;
     * both get their layout managers in onCreate and their adapters only in showFolders.
     */
    public RecyclerView folderRecycler, thumbnailRecycler;
    public GalleryAdapter folderAdapter;
    public ThumbnailAdapter thumbnailAdapter;
    public TextView folderTitle;
    public AdView adView;
    public FrameLayout adViewContainer, bannerLayout, customAdLayout, customAdView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_gallary);
        findViewById(R.id.ll_dBack).setOnClickListener(new ClickDispatcher(7, this));
        this.folderTitle = findViewById(R.id.dFolderName);
        this.folderRecycler = findViewById(R.id.dFolderRecycle);
        this.thumbnailRecycler = findViewById(R.id.dVideoRecycle);
        this.folderRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.thumbnailRecycler.setLayoutManager(new GridLayoutManager(this, 3));

        // The static list would otherwise keep the folders of the last visit.
        videoFolders.clear();
        // The scan thread must start after the clear above; the other order could wipe folders it
        // had already added.
        new Thread(new VideoGalleryLoadTask(this, 0)).start();

        this.bannerLayout = findViewById(R.id.dAdBanner);
        this.customAdLayout = findViewById(R.id.dAdCustom);
        this.customAdView = findViewById(R.id.main_bannerAdLayout);
        // equals is called on adProvider, so it must be non-null when this screen opens.
        if (SplashActivity.adProvider.equals(SplashActivity.defaultAdProvider)) {
            this.bannerLayout.setVisibility(View.VISIBLE);
            this.customAdLayout.setVisibility(View.GONE);
            this.adViewContainer = findViewById(R.id.ad_view_container);
            // post queues the banner task on the UI thread, so it runs after onCreate returns and
            // the container is attached.
            this.adViewContainer.post(new VideoGalleryLoadTask(this, 1));
            return;
        }
        this.bannerLayout.setVisibility(View.GONE);
        findViewById(R.id.txt_ad).setVisibility(View.GONE);
        this.customAdLayout.setVisibility(View.VISIBLE);
        AdConfig.showCustomAd(this, this.customAdView);
    }

    /**
     * The folder scan is done (UI thread): lists the folders and opens the first one.
     */
    public final void showFolders() {
        this.folderAdapter = new GalleryAdapter(this);
        this.folderRecycler.setAdapter(this.folderAdapter);
        // With no folders, only the folder adapter is set; thumbnailAdapter, the grid and the
        // title stay unset, so later code reading thumbnailAdapter must allow null.
        if (videoFolders.size() > 0) {
            this.thumbnailAdapter = new ThumbnailAdapter(this, 0, 0);
            this.thumbnailRecycler.setAdapter(this.thumbnailAdapter);
            // The title is the last path segment: a folderName of /storage/emulated/0/DCIM/Camera
            // shows Camera.
            this.folderTitle.setText(new File(((ImageFolder) videoFolders.get(0)).folderName).getName());
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Nothing in this class assigns adView, so each lifecycle hook checks it for null before
        // forwarding.
        if (this.adView != null) {
            this.adView.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.adView != null) {
            this.adView.destroy();
        }
    }
}
