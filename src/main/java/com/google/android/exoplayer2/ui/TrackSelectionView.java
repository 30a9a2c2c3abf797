package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.SparseArray;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

/**
 * A list of tracks to pick from: r is the "disable" row, s the "default" row, t the overrides by
 * group, w whether the tracks are disabled.
 */
public class TrackSelectionView extends LinearLayout {
    public CheckedTextView r;
    public CheckedTextView s;
    public final SparseArray t = new SparseArray();
    public boolean w;

    public TrackSelectionView(Context context) {
        super(context);
    }
}
