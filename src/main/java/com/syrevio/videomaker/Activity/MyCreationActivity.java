/*
 * Builds a two-column grid of the files found in ExportUtils.videoDir, sorted by
 * FileLastModifiedComparator.REVERSE_ORDER. The files are read once, in onCreate. Their absolute
 * paths go to an EffectAdapter whose taps go to an ImageSelectListener with code 15. The banner
 * area is revealed only when at least one file exists, and adView pause, resume and destroy are
 * forwarded when it has been set.
 */
package com.syrevio.videomaker.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.UiRunnable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.EffectAdapter;

import com.google.android.gms.ads.AdView;

import app.compat.ClickDispatcher;
import androidx.appcompat.app.AppCompatActivity;

import selection.ImageSelectListener;

import com.syrevio.videomaker.R;

import app.ads.util.AdConfig;
import app.ads.util.ExportUtils;
import app.ads.util.FileLastModifiedComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists saved creations from ExportUtils.videoDir in a two-column grid, or shows a "no video"
 * message when there are none.
 */
public class MyCreationActivity extends AppCompatActivity {
    /**
     * bannerAdLayout starts hidden and is made visible only when the list is non-empty, so an
     * empty folder shows no ad space.
     */
    public FrameLayout adBannerLayout, customAdLayout, adViewContainer, bannerAdLayout;
    public RecyclerView creationRecycler;
    public TextView noVideoText;
    /**
     * Raw list of absolute path strings in the comparator's order; the adapter is built on this
     * exact list.
     */
    public ArrayList videoPaths;
    public EffectAdapter creationAdapter;
    public AdView adView;
    /**
     * Lower bound for the file count: listing must return more than this many files, so an empty
     * array falls through to the "no video" state.
     */
    public static final int NO_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        this.creationRecycler = findViewById(R.id.dMyCreationRecycle);
        this.noVideoText = findViewById(R.id.dNoVideo);
        // Code 8 selects what this ClickDispatcher does for the back button.
        findViewById(R.id.ll_dBack).setOnClickListener(new ClickDispatcher(8, this));

        // setHasFixedSize is set because the grid's size is not driven by its item count.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        this.creationRecycler.setHasFixedSize(true);
        this.creationRecycler.setLayoutManager(layoutManager);

        bannerAdLayout = findViewById(R.id.main_bannerAdLayout);
        bannerAdLayout.setVisibility(View.GONE);

        // Both the base and creation directories must exist. listFiles returns null if videoDir
        // is not a readable directory; that shows the empty state like an empty folder.
        if (ExportUtils.dcimFolder.exists() && ExportUtils.videoDir.exists()) {
            File[] videoFiles = ExportUtils.videoDir.listFiles();
            if (videoFiles != null && videoFiles.length > NO_VALUE) {
                // The order comes from FileLastModifiedComparator.REVERSE_ORDER, and the adapter keeps the absolute
                // paths in that order.
                Arrays.sort(videoFiles, FileLastModifiedComparator.REVERSE_ORDER);
                // Paths are gathered into a temporary list, then copied into a fresh videoPaths,
                // so each onCreate starts from a new list.
                ArrayList paths = new ArrayList();
                for (File file : videoFiles) {
                    paths.add(file.getAbsolutePath());
                }
                this.videoPaths = new ArrayList();
                this.videoPaths.addAll(paths);
                this.creationAdapter = new EffectAdapter(this, this.videoPaths);
                this.creationRecycler.setAdapter(this.creationAdapter);
                // The tap listener is set after setAdapter; code 15 tells this ImageSelectListener
                // apart from others built with the same activity.
                this.creationAdapter.listener = new ImageSelectListener(15, this);
                this.noVideoText.setVisibility(View.GONE);
                this.creationRecycler.setVisibility(View.VISIBLE);

                adBannerLayout = findViewById(R.id.dAdBanner);
                customAdLayout = findViewById(R.id.dAdCustom);
                bannerAdLayout = findViewById(R.id.main_bannerAdLayout);
                bannerAdLayout.setVisibility(View.VISIBLE);
                if (SplashActivity.adProvider.equals(SplashActivity.defaultAdProvider)) {
                    adBannerLayout.setVisibility(View.VISIBLE);
                    customAdLayout.setVisibility(View.GONE);
                    adViewContainer = findViewById(R.id.ad_view_container);
                    // Task 26 runs after onCreate returns; the return keeps the empty-state lines
                    // below from hiding the list.
                    adViewContainer.post(new UiRunnable(26, this));
                    return;
                }
                adBannerLayout.setVisibility(View.GONE);
                findViewById(R.id.txt_ad).setVisibility(View.GONE);
                customAdLayout.setVisibility(View.VISIBLE);
                AdConfig.showCustomAd(this, bannerAdLayout);
                // Returning here likewise skips the empty-state lines once the custom ad is shown.
                return;
            }
        }
        // Reached when a directory is missing, can't be listed or holds no files.
        this.noVideoText.setVisibility(View.VISIBLE);
        this.creationRecycler.setVisibility(View.GONE);
    }


    @Override
    public final void onPause() {
        super.onPause();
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

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
