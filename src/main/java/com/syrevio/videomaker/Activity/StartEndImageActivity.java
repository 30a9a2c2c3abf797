/*
 * Builds a screen where the user picks a start frame and an end frame from images bundled in the
 * app's assets. onCreate lists the start and end asset folders, choosing the folder pair by
 * MyApplication.squareFormat, and turns each file name into a full asset path. It then sets both
 * previews to the matching aspect ratio and fills two horizontal lists whose touches go to
 * separate selection listeners. Each preview first shows entry [1] of its list. Clicks on the four
 * controls go to ImageActionClickListener with a distinct code, and selectTab switches which of
 * the two panels is shown.
 */
package com.syrevio.videomaker.Activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import selection.ImageSelectListener;

import com.syrevio.videomaker.R;
import com.syrevio.videomaker.Util.MyApplication;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintSet;

import java.io.IOException;
import java.util.ArrayList;

import app.ui.ImageActionClickListener;

import app.adapter.ResourceListAdapter;

import app.ads.util.RecyclerClickListener;

import media.codec.ItemSelectListener;

import com.syrevio.videomaker.Util.AssetUtils;

/**
 * Screen for choosing the start and end frame images. The asset folder and the preview aspect
 * ratio both follow MyApplication.squareFormat.
 */
public class StartEndImageActivity extends AppCompatActivity{

