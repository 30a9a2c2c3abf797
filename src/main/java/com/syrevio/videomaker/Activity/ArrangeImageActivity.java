package com.syrevio.videomaker.Activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.R;

import app.ads.util.ItemTouchUi;
import app.ui.GalleryAdapter;
import app.ui.NavClickListener;

/**
 * Shows the decoded photos (MyApplication.pendingItems) numbered in video order; the pencil of a
 * row edits that photo, Next goes on to the start/end frame screen.
 */
public class ArrangeImageActivity extends AppCompatActivity {
    // Set by the photo editor: the row it changed, refreshed on return.
    public static int pendingIndex;
    /**
     * Static, so the editor can set it and pendingIndex for this screen to read on return.
     */
    public static boolean hasResult;

    public View actionLayout, loadingLayout;
    public RecyclerView arrangeRecycler;
    public GalleryAdapter arrangeAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrange_image);
        findViewById(R.id.ll_dBack).setOnClickListener(new NavClickListener(this, 0));
        this.actionLayout = findViewById(R.id.dNext);
        this.actionLayout.setOnClickListener(new NavClickListener(this, 1));
        this.loadingLayout = findViewById(R.id.dProgressBar);

        this.arrangeRecycler = findViewById(R.id.dArrangeRecycle);
        this.arrangeRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        this.arrangeAdapter = new GalleryAdapter(this);
        this.arrangeRecycler.setAdapter(this.arrangeAdapter);
        // Rows are dragged to change the video order.
        new ItemTouchHelper(new ItemTouchUi(this.arrangeAdapter)).attachToRecyclerView(this.arrangeRecycler);
        // Drops a result left from an earlier visit.
        hasResult = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Back from the next screen: the buttons come back in place of the progress.
        this.actionLayout.setVisibility(View.VISIBLE);
        this.loadingLayout.setVisibility(View.GONE);
        if (hasResult) {
            // Reset first, so one result refreshes its row only once.
            hasResult = false;
            // Only the edited row is redrawn, not the whole grid.
            this.arrangeAdapter.notifyItemChanged(pendingIndex);
        }
    }
}
