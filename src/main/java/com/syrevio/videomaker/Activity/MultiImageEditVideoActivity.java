/*
 * Turns the bitmaps in MyApplication.pendingItems into a video. Each neighbouring pair of images
 * is rendered into a run of transition frames and saved as JPEG files. The frames are previewed at
 * framesPerSecond with an animated overlay effect and looping music, and exportVideo builds an
 * FFmpeg command for them. onCreate wires the views, then calls loadFolders (effect folders and
 * the MediaPlayer) and startProcessing (clears frameList, starts a background RenderTask).
 * generateFrames appends every written frame to frameList and posts a RenderTask back to the UI
 * thread. startPreview then shows one frame per mainHandler tick. Static fields such as
 * stopRequested, currentFramesPath and selectedFolderIndex hold state shared across these steps.
 */
package com.syrevio.videomaker.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.UiRunnable;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.R;
import com.syrevio.videomaker.StickerView.StickerView;
import com.syrevio.videomaker.Util.AssetUtils;
import com.syrevio.videomaker.Util.MyApplication;
import com.syrevio.videomaker.model.FrameItem;
import com.syrevio.videomaker.model.ImageStore;
import com.syrevio.videomaker.nativetempltegoogle.TemplateView;

import app.adapter.EffectAdapter;
import app.adapter.ResourceListAdapter;
import app.ui.MultiImageCallback;
import app.ui.MultiImageClickListener;
import app.ui.MultiImageIndexListener;
import app.ui.PlaybackSeekListener;
import app.ui.RenderTask;
import app.ui.ThumbnailAdapter;
import app.ui.TimeTextUpdater;

import com.google.android.gms.ads.nativead.NativeAd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Random;

import app.ads.util.AdConfig;
import app.ads.util.ExportUtils;
import app.ads.util.RecyclerClickListener;
import app.ads.util.TransitionEngine;
import app.export.ExportListener;

import com.google.android.gms.ads.AdView;

public class MultiImageEditVideoActivity extends AppCompatActivity {

    /**
     * Size of every transition frame bitmap created in generateFrames. A static initialiser runs
     * only once per process, so onCreate copies MyApplication's output size in again.
     */
    public static int videoWidth = MyApplication.outputWidth;
    public static int videoHeight = MyApplication.outputHeight;
    /**
     * Set in onCreate and held statically, so it refers to the sticker view of the most recently
     * created instance.
     */
    public static StickerView stickerView = null;
    /**
     * Index into folderPaths of the overlay effect whose images updateOverlay draws. loadFolders
     * resets it to 0 when MyApplication.effectChanged is set.
     */
    public static int selectedFolderIndex = 0;
    /**
     * Written by updateOverlay and read by exportVideo, which builds its PNG sequence pattern from
     * this folder. The preview must therefore have run updateOverlay at least once before an
     * export.
     */
    public static String currentFramesPath = null;
    /**
     * stopRequested is polled throughout generateFrames to end rendering early. isGenerated
     * records whether the last run finished without being stopped.
     */
    public static boolean stopRequested = false, isGenerated = false;
    public static String currentFolderName = null;
    /**
     * Together with effectType == 0, makes generateFrames draw a fresh random transition for each
     * image pair instead of using its argument.
     */
    public static boolean useRandomEffect = true;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity. onDestroy removes timerRunnable from it.
     */
    public final Handler handler = new Handler();
    public UiRunnable timerRunnable;
    /**
     * Fixed at 9 in the constructor. It sets the preview tick, the preview duration text and the
     * export duration rounding. The export command also hard-codes "-r 9", which matches this
     * value.
     */
    public final int framesPerSecond;
    /**
     * currentFrameIndex is the next frameList entry the preview will show. lastFrameIndex is
     * frameList.size() - 1, set by startPreview, so an index above it means playback has reached
     * the end.
     */
    public int effectType = 0, currentFrameIndex = 0, lastFrameIndex;
    public TextView currentTimeText, endTimeText;
    public String[] frameNames, stickerNames;
    public MediaPlayer mediaPlayer;
    /**
     * FrameItem entries in playback order, one per written JPEG. startProcessing clears it and
     * generateFrames appends across all image pairs.
     */
    public final ArrayList frameList = new ArrayList();
    /**
     * Path of the PNG snapshot of bitmapFrame taken in exportVideo. It is passed to FFmpeg as the
     * top overlay input.
     */
    public String overlayPath = null;
    /**
     * Milliseconds between preview frames, computed in startPreview.
     */
    public long frameDelay;
    /**
     * Absolute paths of the folders inside the overlay effects directory, built by loadFolders.
     * updateOverlay indexes it with selectedFolderIndex.
     */
    public ArrayList folderPaths = null;
    /**
     * Starts true, so the first startPreview after generation plays without a tap. onPause and
     * togglePlayPause clear it.
     */
    public boolean isPlaying = true;
    public EffectAdapter effectAdapter;
    public ResourceListAdapter frameAdapter, stickerAdapter;
    public ThumbnailAdapter transitionAdapter;
    public final ImageStore intentData = new ImageStore();
    public ConstraintLayout rootLayout;
    public RelativeLayout mainLayout, playPauseLayout;
    public LinearLayout processLayout, transitionLayout, saveButton, backButton, effectLayout, frameLayout,
            stickerLayout, moreEffectButton, transitionButton, musicButton, frameButton, stickerButton,
            textButton, effectButton;
    public ImageView playPauseButton, frameImage, overlayImage, previewImage;
    public SeekBar seekBar;
    public FrameLayout bitmapFrame, adViewContainer, adBannerLayout, adCustomLayout, bannerAdLayout;
    public RecyclerView stickerRecycler, transitionRecycler, effectRecycler, frameRecycler;
    public Dialog progressDialog;
    /**
     * The pending preview tick. onPause and togglePlayPause pass it to removeCallbacks so frames
     * stop advancing while paused.
     */
    public RenderTask playRunnable;
    public NativeAd nativeAd;
    public TemplateView nativeTemplate;
    /**
     * Static and shared by all instances; it carries the preview ticks that startPreview
     * schedules.
     */
    public static final Handler mainHandler = new Handler();
    public AdView adView;
    /**
     * Registered in the constructor, because registerForActivityResult has to be called before the
     * activity reaches the STARTED state.
     */
    public final ActivityResultLauncher<Intent> resultLauncher;

