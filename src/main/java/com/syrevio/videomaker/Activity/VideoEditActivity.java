/*
 * Plays the chosen video in a looping VideoView while an effect's PNG frames are drawn on an
 * ImageView above it, with frame and sticker lists, a sticker layer and a banner or custom ad
 * around it. The frames are driven by a runnable that reposts itself on the static main-thread
 * handler. onCreate wires the tool buttons to VideoEditClickListener kinds 0 to 8 and builds the
 * effect list by calling VideoEditCallback as if the download screen had returned result 100. It
 * then starts playback. loadFolder swaps in a new frame list and showSlide steps through it.
 * Pausing and leaving the screen cancel the pending frame runnable so the overlay stops with the
 * video.
 */
package com.syrevio.videomaker.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.syrevio.videomaker.R;
import com.syrevio.videomaker.StickerView.StickerView;
import com.syrevio.videomaker.Util.AssetUtils;
import com.syrevio.videomaker.Util.MyApplication;
import com.syrevio.videomaker.model.ImageStore;
import com.syrevio.videomaker.nativetempltegoogle.TemplateView;

import com.google.android.gms.ads.AdView;

import app.adapter.EffectAdapter;
import app.adapter.ResourceListAdapter;
import app.ads.util.AdConfig;
import app.ads.util.ExportUtils;
import app.ads.util.RecyclerClickListener;
import app.tasks.TaskRunnable;
import app.ui.AdLoaderTask;
import app.ui.NativeAdCallback;
import app.ui.VideoEditCallback;
import app.ui.VideoEditClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import player.VideoPlayer;

/**
 * Video editor: plays a gallery video under an overlay effect (PNG sequence), a frame, stickers and
 * text, and exports them together with FFmpeg.
 */
public class VideoEditActivity extends AppCompatActivity {
    /**
     * Static and replaced on every onCreate; the frame loop and loadFolder post to whichever
     * handler was created last.
     */
    public static Handler mainHandler;
    /**
     * Static, so code outside this activity can reach the sticker layer; it is reset through
     * ExportUtils right after being found.
     */
    public static StickerView stickerView;

    /**
     * Registered from the constructor, before the activity is started, as AndroidX requires for
     * result launchers.
     */
    public ActivityResultLauncher<Intent> resultLauncher;
    public ImageStore intentData;
    // videoPath: the video being edited (FFmpeg input 0).
    public String videoPath, folderPath, folderName, overlayPath;
    public VideoPlayer player;
    public VideoView videoView;
    public Dialog loadingDialog;
    public Runnable slideRunnable;
    /**
     * True while video and overlay should run; playVideo and togglePlayback set it, and loadFolder
     * posts the frame loop only when it is set.
     */
    public boolean isPlaying;
    // The effect PNG sequence shown over the video, advanced by slideRunnable.
    public ArrayList imagePaths = new ArrayList();
    /**
     * slideIndex is the next frame to draw, lastIndex the last valid index (-1 for an empty
     * folder), currentFolderIndex the folder loadFolder opens.
     */
    public int slideIndex, lastIndex, currentFolderIndex;
    public ImageView overlayImage, frameImageView, playPauseButton;
    public FrameLayout bitmapFrame;
    public LinearLayout effectLayout, stickerLayout, frameLayout;
    public RecyclerView effectRecycler, frameRecycler, stickerRecycler;
    public EffectAdapter effectAdapter;
    public ResourceListAdapter frameAdapter, stickerAdapter;
    public String[] frameNames, stickerNames;
    public NativeAd nativeAd;
    public TemplateView templateView;
    public AdView adView;
    public FrameLayout adContainer, adBannerLayout, adCustomLayout, bannerAdLayout;

