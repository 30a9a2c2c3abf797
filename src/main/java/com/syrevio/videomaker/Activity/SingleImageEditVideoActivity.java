/*
 * Previews one photo under an animated effect by cycling the effect's PNG frames over it on a
 * main-thread handler while looping music plays. Tool panels add a frame, stickers and text.
 * loadAlbum opens an effect folder, rebuilds the frame list and restarts the preview through
 * togglePlayPause. The slideshow runnable and the player are the shared state: swapping or ending
 * them first removes the pending runnable, and a new player replaces the old one only after it is
 * released. Results from child screens return through the launcher registered in the constructor.
 */
package com.syrevio.videomaker.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.R;
import com.syrevio.videomaker.StickerView.StickerView;
import com.syrevio.videomaker.Util.AssetUtils;
import com.syrevio.videomaker.Util.MyApplication;
import com.syrevio.videomaker.model.ImageStore;
import com.google.android.gms.ads.nativead.NativeAd;
import com.syrevio.videomaker.nativetempltegoogle.TemplateView;

import com.google.android.gms.ads.AdView;

import app.adapter.EffectAdapter;
import app.adapter.ResourceListAdapter;
import app.ads.util.AdConfig;
import app.ads.util.ExportUtils;
import app.ads.util.RecyclerClickListener;
import app.tasks.TaskRunnable;
import app.ui.AdLoaderTask;
import app.ui.LoadImagesTask;
import app.ui.SingleImageCallback;
import app.ui.SingleImageEditClickListener;
import app.ui.SingleImageRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Single photo video: the edited photo (MyApplication.pendingItems[0]) under an overlay effect (PNG
 * sequence), a frame, stickers, text and music, exported as a 30 s video with FFmpeg.
 */
public class SingleImageEditVideoActivity extends AppCompatActivity {
    /**
     * Static, so code holding only the class can reach the sticker layer and the handler. onCreate
     * replaces both.
     */
    public static StickerView stickerView;
    public static Handler handler;
    // The open effect: frames <albumPath>/<albumName>_NNN.png.
    public static String albumName;
    public String albumPath;

    public ActivityResultLauncher<Intent> resultLauncher;
    public ImageStore imageStore;
    public Runnable slideRunnable;
    public boolean isSlideshowRunning;
    public ArrayList imagePaths = new ArrayList();
    /**
     * slideIndex is the next overlay frame to show and lastIndex the last valid one (-1 for an
     * empty effect). albumIndex selects the folder loadAlbum opens.
     */
    public int slideIndex, lastIndex, albumIndex;
    public MediaPlayer mediaPlayer;
    public Dialog loadingDialog;
    // sourceFrame: the photo with its frame and stickers, saved as FFmpeg input 0; sourceImagePath:
    // that PNG file.
    public FrameLayout sourceFrame;
    public String sourceImagePath;
    public ImageView mainImage, overlayImage, frameImage, playPauseImage;
    public LinearLayout effectLayout, frameLayout, stickerLayout;
    public RecyclerView effectRecycler, frameRecycler, stickerRecycler;
    public EffectAdapter albumAdapter;
    public ResourceListAdapter frameAdapter, stickerAdapter;
    public String[] frameNames, stickerNames;
    public NativeAd currentNativeAd;
    public TemplateView nativeTemplate;
    public AdView adView;
    public FrameLayout adContainer, bannerAdLayout, customAdLayout, mainBannerAdLayout;