    public ImageView startImage, endImage;
    public Bitmap endBitmap, startBitmap;
    public LinearLayout endMainLayout, startMainLayout, nextLayout, backLayout;
    public ResourceListAdapter startAdapter, endAdapter;
    /**
     * Full asset paths, passed whole to the adapters, so a list position indexes straight into
     * these arrays; for a file a.png in square mode the start entry is "Insta/start/a.png".
     */
    public String[] endAssetPaths, startAssetPaths;
    public AppCompatButton endButton, startButton;
    /**
     * Static, so MultiImageEditVideoActivity can read the picks. Reset to 1 in onCreate,
     * matching the default preview index used there.
     */
    public static int endFramePosition = 1, startFramePosition = 1;
    public ProgressBar progressBar;
    public RecyclerView endRecycler, startRecycler;
    public RelativeLayout startRootLayout, endRootLayout;
    public ConstraintLayout endConstraintLayout, startConstraintLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN hides the status bar for this window while the screen is shown.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start_end_imag);
        // Both previews start at asset [1] below, so the picks start there too.
        endFramePosition = 1;
        startFramePosition = 1;

        endButton = findViewById(R.id.dEnd);
        startButton = findViewById(R.id.dStart);
        endConstraintLayout = findViewById(R.id.dEndConstraintLayout);
        startConstraintLayout = findViewById(R.id.dStartConstraintLayout);
        nextLayout = findViewById(R.id.dNext);
        endImage = findViewById(R.id.dEndImage);
        startImage = findViewById(R.id.dStartImage);
        endMainLayout = findViewById(R.id.dMainEndLiner);
        startMainLayout = findViewById(R.id.dMainStartLiner);
        progressBar = findViewById(R.id.dProgressBar);
        endRootLayout = findViewById(R.id.dEndRootMainRelative);
        startRootLayout = findViewById(R.id.dStartRootMainRalative);
        endRecycler = findViewById(R.id.dEndImageRecycle);
        startRecycler = findViewById(R.id.dStartImageRecycle);
        backLayout = findViewById(R.id.ll_dBack);

        // One listener class serves all four controls, told apart by code: 0 for the end tab, 1
        // for the start tab, 2 for next and 3 for back.
        endButton.setOnClickListener(new ImageActionClickListener(this, 0));
        startButton.setOnClickListener(new ImageActionClickListener(this, 1));
        nextLayout.setOnClickListener(new ImageActionClickListener(this, 2));
        backLayout.setOnClickListener(new ImageActionClickListener(this, 3));

        // Starts empty, so if list() throws IOException the field gets a zero-length array; if
        // list() returns null instead, the null check skips the loop and null is stored in
        // startAssetPaths.
        String[] startPaths = new String[0];
        try {
            if(MyApplication.squareFormat){
                startPaths = getAssets().list("Insta/start");
                if (startPaths != null){
                    ArrayList<String> paths = new ArrayList<>();
                    // list() gives bare file names, so the folder is prefixed to make paths
                    // AssetUtils can open, e.g. "b.jpg" becomes "Whtsapp/start/b.jpg" when
                    // squareFormat is false.
                    for(String s : startPaths) {
                        paths.add("Insta/start" + "/" + s);
                    }
                    startPaths = paths.toArray(new String[paths.size()]);
                }
            }
            else{
                startPaths = getAssets().list("Whtsapp/start");
                if (startPaths != null){
                    ArrayList<String> paths = new ArrayList<>();
                    for(String s : startPaths) {
                        paths.add("Whtsapp/start" + "/" + s);
                    }
                    startPaths = paths.toArray(new String[paths.size()]);
                }
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        this.startAssetPaths = startPaths;

        // Same listing as for the start images, applied to the end folder of the same format.
        String[] endPaths = new String[0];
        try {
            if(MyApplication.squareFormat) {
                endPaths = getAssets().list("Insta/end");
                if (endPaths != null){
                    ArrayList<String> paths = new ArrayList<>();
                    for(String s : endPaths) {
                        paths.add("Insta/end" + "/" + s);
                    }
                    endPaths = paths.toArray(new String[paths.size()]);
                }
            }
            else{
                endPaths = getAssets().list("Whtsapp/end");
                if (endPaths != null){
                    ArrayList<String> paths = new ArrayList<>();
                    for(String s : endPaths) {
                        paths.add("Whtsapp/end" + "/" + s);
                    }
                    endPaths = paths.toArray(new String[paths.size()]);
                }
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        this.endAssetPaths = endPaths;

        // Square previews in Instagram mode, portrait otherwise
        ConstraintSet startConstraints = new ConstraintSet();
        startConstraints.clone(startConstraintLayout);
        if(MyApplication.squareFormat){
            // Ratios are width:height, so "1:1" makes the preview as tall as it is wide, and
            // "9:16" makes a 900-pixel-wide preview 1600 pixels tall.
            startConstraints.setDimensionRatio(startRootLayout.getId(), "1:1");
        }
        else{
            startConstraints.setDimensionRatio(startRootLayout.getId(), "9:16");
        }
        startConstraints.applyTo(startConstraintLayout);

        ConstraintSet endConstraints = new ConstraintSet();
        endConstraints.clone(endConstraintLayout);
        if(MyApplication.squareFormat){
            endConstraints.setDimensionRatio(endRootLayout.getId(), "1:1");
        }
        else{
            endConstraints.setDimensionRatio(endRootLayout.getId(), "9:16");
        }
        endConstraints.applyTo(endConstraintLayout);

        endAdapter = new ResourceListAdapter(this.endAssetPaths, StartEndImageActivity.this, 1);
        endRecycler.setHasFixedSize(true);
        endRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        endRecycler.setAdapter(endAdapter);
        // Index 1 needs at least two end assets; with fewer, including the empty array left after
        // an IOException, this line throws ArrayIndexOutOfBoundsException.
        endBitmap = AssetUtils.loadBitmap(this, this.endAssetPaths[1]);
        endImage.setImageBitmap(endBitmap);
        // The end list uses ItemSelectListener and the start list uses ImageSelectListener, both
        // with code 22 and this activity, so each list's taps are handled by a different class.
        endRecycler.addOnItemTouchListener(new RecyclerClickListener(getApplicationContext(), new ItemSelectListener(22, this)));

        startAdapter = new ResourceListAdapter(this.startAssetPaths, StartEndImageActivity.this, 1);
        startRecycler.setHasFixedSize(true);
        startRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        startRecycler.setAdapter(startAdapter);
        // Same two-entry requirement as the end preview, for the start assets.
        startBitmap = AssetUtils.loadBitmap(this, this.startAssetPaths[1]);
        startImage.setImageBitmap(startBitmap);
        startRecycler.addOnItemTouchListener(new RecyclerClickListener(getApplicationContext(), new ImageSelectListener(22, this)));
    }

    /**
     * Static helper taking the activity explicitly. It first resets both tab buttons to the
     * unselected background and black text and hides both panels, then highlights the given button
     * and shows the given panel, so whichever tab was active before ends up unselected.
     */
    public static void selectTab(StartEndImageActivity activity, AppCompatButton button, LinearLayout panel){
        activity.startButton.setBackground(activity.getResources().getDrawable(R.drawable.background_layout));
        activity.startButton.setTextColor(activity.getResources().getColor(R.color.black));
        activity.startMainLayout.setVisibility(View.GONE);
        activity.endButton.setBackground(activity.getResources().getDrawable(R.drawable.background_layout));
        activity.endButton.setTextColor(activity.getResources().getColor(R.color.black));
        activity.endMainLayout.setVisibility(View.GONE);
        button.setBackground(activity.getResources().getDrawable(R.drawable.background));
        button.setTextColor(activity.getResources().getColor(R.color.white));
        panel.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResume() {
        // Runs on every return to the foreground, not only the first, so the progress bar is
        // hidden and the next control is shown again whenever the screen comes back.
        progressBar.setVisibility(View.GONE);
        nextLayout.setVisibility(View.VISIBLE);
        super.onResume();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