    public VideoEditActivity() {
        // Result 100 from the effect download screen rebuilds the effect list.
        this.resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new VideoEditCallback(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_edit);
        // A missing extra falls back to a new ImageStore, so videoPath then comes from that
        // object's default path.
        this.intentData = (ImageStore) getIntent().getSerializableExtra("mIntentData");
        if (this.intentData == null) {
            this.intentData = new ImageStore();
        }
        this.videoPath = this.intentData.path;
        // Created before the effect list is built below, because loadFolder and the frame loop
        // post to it.
        mainHandler = new Handler(Looper.getMainLooper());

        this.videoView = findViewById(R.id.dVideoView);
        this.overlayImage = findViewById(R.id.dOvrlayTransImage);
        this.frameImageView = findViewById(R.id.dFrameImage);
        this.bitmapFrame = findViewById(R.id.dBitmapFrame);
        this.playPauseButton = findViewById(R.id.dPlayPause);
        this.effectLayout = findViewById(R.id.dEffectLiner);
        this.stickerLayout = findViewById(R.id.dStickerLiner);
        this.frameLayout = findViewById(R.id.dFrameLiner);
        this.effectRecycler = findViewById(R.id.dEffectRecycle);
        this.frameRecycler = findViewById(R.id.dFrameRecycle);
        this.stickerRecycler = findViewById(R.id.dStickerRecycle);
        this.templateView = (TemplateView) findViewById(R.id.my_template);
        this.templateView.setVisibility(View.GONE);

        // The tool buttons share one listener class; the second argument picks the action, 0 to 8
        // in the order wired here.
        findViewById(R.id.dMoreEffectImage).setOnClickListener(new VideoEditClickListener(this, 0));
        findViewById(R.id.ll_dBack).setOnClickListener(new VideoEditClickListener(this, 1));
        findViewById(R.id.dText).setOnClickListener(new VideoEditClickListener(this, 2));
        findViewById(R.id.dFrame).setOnClickListener(new VideoEditClickListener(this, 3));
        findViewById(R.id.dSticker).setOnClickListener(new VideoEditClickListener(this, 4));
        findViewById(R.id.dEffect).setOnClickListener(new VideoEditClickListener(this, 5));
        this.playPauseButton.setOnClickListener(new VideoEditClickListener(this, 6));
        findViewById(R.id.dPlayPauseRelative).setOnClickListener(new VideoEditClickListener(this, 7));
        findViewById(R.id.dSave).setOnClickListener(new VideoEditClickListener(this, 8));

        stickerView = findViewById(R.id.dStickerView);
        ExportUtils.resetStickerView(stickerView);

        this.frameNames = AssetUtils.loadFrameNames(this);
        this.stickerNames = AssetUtils.loadStickerNames(this);
        this.frameAdapter = new ResourceListAdapter(this.frameNames, this, 1);
        this.frameRecycler.setHasFixedSize(true);
        this.frameRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.frameRecycler.setAdapter(this.frameAdapter);
        // Frame taps go through NativeAdCallback and sticker taps through VideoEditCallback, both
        // detected by a RecyclerClickListener on the application context.
        this.frameRecycler.addOnItemTouchListener(new RecyclerClickListener(getApplicationContext(), new NativeAdCallback(this)));
        this.stickerAdapter = new ResourceListAdapter(this.stickerNames, this, 2);
        this.stickerRecycler.setHasFixedSize(true);
        this.stickerRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.stickerRecycler.setAdapter(this.stickerAdapter);
        this.stickerRecycler.addOnItemTouchListener(new RecyclerClickListener(getApplicationContext(), new VideoEditCallback(this)));
        // The effect panel is the one open when the screen starts.
        showLayout(this.effectLayout);

        // The player wraps the same VideoView that playVideo below points at the file.
        this.player = new VideoPlayer(this.videoView);
        // The effect list is built as after a download, opening the first effect.
        MyApplication.effectChanged = true;
        new VideoEditCallback(this).onActivityResult(new ActivityResult(100, null));
        // The flag is raised only around this one call and cleared at once, so it is false again
        // for any later result.
        MyApplication.effectChanged = false;
        // Playback starts only after the effect list has been built above.
        playVideo(this.videoPath);

        this.adBannerLayout = findViewById(R.id.dAdBanner);
        this.adCustomLayout = findViewById(R.id.dAdCustom);
        this.bannerAdLayout = findViewById(R.id.main_bannerAdLayout);
        // The network banner is used only when the configured ad network matches the default name;
        // otherwise the custom ad takes its place and the ad label is hidden.
        if (SplashActivity.adProvider.equals(SplashActivity.defaultAdProvider)) {
            this.adBannerLayout.setVisibility(View.VISIBLE);
            this.adCustomLayout.setVisibility(View.GONE);
            this.adContainer = findViewById(R.id.ad_view_container);
            // post queues the loader on the UI thread instead of running it inside onCreate; the
            // return skips the custom-ad branch.
            this.adContainer.post(new AdLoaderTask(4, this));
            return;
        }
        this.adBannerLayout.setVisibility(View.GONE);
        findViewById(R.id.txt_ad).setVisibility(View.GONE);
        this.adCustomLayout.setVisibility(View.VISIBLE);
        AdConfig.showCustomAd(this, this.bannerAdLayout);
    }

