package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.SparseArray;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

/**
 * A list of tracks to pick from: the "disable" row, the "default" row, the overrides by group and
 * whether the tracks are disabled.
 */
public class TrackSelectionView extends LinearLayout {
    public CheckedTextView disableView;
    public CheckedTextView defaultView;
    /**
     * Raw SparseArray keyed by group; its values are untyped here.
     */
    public final SparseArray overrides = new SparseArray();
    public boolean isDisabled;

    public TrackSelectionView(Context context) {
        super(context);
    }
}