    public SingleImageEditVideoActivity() {
        // Result 100 (effect downloaded, music picked) reloads the effect list and the music.
        this.resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SingleImageRefreshListener(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_image_edit_video);
        this.imageStore = (ImageStore) getIntent().getSerializableExtra("mIntentData");
        if (this.imageStore == null) {
            this.imageStore = new ImageStore();
        }
        // Bound to the main looper, so the slideshow's frame updates run on the UI thread.
        handler = new Handler(Looper.getMainLooper());

        this.sourceFrame = findViewById(R.id.dMainFrame);
        this.mainImage = findViewById(R.id.dMainImage);
        this.overlayImage = findViewById(R.id.dOvrlayTransImage);
        this.frameImage = findViewById(R.id.dFrameImage);
        this.playPauseImage = findViewById(R.id.dPlayPause);
        this.effectLayout = findViewById(R.id.dEffectLiner);
        this.frameLayout = findViewById(R.id.dFrameLiner);
        this.stickerLayout = findViewById(R.id.dStickerLiner);
        this.effectRecycler = findViewById(R.id.dEffectRecycle);
        this.frameRecycler = findViewById(R.id.dFrameRecycle);
        this.stickerRecycler = findViewById(R.id.dStickerRecycle);

        this.playPauseImage.setOnClickListener(new SingleImageEditClickListener(this, 0));
        findViewById(R.id.dSave).setOnClickListener(new SingleImageEditClickListener(this, 1));
        findViewById(R.id.ll_dBack).setOnClickListener(new SingleImageEditClickListener(this, 2));
        findViewById(R.id.dMoreEffectImage).setOnClickListener(new SingleImageEditClickListener(this, 3));
        findViewById(R.id.dMusic).setOnClickListener(new SingleImageEditClickListener(this, 4));
        findViewById(R.id.dFrame).setOnClickListener(new SingleImageEditClickListener(this, 5));
        findViewById(R.id.dSticker).setOnClickListener(new SingleImageEditClickListener(this, 6));
        findViewById(R.id.dText).setOnClickListener(new SingleImageEditClickListener(this, 7));
        findViewById(R.id.dEffect).setOnClickListener(new SingleImageEditClickListener(this, 8));
        findViewById(R.id.dPlayPauseRelative).setOnClickListener(new SingleImageEditClickListener(this, 9));

        // Without a pending bitmap the main image stays empty, and the editor still opens.
        if (MyApplication.pendingItems.size() > 0) {
            this.mainImage.setImageBitmap((Bitmap) MyApplication.pendingItems.get(0));
        }
        stickerView = findViewById(R.id.dStickerView);
        ExportUtils.resetStickerView(stickerView);

        this.frameNames = AssetUtils.loadFrameNames(this);
        this.stickerNames = AssetUtils.loadStickerNames(this);
        this.frameAdapter = new ResourceListAdapter(this.frameNames, this, 1);
        this.frameRecycler.setHasFixedSize(true);
        this.frameRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.frameRecycler.setAdapter(this.frameAdapter);
        // Frame taps go to SingleImageRefreshListener and sticker taps to SingleImageCallback,
        // each through a touch listener rather than through the adapter.
        this.frameRecycler.addOnItemTouchListener(new RecyclerClickListener(getApplicationContext(), new SingleImageRefreshListener(this)));
        this.stickerAdapter = new ResourceListAdapter(this.stickerNames, this, 2);
        this.stickerRecycler.setHasFixedSize(true);
        this.stickerRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.stickerRecycler.setAdapter(this.stickerAdapter);
        this.stickerRecycler.addOnItemTouchListener(new RecyclerClickListener(getApplicationContext(), new SingleImageCallback(this)));
        // The effect panel is the one visible on entry.
        showOnlyLayout(this.effectLayout);

        // The effect list loads in the background and, as after a download, opens the first effect.
        this.loadingDialog = ExportUtils.createProgressDialog(this);
        MyApplication.effectChanged = true;
        new LoadImagesTask(this).execute();

        this.bannerAdLayout = findViewById(R.id.dAdBanner);
        this.customAdLayout = findViewById(R.id.dAdCustom);
        this.mainBannerAdLayout = findViewById(R.id.main_bannerAdLayout);
        // The default provider posts the banner task to its container and returns. Any other
        // provider hides the banner and its label and shows the custom ad view.
        if (SplashActivity.adProvider.equals(SplashActivity.defaultAdProvider)) {
            this.bannerAdLayout.setVisibility(View.VISIBLE);
            this.customAdLayout.setVisibility(View.GONE);
            this.adContainer = findViewById(R.id.ad_view_container);
            this.adContainer.post(new AdLoaderTask(1, this));
            return;
        }
        this.bannerAdLayout.setVisibility(View.GONE);
        findViewById(R.id.txt_ad).setVisibility(View.GONE);
        this.customAdLayout.setVisibility(View.VISIBLE);
        AdConfig.showCustomAd(this, this.mainBannerAdLayout);
    }