    public MultiImageEditVideoActivity(){
        this.framesPerSecond = 9;
        // Field initialisation happens here, before onCreate, which satisfies the launcher's
        // registration-time rule.
        this.resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiImageCallback(this));
    }

    @Override
    public final void onBackPressed() {
        // pendingItems is shared through MyApplication. A nonzero start frame position drops the
        // first item before leaving, and a nonzero end frame position drops the last one.
        if (StartEndImageActivity.startFramePosition != 0) {
            MyApplication.pendingItems.remove(0);
        }
        if (StartEndImageActivity.endFramePosition != 0) {
            ArrayList pendingItems = MyApplication.pendingItems;
            pendingItems.remove(pendingItems.size() - 1);
        }
        // finish runs before the default back handling, so the activity is closed whatever the
        // superclass does.
        finish();
        super.onBackPressed();
    }

    @Override 
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_image_edit_video);
        this.rootLayout = (ConstraintLayout) findViewById(R.id.dConstraintLayout);
        this.playPauseButton = (ImageView) findViewById(R.id.dPlayPause);
        this.frameImage = (ImageView) findViewById(R.id.dFrameImage);
        this.overlayImage = (ImageView) findViewById(R.id.dOvrlayTransImage);
        this.previewImage = (ImageView) findViewById(R.id.dPreviewImage);
        this.processLayout = (LinearLayout) findViewById(R.id.dProssessLiner);
        this.transitionLayout = (LinearLayout) findViewById(R.id.dTransitionLiner);
        this.bitmapFrame = (FrameLayout) findViewById(R.id.dBitmapFrame);
        this.effectLayout = (LinearLayout) findViewById(R.id.dEffectLiner);
        this.frameLayout = (LinearLayout) findViewById(R.id.dFrameLiner);
        this.stickerLayout = (LinearLayout) findViewById(R.id.dStickerLiner);
        this.mainLayout = (RelativeLayout) findViewById(R.id.dMainRelative);
        this.stickerRecycler = (RecyclerView) findViewById(R.id.dStickerRecycle);
        this.transitionRecycler = (RecyclerView) findViewById(R.id.dTransitionRecycle);
        this.effectRecycler = (RecyclerView) findViewById(R.id.dEffectRecycle);
        this.frameRecycler = (RecyclerView) findViewById(R.id.dFrameRecycle);
        this.seekBar = (SeekBar) findViewById(R.id.dVideoPlaySeekBar);
        this.currentTimeText = (TextView) findViewById(R.id.dCurrenTime);
        this.endTimeText = (TextView) findViewById(R.id.dEndTime);
        this.saveButton = (LinearLayout) findViewById(R.id.dSave);
        this.backButton = (LinearLayout) findViewById(R.id.ll_dBack);
        this.moreEffectButton = (LinearLayout) findViewById(R.id.dMoreEffectImage);
        this.transitionButton = (LinearLayout) findViewById(R.id.dTransition);
        this.musicButton = (LinearLayout) findViewById(R.id.dMusic);
        this.frameButton = (LinearLayout) findViewById(R.id.dFrame);
        this.stickerButton = (LinearLayout) findViewById(R.id.dSticker);
        this.textButton = (LinearLayout) findViewById(R.id.dText);
        this.effectButton = (LinearLayout) findViewById(R.id.dEffect);
        this.playPauseLayout = (RelativeLayout) findViewById(R.id.dPlayPauseRelative);
        // Each button gets a MultiImageClickListener with its own integer code (0 to 11), which
        // the listener uses to tell the buttons apart.
        this.saveButton.setOnClickListener(new MultiImageClickListener(this, 3));
        this.backButton.setOnClickListener(new MultiImageClickListener(this, 4));
        this.moreEffectButton.setOnClickListener(new MultiImageClickListener(this, 5));
        this.transitionButton.setOnClickListener(new MultiImageClickListener(this, 6));
        this.musicButton.setOnClickListener(new MultiImageClickListener(this, 7));
        this.frameButton.setOnClickListener(new MultiImageClickListener(this, 8));
        this.stickerButton.setOnClickListener(new MultiImageClickListener(this, 9));
        this.textButton.setOnClickListener(new MultiImageClickListener(this, 10));
        this.processLayout.setOnClickListener(new MultiImageClickListener(this, 11));
        this.effectButton.setOnClickListener(new MultiImageClickListener(this, 0));
        this.playPauseButton.setOnClickListener(new MultiImageClickListener(this, 1));
        this.playPauseLayout.setOnClickListener(new MultiImageClickListener(this, 2));
        // Cleared before any frames are written for this session.
        ExportUtils.clearTempFolder();
        ConstraintSet constraintSetHelper = new ConstraintSet();
        constraintSetHelper.clone(this.rootLayout);
        // The preview area takes the shape of the output: square when squareFormat is set,
        // otherwise portrait 9:16.
        if (MyApplication.squareFormat) {
            constraintSetHelper.setDimensionRatio(this.mainLayout.getId(), "1:1");
        } else {
            constraintSetHelper.setDimensionRatio(this.mainLayout.getId(), "9:16");
        }
        constraintSetHelper.applyTo(this.rootLayout);
        // Reread on every creation because the static initialisers above ran only once, with
        // whatever output size was set at that time.
        videoWidth = MyApplication.outputWidth;
        videoHeight = MyApplication.outputHeight;
        // Each new editor session starts in random-transition mode with effectType 0.
        useRandomEffect = true;
        this.effectType = 0;
        stickerView = (StickerView) findViewById(R.id.dStickerView);
        ExportUtils.resetStickerView(stickerView);
        this.frameNames = AssetUtils.loadFrameNames(this);
        this.stickerNames = AssetUtils.loadStickerNames(this);
        // The transition panel is the first one shown. showPanel hides the other three panels.
        showPanel(this.transitionLayout);
        this.transitionAdapter = new ThumbnailAdapter(this);
        // A one-row grid laid out horizontally gives a single scrolling strip of transition
        // thumbnails.
        this.transitionRecycler.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false));
        this.transitionRecycler.setItemAnimator(new DefaultItemAnimator());
        this.transitionRecycler.setAdapter(this.transitionAdapter);
        // Selects the first thumbnail. Exceptions here are printed and ignored so the screen still
        // opens.
        try {
            this.transitionAdapter.selectedPosition = 0;
            this.transitionAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Transition and sticker taps use MultiImageIndexListener with codes 0 and 1. Frame taps
        // go to a MultiImageCallback instead.
        this.transitionRecycler.addOnItemTouchListener(new RecyclerClickListener(getApplicationContext(), new MultiImageIndexListener(this, 0)));
        this.frameAdapter = new ResourceListAdapter(this.frameNames, this, 1);
        this.frameRecycler.setHasFixedSize(true);
        this.frameRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        this.frameRecycler.setAdapter(this.frameAdapter);
        this.frameRecycler.addOnItemTouchListener(new RecyclerClickListener(getApplicationContext(), new MultiImageCallback(this)));
        this.stickerAdapter = new ResourceListAdapter(this.stickerNames, this, 2);
        this.stickerRecycler.setHasFixedSize(true);
        this.stickerRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        this.stickerRecycler.setAdapter(this.stickerAdapter);
        this.stickerRecycler.addOnItemTouchListener(new RecyclerClickListener(getApplicationContext(), new MultiImageIndexListener(this, 1)));
        // Must run before startProcessing. On the normal path it creates the MediaPlayer and fills
        // folderPaths, which the preview reads through updateOverlay.
        loadFolders();
        // Starts frame generation in the background. The ad setup below continues on the UI thread
        // meanwhile.
        startProcessing();
        this.adBannerLayout = (FrameLayout) findViewById(R.id.dAdBanner);
        this.adCustomLayout = (FrameLayout) findViewById(R.id.dAdCustom);
        this.bannerAdLayout = (FrameLayout) findViewById(R.id.main_bannerAdLayout);
        // The banner branch returns early, so the custom ad layout is shown only when adProvider
        // differs from defaultAdProvider.
        if (SplashActivity.adProvider.equals(SplashActivity.defaultAdProvider)) {
            this.adBannerLayout.setVisibility(View.VISIBLE);
            this.adCustomLayout.setVisibility(View.GONE);
            this.adViewContainer = (FrameLayout) findViewById(R.id.ad_view_container);
            // post defers this task until the container's message queue runs it, after onCreate
            // returns.
            this.adViewContainer.post(new RenderTask(this, 7));
            return;
        }
        // For other providers the banner container and its label are hidden and the custom ad is
        // placed in bannerAdLayout.
        this.adBannerLayout.setVisibility(View.GONE);
        findViewById(R.id.txt_ad).setVisibility(View.GONE);
        this.adCustomLayout.setVisibility(View.VISIBLE);
        AdConfig.showCustomAd(this, this.bannerAdLayout);
    }

    /**
     * Called from onCreate and again from every onResume. It rebuilds the effect strip each time
     * and either applies a pending effect change or replaces the MediaPlayer.
     */
    public final void loadFolders() {
        File effectsDir = ExportUtils.overlayEffectFolder;
        // The directory is created on first use so listing it below has something to read.
        if (!effectsDir.exists()) {
            effectsDir.mkdirs();
        }

        if (effectsDir.exists()) {
            File[] folders = effectsDir.listFiles();
            // With an empty effects directory nothing below runs. No adapter is set, and
            // preparePlayer is not called, so mediaPlayer keeps its current value.
            if (folders.length > 0) {
                ArrayList paths = AssetUtils.getPaths(folders);
                folderPaths = paths;

                // The adapter is recreated on each call, so effect folders added while the
                // activity was in the background appear after onResume.
                effectAdapter = new EffectAdapter(2, this, paths);
                effectRecycler.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false));
                effectRecycler.setItemAnimator(new DefaultItemAnimator());
                effectRecycler.setAdapter(effectAdapter);
                // effectChanged is set outside this class. Here it means a new effect was chosen,
                // so the selection restarts at the first folder.
                if (MyApplication.effectChanged) {
                    selectedFolderIndex = 0;
                    // Mirrors the resume half of togglePlayPause. Example with 40 frames
                    // (lastFrameIndex 39): a stored index of 40 is rewound to 0, while an index of
                    // 25 resumes audio and preview from frame 25.
                    if (!isPlaying) {
                        if (currentFrameIndex > lastFrameIndex) {
                            currentFrameIndex = 0;
                        } else {
                            try {
                                playPauseButton.setVisibility(View.GONE);
                                resumePlayer();
                                startPreview();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Set in both branches, so a rewound preview counts as playing although no
                        // tick was posted.
                        isPlaying = true;
                    }
                    // Cleared so the next onResume takes the preparePlayer path instead.
                    MyApplication.effectChanged = false;
                } else {
                    // Without a pending effect change, each call swaps in a fresh looping player.
                    // After onPause this means audio starts again only through resumePlayer.
                    preparePlayer();
                }
                // Set after the adapter is attached, so effect taps report to a MultiImageCallback
                // for this activity.
                effectAdapter.listener = new MultiImageCallback(this);
            }
        }
    }

    /**
     * Runs off the UI thread and touches views only through runOnUiThread. Image pair i is image i
     * with image i + 1. Each pair produces TransitionEngine.frameCount JPEGs in the folder for
     * index i. For example, 5 images give 4 pairs and 4 × frameCount frames, all appended to
     * frameList in order. The transition argument is used unless random mode replaces it per pair.
     */
    public final void generateFrames(int transition) {

        // Cleared at the start, so a stop request from an earlier run does not end this one at
        // once.
        stopRequested = false;
        File framesDir = ExportUtils.framesDir;
        // The old frame folders are deleted first, so no JPEG from a previous run is left among
        // the new ones.
        if (framesDir.exists()) {
            ExportUtils.deleteRecursively(framesDir);
        }
        long currentTimeMillis = System.currentTimeMillis();
        int imageIndex = 0;
        Bitmap currentBitmap = null;
        // Ends when imageIndex reaches the list size. With 0 images it exits at once, and with 1
        // image it exits after the increment below. Either way no frames are written and
        // isGenerated becomes true.
        while (true) {
            ArrayList images = MyApplication.pendingItems;
            if (imageIndex >= images.size()) {
                break;
            }
            // The folder is chosen before imageIndex is incremented, so pair (0, 1) writes into
            // the folder for index 0.
            File outputDir = com.bumptech.glide.RenderUtils.frameFolder(imageIndex, getString(R.string.effect_folder));
            // In random mode each image pair gets its own transition
            if (useRandomEffect && this.effectType == 0) {
                // One transition is picked per pair, so every frame of a pair uses the same
                // transition.
                int[] transitions = ExportUtils.ids0to18;
                transition = transitions[new Random().nextInt(transitions.length)];
            }
            // Only the first image is taken from the list here. Later pairs reuse nextBitmap from
            // the previous pair and reload it only if it is null or recycled.
            if (imageIndex == 0) {
                currentBitmap = (Bitmap) images.get(imageIndex);
                System.gc();
            } else if (currentBitmap == null || currentBitmap.isRecycled()) {
                currentBitmap = (Bitmap) images.get(imageIndex);
            }
            // stopRequested is polled between steps, so a stop request takes effect before the
            // next costly step rather than after the whole run.
            if (stopRequested) {
                break;
            }

            // After the increment imageIndex points at the second image of the pair. Reaching the
            // size means the last image has no partner.
            imageIndex++;
            if (imageIndex == images.size()) {
                break;
            }
            Bitmap nextBitmap = (Bitmap) images.get(imageIndex);
            if (stopRequested) {
                break;
            }
            System.gc();
            if (stopRequested) {
                break;
            }

            // A square int grid with one row and one column per transition frame. Example:
            // frameCount 20 gives a 20 × 20 grid.
            int gridSize = (int) TransitionEngine.frameCount;
            // A new grid is allocated for every pair, and the loop below sets every cell to 0, so
            // no grid state carries over from the previous pair.
            TransitionEngine.pixelGrid = (int[][]) Array.newInstance(int.class, gridSize, gridSize);
            int row = 0;
            while (row < TransitionEngine.pixelGrid.length) {
                int column = 0;
                while (true) {
                    int[] cells = TransitionEngine.pixelGrid[row];
                    if (column >= cells.length) {
                        row++;
                        break;
                    }
                    cells[column] = 0;
                    column++;
                }
            }
            // Transitions 1 to 18 configure the shared TransitionEngine statics. Any other nonzero
            // value matches no branch here or in the drawing switch below, leaves frameBitmap null
            // and throws NullPointerException at compress. Transition 0 falls through to the
            // cross-fade setup.
            if (transition != 0) {
                if (transition == 1) {
                    TransitionEngine.sliceCount = 8;
                    TransitionEngine.direction = 1;
                    TransitionEngine.camera = new Camera();
                    TransitionEngine.matrix = new Matrix();
                    // Setup order matters. sliceCount, direction, camera and matrix are assigned
                    // before prepareFlip or prepareRotate reads them. Swapping the bitmap
                    // arguments reverses the direction of the effect.
                    TransitionEngine.prepareFlip(nextBitmap, currentBitmap);
                } else if (transition == 2) {
                    TransitionEngine.sliceCount = 8;
                    TransitionEngine.direction = 0;
                    TransitionEngine.camera = new Camera();
                    TransitionEngine.matrix = new Matrix();
                    TransitionEngine.prepareFlip(currentBitmap, nextBitmap);
                } else if (transition == 3) {
                    TransitionEngine.direction = 1;
                    TransitionEngine.sliceCount = 8;
                    TransitionEngine.camera = new Camera();
                    TransitionEngine.matrix = new Matrix();
                } else if (transition == 4) {
                    // Transition 4 and transition 0 share the cross-fade path, both in setup and
                    // when drawing.
                    com.bumptech.glide.RenderUtils.prepareCrossFade();
                } else if (transition == 5) {
                    TransitionEngine.sliceCount = 1;
                    TransitionEngine.direction = 8;
                    TransitionEngine.camera = new Camera();
                    TransitionEngine.matrix = new Matrix();
                } else if (transition == 6) {
                    TransitionEngine.sliceCount = 8;
                    TransitionEngine.direction = 0;
                    TransitionEngine.camera = new Camera();
                    TransitionEngine.matrix = new Matrix();
                } else if (transition == 7) {
                    TransitionEngine.sliceCount = 4;
                    TransitionEngine.direction = 1;
                    TransitionEngine.camera = new Camera();
                    TransitionEngine.matrix = new Matrix();
                    TransitionEngine.prepareRotate(nextBitmap, currentBitmap);
                } else if (transition == 8) {
                    TransitionEngine.sliceCount = 4;
                    TransitionEngine.direction = 1;
                    TransitionEngine.camera = new Camera();
                    TransitionEngine.matrix = new Matrix();
                    TransitionEngine.prepareRotate(currentBitmap, nextBitmap);
                } else if (transition == 9) {
                    TransitionEngine.sliceCount = 4;
                    TransitionEngine.direction = 0;
                    TransitionEngine.camera = new Camera();
                    TransitionEngine.matrix = new Matrix();
                    TransitionEngine.prepareRotate(currentBitmap, nextBitmap);
                } else if (transition == 10) {
                    TransitionEngine.sliceCount = 4;
                    TransitionEngine.direction = 0;
                    TransitionEngine.camera = new Camera();
                    TransitionEngine.matrix = new Matrix();
                    TransitionEngine.prepareRotate(nextBitmap, currentBitmap);
                } else if (transition == 11) {
                    TransitionEngine.sliceCount = 8;
                    TransitionEngine.direction = 1;
                    TransitionEngine.camera = new Camera();
                    TransitionEngine.matrix = new Matrix();
                    TransitionEngine.prepareRotate(nextBitmap, currentBitmap);
                } else if (transition == 12) {
                    TransitionEngine.sliceCount = 8;
                    TransitionEngine.direction = 1;
                    TransitionEngine.camera = new Camera();
                    TransitionEngine.matrix = new Matrix();
                    TransitionEngine.prepareRotate(currentBitmap, nextBitmap);
                } else if (transition == 13) {
                    TransitionEngine.sliceCount = 8;
                    TransitionEngine.direction = 0;
                    TransitionEngine.camera = new Camera();
                    TransitionEngine.matrix = new Matrix();
                    TransitionEngine.prepareRotate(currentBitmap, nextBitmap);
                } else if (transition == 14) {
                    TransitionEngine.sliceCount = 8;
                    TransitionEngine.direction = 0;
                    TransitionEngine.camera = new Camera();
                    TransitionEngine.matrix = new Matrix();
                    TransitionEngine.prepareRotate(nextBitmap, currentBitmap);
                } else if (transition == 15) {
                    TransitionEngine.sliceCount = 8;
                    TransitionEngine.direction = 1;
                    TransitionEngine.camera = new Camera();
                    TransitionEngine.matrix = new Matrix();
                } else if (transition == 16) {
                    TransitionEngine.sliceCount = 8;
                    TransitionEngine.direction = 1;
                    TransitionEngine.camera = new Camera();
                    TransitionEngine.matrix = new Matrix();
                } else if (transition == 17) {
                    TransitionEngine.sliceCount = 1;
                    TransitionEngine.direction = 8;
                    TransitionEngine.camera = new Camera();
                    TransitionEngine.matrix = new Matrix();
                } else if (transition == 18) {
                    TransitionEngine.sliceCount = 1;
                    TransitionEngine.direction = 8;
                    TransitionEngine.camera = new Camera();
                    TransitionEngine.matrix = new Matrix();
                }
            } else {
                com.bumptech.glide.RenderUtils.prepareCrossFade();
            }

            // Render and save every in-between frame of this image pair
            int frameIndex = 0;
            // One frame per step. With frameCount 20 the indices run from 0 to 19.
            while (frameIndex < TransitionEngine.frameCount) {
                if (stopRequested) {
                    break;
                }
                Bitmap frameBitmap = null;
                // Each branch sets the engine state for this step and then draws onto a new
                // videoWidth × videoHeight ARGB_8888 bitmap. Transitions 4 and 0 instead get a
                // finished bitmap from crossFade.
                if (transition != 0) {
                    if (transition == 1) {
                        // Transitions that pass lastStep minus the frame index run their animation
                        // in reverse compared with their counterparts that pass the frame index
                        // directly.
                        TransitionEngine.setRotation(TransitionEngine.lastStep - frameIndex);
                        // A fresh bitmap is allocated for every frame and stays referenced only
                        // until the loop moves on.
                        frameBitmap = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888);
                        TransitionEngine.drawRotation(new Canvas(frameBitmap));
                    } else if (transition == 2) {
                        TransitionEngine.setRotation(frameIndex);
                        frameBitmap = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888);
                        TransitionEngine.drawRotation(new Canvas(frameBitmap));
                    } else if (transition == 3) {
                        TransitionEngine.setTranslation(TransitionEngine.lastStep - frameIndex);
                        frameBitmap = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888);
                        TransitionEngine.drawBlend(nextBitmap, currentBitmap, new Canvas(frameBitmap), false);
                    } else if (transition == 4) {
                        frameBitmap = com.bumptech.glide.RenderUtils.crossFade(currentBitmap, nextBitmap, frameIndex);
                    } else if (transition == 5) {
                        TransitionEngine.setTranslation(frameIndex);
                        frameBitmap = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888);
                        TransitionEngine.drawBlend(currentBitmap, nextBitmap, new Canvas(frameBitmap), false);
                    } else if (transition == 6) {
                        TransitionEngine.setTranslation(TransitionEngine.lastStep - frameIndex);
                        frameBitmap = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888);
                        TransitionEngine.drawBlend(nextBitmap, currentBitmap, new Canvas(frameBitmap), false);
                    } else if (transition == 7) {
                        TransitionEngine.setTranslation(TransitionEngine.lastStep - frameIndex);
                        frameBitmap = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888);
                        TransitionEngine.drawTranslation(new Canvas(frameBitmap));
                    } else if (transition == 8) {
                        TransitionEngine.setTranslation(frameIndex);
                        frameBitmap = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888);
                        TransitionEngine.drawTranslation(new Canvas(frameBitmap));
                    } else if (transition == 9) {
                        TransitionEngine.setTranslation(frameIndex);
                        frameBitmap = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888);
                        TransitionEngine.drawTranslation(new Canvas(frameBitmap));
                    } else if (transition == 10) {
                        TransitionEngine.setTranslation(TransitionEngine.lastStep - frameIndex);
                        frameBitmap = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888);
                        TransitionEngine.drawTranslation(new Canvas(frameBitmap));
                    } else if (transition == 11) {
                        TransitionEngine.setScale(TransitionEngine.lastStep - frameIndex);
                        frameBitmap = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888);
                        TransitionEngine.drawScale(new Canvas(frameBitmap));
                    } else if (transition == 12) {
                        TransitionEngine.setScale(frameIndex);
                        frameBitmap = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888);
                        TransitionEngine.drawScale(new Canvas(frameBitmap));
                    } else if (transition == 13) {
                        TransitionEngine.setScale(frameIndex);
                        frameBitmap = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888);
                        TransitionEngine.drawScale(new Canvas(frameBitmap));
                    } else if (transition == 14) {
                        TransitionEngine.setScale(TransitionEngine.lastStep - frameIndex);
                        frameBitmap = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888);
                        TransitionEngine.drawScale(new Canvas(frameBitmap));
                    } else if (transition == 15) {
                        TransitionEngine.setTranslation(TransitionEngine.lastStep - frameIndex);
                        frameBitmap = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888);
                        TransitionEngine.drawBlend(nextBitmap, currentBitmap, new Canvas(frameBitmap), true);
                    } else if (transition == 16) {
                        TransitionEngine.setTranslation(frameIndex);
                        frameBitmap = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888);
                        TransitionEngine.drawBlend(currentBitmap, nextBitmap, new Canvas(frameBitmap), true);
                    } else if (transition == 17) {
                        TransitionEngine.setTranslation(frameIndex);
                        frameBitmap = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888);
                        TransitionEngine.drawBlend(currentBitmap, nextBitmap, new Canvas(frameBitmap), true);
                    } else if (transition == 18) {
                        TransitionEngine.setTranslation(TransitionEngine.lastStep - frameIndex);
                        frameBitmap = Bitmap.createBitmap(videoWidth, videoHeight, Bitmap.Config.ARGB_8888);
                        TransitionEngine.drawBlend(nextBitmap, currentBitmap, new Canvas(frameBitmap), true);
                    }
                } else {
                    frameBitmap = com.bumptech.glide.RenderUtils.crossFade(currentBitmap, nextBitmap, frameIndex);
                }
                if (stopRequested) {
                    break;
                }
                // Names are zero-padded to two digits: frame 7 becomes img07.jpg, and 123 becomes
                // img123.jpg. Names restart from img00 in each pair's own folder.
                File frameFile = new File(outputDir, String.format("img%02d.jpg", Integer.valueOf(frameIndex)));
                try {
                    // A file left from an earlier run is deleted before writing, so the new frame
                    // replaces it.
                    if (frameFile.exists()) {
                        frameFile.delete();
                    }
                    if (stopRequested) {
                        break;
                    }
                    // JPEG quality 100. The stream is closed before the frame is recorded in
                    // frameList.
                    FileOutputStream fileOutputStream = new FileOutputStream(frameFile);
                    frameBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.close();
                    // Only a written frame is listed. A frame whose write throws is skipped, so a
                    // persistent I/O error can't keep this loop on one frame.
                    frameIndex++;
                    // Added only after a successful write, so every frameList path points to a
                    // complete file.
                    FrameItem frameItem = new FrameItem();
                    frameItem.path = frameFile.getAbsolutePath();
                    frameList.add(frameItem);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    frameIndex++;
                } catch (IOException e2) {
                    e2.printStackTrace();
                    frameIndex++;
                }
            }
            // The second image of this pair becomes the first image of the next pair.
            currentBitmap = nextBitmap;
        }
        // Reports back on the UI thread: RenderTask 0 after a stop, RenderTask 1 after a full run,
        // with isGenerated set to match.
        if (stopRequested) {
            isGenerated = false;
            runOnUiThread(new RenderTask(this, 0));
            return;
        }
        isGenerated = true;
        runOnUiThread(new RenderTask(this, 1));
    }

    /**
     * Must run on the UI thread, since it touches views. It resets the preview to frame 0 and
     * shows the processing overlay before the background work starts.
     */
    public final void startProcessing() {
        this.processLayout.setVisibility(View.VISIBLE);
        this.currentFrameIndex = 0;
        this.progressDialog = ExportUtils.createProgressDialog(this);
        // A frame picture already shown is rescaled to the exact output size. The scaling skips
        // filtering because filter is false.
        if (this.frameImage.getDrawable() != null) {
            this.frameImage.setImageBitmap(Bitmap.createScaledBitmap(((BitmapDrawable) this.frameImage.getDrawable()).getBitmap(), MyApplication.outputWidth, MyApplication.outputHeight, false));
        }
        // Cleared before the worker starts, because generateFrames only appends.
        this.frameList.clear();
        // Called here from the UI thread, so runOnUiThread runs this task at once, before the
        // thread below starts.
        runOnUiThread(new RenderTask(this, 4));
        // Rendering runs on a new plain thread so the UI thread stays responsive. Results come
        // back through runOnUiThread.
        new Thread(new RenderTask(this, 5)).start();
    }

    /**
     * Shows the frame at currentFrameIndex, draws its overlay, advances the index and schedules
     * the next tick on mainHandler. It is called again to continue playback after a pause or a
     * rewind.
     */
    public final void startPreview() {
        try {
            // Recomputed from frameList on each call, so it follows the current frame count.
            this.lastFrameIndex = this.frameList.size() - 1;
            // One preview frame per 1/framesPerSecond s (111 ms at 9 fps), the rate of the export.
            this.frameDelay = 1000 / this.framesPerSecond;
            // The maximum is frameList.size(), one more than lastFrameIndex, so the bar can reach
            // the position after the last frame.
            this.seekBar.setProgress(this.currentFrameIndex);
            this.seekBar.setMax(this.frameList.size());
            this.seekBar.setOnSeekBarChangeListener(new PlaybackSeekListener(this, 0));
            // Integer division truncates here: 40 frames show as 4 seconds, while exportVideo
            // rounds the same count up to 5.
            long durationSeconds = this.frameList.size() / this.framesPerSecond;
            runOnUiThread(new TimeTextUpdater(this, durationSeconds));
            // An empty frameList makes get throw. The catch below prints the error, and no
            // playback task is posted.
            Bitmap frame = BitmapFactory.decodeFile(((FrameItem) this.frameList.get(this.currentFrameIndex)).path, new BitmapFactory.Options());
            this.previewImage.setImageBitmap(frame);
            // Must follow the index read above and come before the increment, so the overlay image
            // matches the frame being shown.
            updateOverlay();
            // The index now points at the next frame for the scheduled tick.
            this.currentFrameIndex++;
            RenderTask task = new RenderTask(this, 6);
            this.playRunnable = task;
            // The tick is kept in playRunnable, so pausing can remove it before it runs.
            mainHandler.postDelayed(task, this.frameDelay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the ad, the timer callback, the player and the banner. Each is checked for null
     * because any of them may never have been created.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        // Removing timerRunnable stops further posts to handler after destruction.
        UiRunnable runnable = this.timerRunnable;
        if (!(runnable == null || this.handler == null)) {
            this.handler.removeCallbacks(runnable);
        }
        // Released but not set to null, so no method of this activity should use the player after
        // onDestroy.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        if (this.adView != null) {
            this.adView.destroy();
        }
    }

    /**
     * Pauses only when audio is actually playing. It also removes the preview tick, so picture and
     * sound stop together.
     */
    @Override
    public final void onPause() {
        super.onPause();
        // If the player is null or already paused, isPlaying and the preview tick are left as they
        // are.
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
            this.playPauseButton.setVisibility(View.VISIBLE);
            // Marks that playback was interrupted.
            this.isPlaying = false;
            mainHandler.removeCallbacks(this.playRunnable);
        }
        if (this.adView != null) {
            this.adView.pause();
        }
    }

    /**
     * loadFolders runs before super.onResume, so effect changes made on another screen are applied
     * as the activity returns.
     */
    @Override
    public final void onResume() {
        // Without a pending effect change, this replaces the MediaPlayer. After onPause, audio
        // then starts only through resumePlayer.
        loadFolders();
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    /**
     * Draws the overlay effect image for currentFrameIndex from the selected effect folder, and
     * records that folder for exportVideo.
     */
    public final void updateOverlay() {
        String folderPath = (String) this.folderPaths.get(selectedFolderIndex);
        // The name is the last path element: a folder path ending in "/Snow" gives "Snow".
        currentFolderName = folderPath.substring(folderPath.lastIndexOf('/') + 1, folderPath.length());
        // Images are read from a subfolder named after the folder, with MyApplication.formatIndex
        // appended to the name.
        String framesPath = ((String) this.folderPaths.get(selectedFolderIndex)) + "/" + currentFolderName + MyApplication.formatIndex;
        currentFramesPath = framesPath;
        // The current folder's path and name are stored in the statics before listing, so
        // exportVideo uses the same folder the preview shows.
        File[] frameFiles = new File(framesPath).listFiles();
        // Arrays.asList is backed by the array, so this sorts frameFiles in place by File's
        // pathname ordering.
        Collections.sort(Arrays.asList(frameFiles));
        // The check prevents a modulo by zero when the folder is empty. In that case the previous
        // overlay stays.
        if (frameFiles.length > 0) {
            // The overlay sequence loops over the preview. With 20 overlay images, frame 45 shows
            // image 45 % 20 = 5.
            this.overlayImage.setImageBitmap(BitmapFactory.decodeFile(frameFiles[this.currentFrameIndex % frameFiles.length].getAbsolutePath(), new BitmapFactory.Options()));
        }
    }

    /**
     * Hides every editing panel and then shows only the requested one, so exactly one of the four
     * is visible.
     */
    public final void showPanel(LinearLayout panel) {
        this.effectLayout.setVisibility(View.GONE);
        this.transitionLayout.setVisibility(View.GONE);
        this.frameLayout.setVisibility(View.GONE);
        this.stickerLayout.setVisibility(View.GONE);
        panel.setVisibility(View.VISIBLE);
    }

    /**
     * A tap while paused resumes from currentFrameIndex. Example: paused at frame 30, it continues
     * at 30. Past the end it only rewinds, and a later tap starts playback from frame 0.
     */
    public final void togglePlayPause() {
        // While playing, this branch pauses. Reaching the end
        // resets to frame 0 without restarting playback.
        if (this.isPlaying) {
            this.playPauseButton.setVisibility(View.VISIBLE);
            this.isPlaying = false;
            mainHandler.removeCallbacks(this.playRunnable);
            pausePlayer();
            return;
        }
        // With 40 frames, lastFrameIndex is 39, and a stored index of 40 means the last frame has
        // been shown.
        if (this.currentFrameIndex > this.lastFrameIndex) {
            this.currentFrameIndex = 0;
        } else {
            // Audio resumes first, then startPreview shows the current frame and posts the next
            // tick.
            this.playPauseButton.setVisibility(View.GONE);
            resumePlayer();
            startPreview();
        }
        this.isPlaying = true;
    }

    /**
     * Builds and starts an FFmpeg job. Input 0 is the concat list of rendered frames, input 1 is
     * the overlay effect PNG sequence, and input 2 is a PNG snapshot of bitmapFrame. Audio comes
     * from a looping file. It relies on progressDialog from startProcessing and on
     * currentFramesPath and currentFolderName from updateOverlay.
     */
    public final void exportVideo(String concatListPath) {
        // The dialog's count view is shown here and handed to ExportListener, which updates it
        // during the export.
        TextView countText = (TextView) this.progressDialog.findViewById(R.id.dDiloagCount);
        countText.setVisibility(View.VISIBLE);
        // Captures the layout holding the frame, stickers and text as a PNG. FFmpeg lays it over
        // every video frame.
        this.overlayPath = ExportUtils.saveLayoutAsPng(this.bitmapFrame);
        // The duration is rounded up to whole seconds, so 40 frames gives 5 seconds and 36 gives
        // 4. It is passed to the encoder as the -t limit, and in microseconds to the progress
        // callback.
        int durationSeconds = (this.frameList.size() + this.framesPerSecond - 1) / this.framesPerSecond;
        // The DCIM folder is created with all its parents before videoDir, because mkdir creates
        // only the last path element.
        File appDir = ExportUtils.dcimFolder;
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File outputRootDir = ExportUtils.dcimFolder;
        if (!outputRootDir.exists()) {
            outputRootDir.mkdir();
        }
        File videoDir = ExportUtils.videoDir;
        if (!videoDir.exists()) {
            videoDir.mkdir();
        }
        // The output file is named from the current local time in the pattern
        // Video_yyyyMMdd_HHmmss.mp4, so exports made in different seconds do not overwrite each
        // other.
        String outputPath = new File(videoDir, "Video_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".mp4").getAbsolutePath();

        // All parts are joined with single spaces into one argument string for runFfmpeg, so paths
        // containing spaces would split into separate arguments.
        StringBuilder sb = new StringBuilder();
        // "-y" overwrites an existing output. "-safe 0" lets the concat list use absolute paths.
        // "-r 9" reads the frames at the preview rate.
        sb.append("-y -r 9 -f concat -safe 0 -i ");
        sb.append(concatListPath);
        // Both looped inputs never end on their own. The -t limit added below is what ends the
        // output.
        sb.append(" -loop 1 -r 9 -i ");
        // The pattern expects overlay files named after the folder with a three-digit counter,
        // such as Snow_001.png.
        sb.append(currentFramesPath + File.separator + currentFolderName + "_%03d.png");
        sb.append(" -loop 1 -i ");
        sb.append(this.overlayPath);
        // A music file chosen by the user takes priority. Otherwise the bundled raw track is used
        // through a cached copy.
        File audioFile = ExportUtils.tempMusicFile;
        if (!audioFile.exists()) {
            audioFile = ExportUtils.tempAudioFile;
            // FFmpeg reads a file, so the bundled track is copied out of the resources once.
            if (!audioFile.exists()) {
                audioFile.getParentFile().mkdirs();
                // try-with-resources closes both streams even when the copy fails. A failure is
                // only printed, and the command still uses this path.
                try (InputStream in = getResources().openRawResource(R.raw.happy); FileOutputStream out = new FileOutputStream(audioFile)) {
                    byte[] buffer = new byte[8192];
                    // The copy uses 8 KB chunks. read returns -1 at the end of the stream, and n
                    // bytes are written each time.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // amovie reads the audio inside the filter graph. loop=0 repeats it without end, and
        // asetpts rebuilds the timestamps so the looped copies play one after another.
        sb.append(" -filter_complex amovie=");
        sb.append(audioFile.getAbsolutePath());
        // The overlay sequence is scaled to the output size so it covers the whole frame at
        // position 0:0.
        sb.append(":loop=0,asetpts=N/SR/TB[a];[1:v]scale=");
        sb.append(MyApplication.outputWidth);
        sb.append(":");
        sb.append(MyApplication.outputHeight);
        // Layer order: rendered frames at the bottom, the effect sequence above them, and the
        // bitmapFrame snapshot on top.
        sb.append("[ovr];[0:v][ovr]overlay=0:0[ovr2];[ovr2][2:v]overlay=0:0[v]");
        // "-t" comes after the inputs, so it limits the output to durationSeconds. Example: 40
        // frames give 5 seconds.
        sb.append(" -strict experimental -map [v] -map [a] -c:v copy -c:a aac -t ");
        sb.append(durationSeconds);
        sb.append(" -c:v libx264 -preset ultrafast -pix_fmt yuv420p ");
        sb.append(outputPath);
        // The progress total is given in microseconds: 5 seconds gives 5,000,000.
        com.bumptech.glide.RenderUtils.runFfmpeg(sb.toString(), durationSeconds * 1000000, new ExportListener(this, countText, outputPath, 23));
    }


    /**
     * Creates the looping player for the preview, preferring the user's music file over the
     * bundled track.
     */
    public final void preparePlayer() {
        File file = ExportUtils.tempMusicFile;
        // Each call (create, resume, the end of playback) replaces the player, so the old one is
        // released first.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        // Uri.parse gets the plain absolute path here, with no scheme added.
        if (file.exists()) {
            this.mediaPlayer = MediaPlayer.create(this, Uri.parse(file.getAbsolutePath()));
        } else {
            this.mediaPlayer = MediaPlayer.create(this, R.raw.happy);
        }
        // MediaPlayer.create returns null when the audio cannot be opened
        if (this.mediaPlayer != null) {
            // Looping keeps the music under the preview however long frame playback lasts.
            this.mediaPlayer.setLooping(true);
        }
    }

    /**
     * The isPlaying check means a pause on an already paused player does nothing. Errors from a
     * player in a bad state are printed and ignored.
     */
    public final void pausePlayer() {
        if (this.mediaPlayer != null) {
            try {
                // A player in an invalid state can throw here. The catch keeps the UI going
                // instead of crashing.
                if (this.mediaPlayer.isPlaying()) {
                    this.mediaPlayer.pause();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * start is called only when the player is not already playing, so repeated resumes do not
     * restart it. Errors are printed and ignored.
     */
    public final void resumePlayer() {
        if (this.mediaPlayer != null) {
            try {
                // After setLooping(true) in preparePlayer, a started player keeps playing until
                // pausePlayer, onPause or release.
                if (!this.mediaPlayer.isPlaying()) {
                    this.mediaPlayer.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