    /**
     * Opens effect folder currentFolderIndex of folders: its frames are
     * <folder>/<name><formatIndex>/<name>_NNN.png, shown in file name order.
     */
    public final void loadFolder(ArrayList folders) {
        // The old runnable is removed before slideRunnable is replaced, because once the field
        // points at the new one the old loop could no longer be cancelled and would keep drawing
        // the old frames.
        if (this.slideRunnable != null) {
            mainHandler.removeCallbacks(this.slideRunnable);
        }
        String folder = (String) folders.get(this.currentFolderIndex);
        // Example: folder "/e/Love" with formatIndex 2 gives folderName "Love" and folderPath
        // "/e/Love/Love2".
        this.folderName = folder.substring(folder.lastIndexOf('/') + 1);
        this.folderPath = folder + "/" + this.folderName + MyApplication.formatIndex;
        this.imagePaths = new ArrayList();
        File[] files = new File(this.folderPath).listFiles();
        // listFiles returns null when the path is not a readable directory; the list then stays
        // empty and showSlide draws nothing.
        if (files != null) {
            // File sorting compares path names as text, so frame order holds only while the
            // numbers share a width: "_010" follows "_009", but "_10" sorts before "_9".
            Arrays.sort(files);
            for (File file : files) {
                this.imagePaths.add(file.getAbsolutePath());
            }
        }
        this.slideIndex = 0;
        this.lastIndex = this.imagePaths.size() - 1;
        this.slideRunnable = new TaskRunnable(this, 9, this.imagePaths);
        // While paused the new runnable is only stored; nothing posts it here.
        if (this.isPlaying) {
            mainHandler.post(this.slideRunnable);
        }
    }

    // Shows the next overlay frame and schedules the one after it (9 frames a second).
    public final void showSlide(ArrayList list) {
        // An empty list ends the loop here: nothing is drawn and nothing is rescheduled.
        if (list.size() == 0) {
            return;
        }
        // Each tick decodes the frame file afresh; no bitmap is kept between frames. Example: with
        // 30 frames and slideIndex 29, frame 29 is drawn and the index wraps to 0 below.
        this.overlayImage.setImageBitmap(BitmapFactory.decodeFile((String) list.get(this.slideIndex)));
        // Wraps here too: Play (TaskRunnable kind 10) shows the next frame without kind 9's wraparound.
        this.slideIndex = (this.slideIndex + 1) % list.size();
        // Removing before posting keeps at most one copy pending; two copies would each repost and
        // double the frame rate.
        mainHandler.removeCallbacks(this.slideRunnable);
        // 1000 / 9 is integer division, so frames are 111 ms apart.
        mainHandler.postDelayed(this.slideRunnable, 1000 / 9);
    }

    public final void playVideo(String path) {
        this.videoView.setVideoPath(path);
        // Looping is set in the prepared callback because the MediaPlayer exists only once the
        // VideoView has prepared the file.
        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setLooping(true);
            }
        });
        // isPlaying is set before TaskRunnable kind 10 runs, the same order as the resume branch
        // of togglePlayback.
        this.isPlaying = true;
        new TaskRunnable(this, 10, this.player).run();
    }

    public final void togglePlayback() {
        // Pausing clears the flag, cancels the pending overlay frame, stops the player and shows
        // the play button; the resume branch leaves the rest to TaskRunnable kind 10.
        if (this.isPlaying) {
            this.isPlaying = false;
            mainHandler.removeCallbacks(this.slideRunnable);
            this.player.setPlaying(false);
            this.playPauseButton.setVisibility(View.VISIBLE);
            return;
        }
        this.isPlaying = true;
        new TaskRunnable(this, 10, this.player).run();
    }

    // Shows one tool panel and hides the others.
    public final void showLayout(LinearLayout layout) {
        // All three panels are hidden first, so passing any one of them leaves exactly that one
        // visible.
        this.effectLayout.setVisibility(View.GONE);
        this.stickerLayout.setVisibility(View.GONE);
        this.frameLayout.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The isPlaying check makes this call a pause only; calling togglePlayback while paused
        // would restart playback.
        if (this.isPlaying) {
            togglePlayback();
        }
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
        // The runnable was built with this activity and the static handler outlives it, so the
        // pending frame is removed to stop the loop drawing into a destroyed screen.
        if (this.slideRunnable != null) {
            mainHandler.removeCallbacks(this.slideRunnable);
        }
        // nativeAd and adView stay null when no ad was set on them, hence the checks.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        if (this.adView != null) {
            this.adView.destroy();
        }
    }

    @Override
    public final void onBackPressed() {
        // Cancelled before leaving so the frame loop does not keep running after the screen is
        // gone.
        if (this.slideRunnable != null) {
            mainHandler.removeCallbacks(this.slideRunnable);
        }
        super.onBackPressed();
    }
}