    /**
     * Opens effect folder act.albumIndex of folders and starts the preview with the music.
     */
    public static void loadAlbum(SingleImageEditVideoActivity act, ArrayList folders) {
        if (act.slideRunnable != null) {
            // The old runnable is cancelled before the frame list is swapped; otherwise a pending
            // post would still show frames of the previous effect.
            handler.removeCallbacks(act.slideRunnable);
        }
        String folder = (String) folders.get(act.albumIndex);
        // Takes the folder's last path segment: .../effects/rain gives rain.
        albumName = folder.substring(folder.lastIndexOf('/') + 1);
        act.albumPath = folder + "/" + albumName + MyApplication.formatIndex;
        act.imagePaths = new ArrayList();
        // listFiles returns null for a missing or unreadable folder. The effect then has no frames
        // and the overlay is never set.
        File[] files = new File(act.albumPath).listFiles();
        if (files != null) {
            // Files sort lexicographically by path, so the zero-padded NNN numbers keep frame
            // order: _009 comes before _010.
            Arrays.sort(files);
            for (File file : files) {
                act.imagePaths.add(file.getAbsolutePath());
            }
        }
        act.slideIndex = 0;
        // lastIndex is -1 when no frames were found.
        act.lastIndex = act.imagePaths.size() - 1;
        act.slideRunnable = new TaskRunnable(act, 7, act.imagePaths);
        // The player is built only once, so the music keeps its position across effect changes.
        if (act.mediaPlayer == null) {
            act.prepareMediaPlayer();
        }
        // Forcing false makes the toggle below always take the start branch.
        act.isSlideshowRunning = false;
        act.togglePlayPause();
    }

    // Shows the next overlay frame and schedules the one after it (9 frames a second).
    public final void showSlideshow(ArrayList list) {
        // An empty list ends the chain without reposting.
        if (list.size() == 0) {
            return;
        }
        // decodeFile returns null for an unreadable file, which clears the overlay for that tick.
        this.overlayImage.setImageBitmap(BitmapFactory.decodeFile((String) list.get(this.slideIndex)));
        this.slideIndex++;
        // Removing first keeps at most one pending post, even when a toggle already queued one.
        handler.removeCallbacks(this.slideRunnable);
        // 1000 / 9 is 111 ms in integer math, slightly under nine frames a second.
        handler.postDelayed(this.slideRunnable, 1000 / 9);
    }

    public final void togglePlayPause() {
        // Pausing cancels the frame chain, pauses the music and shows the play icon. Starting
        // hides the icon, resumes the music and posts the runnable at once.
        if (this.isSlideshowRunning) {
            this.isSlideshowRunning = false;
            if (this.slideRunnable != null) {
                handler.removeCallbacks(this.slideRunnable);
            }
            pauseMusic();
            this.playPauseImage.setVisibility(View.VISIBLE);
            return;
        }
        this.isSlideshowRunning = true;
        this.playPauseImage.setVisibility(View.GONE);
        // The player can be null when MediaPlayer.create failed.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.start();
        }
        if (this.slideRunnable != null) {
            handler.post(this.slideRunnable);
        }
    }

    public final void pauseMusic() {
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }
    }

    // The picked music (ExportUtils.tempMusicFile) or the app's own song, looping.
    public final void prepareMediaPlayer() {
        // The previous player is released first, so only one exists.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        File file = ExportUtils.tempMusicFile;
        if (file.exists()) {
            // create returns null when the source cannot be opened; the check below covers both
            // branches.
            this.mediaPlayer = MediaPlayer.create(this, Uri.parse(file.getAbsolutePath()));
        } else {
            this.mediaPlayer = MediaPlayer.create(this, R.raw.happy);
        }
        if (this.mediaPlayer != null) {
            // Looping keeps music playing for as long as the preview runs.
            this.mediaPlayer.setLooping(true);
        }
    }

    // Shows one tool panel and hides the others.
    public final void showOnlyLayout(LinearLayout layout) {
        this.effectLayout.setVisibility(View.GONE);
        this.frameLayout.setVisibility(View.GONE);
        this.stickerLayout.setVisibility(View.GONE);
        // The given panel is shown after all three are hidden, so it ends visible even though it
        // is one of them.
        layout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Toggling only while running pauses the frames and the music and shows the play icon. The
        // user resumes with a tap.
        if (this.isSlideshowRunning) {
            togglePlayPause();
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
        // The handler is static and outlives the activity, so the pending runnable is removed to
        // stop posts after destroy.
        if (this.slideRunnable != null) {
            handler.removeCallbacks(this.slideRunnable);
        }
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        // currentNativeAd is destroyed only if one was stored.
        if (this.currentNativeAd != null) {
            this.currentNativeAd.destroy();
        }
        if (this.adView != null) {
            this.adView.destroy();
        }
    }
}
