/*
 * Lets the user pick gallery photos for a video. onCreate reads an ImageStore extra, making a
 * fresh one if none came. It then clears the static imageFolders and selectedImages lists and
 * starts SelectImageLoadTask kind 2 on a new thread to scan the folders. showFolders binds the
 * folder row and the first folder's grid when the scan ends. RowClickListener kind 2 removes picks
 * from the strip, updating the count text and photosAdapter here. Once the picks are decoded into
 * MyApplication.pendingItems, showArrange opens ArrangeImageActivity.
 */
package com.syrevio.videomaker.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.R;
import com.syrevio.videomaker.Util.MyApplication;
import com.syrevio.videomaker.model.ImageFolder;
import com.syrevio.videomaker.model.ImageStore;

import com.google.android.gms.ads.AdView;

import app.ads.util.AdConfig;
import app.ui.SelectImageAdapter;
import app.ui.SelectImageClickListener;
import app.ui.SelectImageLoadTask;
import app.ui.ThumbnailAdapter;
import app.ui.ToggleModeClickListener;

import java.io.File;
import java.util.ArrayList;

/**
 * Photo picker: gallery folders on top, the photos of the chosen folder below and the picked photos
 * in a strip. Next asks for the video format, decodes the picks and opens the arrange screen.
 */
public class SelectImageActivity extends AppCompatActivity {
    // Gallery folders (ImageFolder) found by the MediaStore scan.
    public static ArrayList imageFolders = new ArrayList();
    // Picked photos (SelectedImage), in the order they were picked.
    public static ArrayList selectedImages = new ArrayList();

