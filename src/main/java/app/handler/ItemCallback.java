package app.handler;

import com.syrevio.videomaker.Activity.VideoEditActivity;

import java.util.ArrayList;

import app.adapter.OnEffectSelectedListener;

/**
 * Callback with two captures; kind 21 is the video editor's overlay effect list: a tap selects
 * that effect folder and reloads the preview.
 */
public final class ItemCallback implements OnEffectSelectedListener {
    public final Object target;
    public final Object data;
    public final int kind;

    public ItemCallback(Object target, Object data, int kind) {
        this.target = target;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public final void onEffectSelected(int position) {
        VideoEditActivity activity = (VideoEditActivity) this.target;
        // The index is stored first, so it is in place when loadFolder runs; kind is not checked.
        activity.currentFolderIndex = position;
        // data is the folder list captured at construction; position is not checked against its
        // size.
        activity.loadFolder((ArrayList) this.data);
    }
}