    /**
     * formatDialog is built anew on each showFormatDialog call, so every showing starts from the
     * current MyApplication.squareFormat.
     */
    public Dialog formatDialog, loadingDialog;
    // Scratch flag of the folder scan.
    public boolean folderFound;
    // One pick only: the format dialog opens at the first tap.
    public boolean hideSelection;
    /**
     * Never null after onCreate: a missing extra is replaced by a default ImageStore.
     */
    public ImageStore imageStore;
    public RecyclerView folderRecycler, photosRecycler, selectedImagesRecycler;
    /**
     * Both adapters are SelectImageAdapter, told apart by the second constructor argument: 0 for
     * the folder row, 1 for the picked strip.
     */
    public SelectImageAdapter folderAdapter, selectedImagesAdapter;
    /**
     * Stays null until showFolders finds at least one folder; RowClickListener kind 2 checks it
     * before refreshing.
     */
    public ThumbnailAdapter photosAdapter;
    /**
     * selectedCountText shows the pick count as "( n )": "( 0 )" here, and the new size after each
     * removal by RowClickListener kind 2.
     */
    public TextView titleText, selectedCountText;
    public AdView adView;
    public FrameLayout adViewContainer, bannerLayout, customAdLayout, customAdView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_image);
        // The same "mIntentData" key carries ImageStore extras to the other screens
        // RowClickListener opens.
        this.imageStore = (ImageStore) getIntent().getSerializableExtra("mIntentData");
        if (this.imageStore == null) {
            this.imageStore = new ImageStore();
        }
        // Coming from the editor, the picked strip is hidden below.
        this.hideSelection = this.imageStore.fromEditor;

        findViewById(R.id.ll_dBack).setOnClickListener(new SelectImageClickListener(this, 1));
        findViewById(R.id.dNext).setOnClickListener(new SelectImageClickListener(this, 0));

        this.titleText = findViewById(R.id.dFolderName);
        this.selectedCountText = findViewById(R.id.dSelectedCount);
        this.folderRecycler = findViewById(R.id.dFolderRecycle);
        this.photosRecycler = findViewById(R.id.dPhotoRecycle);
        this.selectedImagesRecycler = findViewById(R.id.dSelectedRecycle);
        this.folderRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.photosRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        this.selectedImagesRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // A fresh start: the static lists would otherwise keep the folders and picks of the last
        // visit.
        imageFolders.clear();
        selectedImages.clear();
        // The count text is reset with the list so the two agree before any pick.
        this.selectedCountText.setText("( 0 )");
        this.selectedImagesAdapter = new SelectImageAdapter(this, 1);
        this.selectedImagesRecycler.setAdapter(this.selectedImagesAdapter);
        if (this.hideSelection) {
            this.selectedImagesRecycler.setVisibility(View.GONE);
        }

        // Started only after both lists are cleared, so the scan fills an empty imageFolders.
        new Thread(new SelectImageLoadTask(this, 2)).start();

        this.bannerLayout = findViewById(R.id.dAdBanner);
        this.customAdLayout = findViewById(R.id.dAdCustom);
        this.customAdView = findViewById(R.id.main_bannerAdLayout);
        // adProvider must be non-null here, since equals is called on it.
        if (SplashActivity.adProvider.equals(SplashActivity.defaultAdProvider)) {
            this.bannerLayout.setVisibility(View.VISIBLE);
            this.customAdLayout.setVisibility(View.GONE);
            this.adViewContainer = findViewById(R.id.ad_view_container);
            // Posted so the banner task runs on the UI thread after onCreate has returned.
            this.adViewContainer.post(new SelectImageLoadTask(this, 0));
            return;
        }
        this.bannerLayout.setVisibility(View.GONE);
        // On the custom-ad branch the ad label is hidden along with the banner.
        findViewById(R.id.txt_ad).setVisibility(View.GONE);
        this.customAdLayout.setVisibility(View.VISIBLE);
        AdConfig.showCustomAd(this, this.customAdView);
    }

    /**
     * The folder scan is done (UI thread): lists the folders and opens the first one.
     */
    public final void showFolders() {
        this.folderAdapter = new SelectImageAdapter(this, 0);
        this.folderRecycler.setAdapter(this.folderAdapter);
        // No folders leaves photosAdapter null and the title unchanged.
        if (imageFolders.size() > 0) {
            this.photosAdapter = new ThumbnailAdapter(this, 0, 1);
            this.photosRecycler.setAdapter(this.photosAdapter);
            this.titleText.setText(new File(((ImageFolder) imageFolders.get(0)).folderName).getName());
        }
    }

    /**
     * The picks are decoded into MyApplication.pendingItems (UI thread): opens the arrange screen.
     */
    public final void showArrange() {
        // An empty pendingItems list, meaning nothing was decoded, keeps the user on the picker
        // instead of opening an empty arrange screen.
        if (MyApplication.pendingItems.size() == 0) {
            return;
        }
        startActivity(new Intent(this, ArrangeImageActivity.class));
    }

    /**
     * Square (1:1, "Insta") or portrait (9:16, "Whtsapp") output; OK decodes the picks.
     */
    public final void showFormatDialog() {
        this.formatDialog = new Dialog(this);
        this.formatDialog.setContentView(R.layout.dialog_select_format);
        ImageView squareCheck = this.formatDialog.findViewById(R.id.dSquareCheck);
        ImageView portraitCheck = this.formatDialog.findViewById(R.id.dPortraitCheck);
        // Each toggle gets both check views, kind 0 for square and kind 1 for portrait, so one tap
        // can swap which mark shows.
        this.formatDialog.findViewById(R.id.dSquare).setOnClickListener(new ToggleModeClickListener(squareCheck, portraitCheck, 0));
        this.formatDialog.findViewById(R.id.dPortrait).setOnClickListener(new ToggleModeClickListener(squareCheck, portraitCheck, 1));
        // Exactly one mark is visible at a time: squareFormat true shows the square mark, false
        // the portrait mark.
        squareCheck.setVisibility(MyApplication.squareFormat ? View.VISIBLE : View.GONE);
        portraitCheck.setVisibility(MyApplication.squareFormat ? View.GONE : View.VISIBLE);
        // OK is SelectImageClickListener kind 2, the same listener class that handles Next (kind
        // 0) and Back (kind 1).
        this.formatDialog.findViewById(R.id.dFormatOk).setOnClickListener(new SelectImageClickListener(this, 2));
        this.formatDialog.show();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // adView is not assigned in this class, so pause, resume and destroy are forwarded only
        // when it is set.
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
