/*
 * Drives drag-to-reorder for the photo grid. Each drag step moves the photo's entry in the shared
 * MyApplication.pendingItems list and moves its row to match. While dragged, the row is lifted
 * above its siblings and follows the finger. onChildDraw raises the elevation once per drag and
 * keeps the old value in a view tag, which clearView restores before resetting translation and
 * refreshing the adapter. Auto-scroll at the list edge speeds up with how far the item is out of
 * bounds and how long scrolling has run.
 */
package app.ads.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.syrevio.videomaker.R;

import app.adapter.DetailImageHolder;
import app.ui.GalleryAdapter;
import com.syrevio.videomaker.Util.MyApplication;

public final class ItemTouchUi extends ItemTouchHelper.Callback {
    /**
     * Both easing curves are read only by interpolateOutOfBoundsScroll: the time curve shapes the
     * ramp over the first two seconds, and the distance curve shapes the overshoot ratio.
     */
    public static final interpolator.ScrollInterpolator timeInterpolator = new interpolator.ScrollInterpolator(1);
    public static final interpolator.ScrollInterpolator distanceInterpolator = new interpolator.ScrollInterpolator(2);
    /**
     * -1 means the cap has not been read yet; the first auto-scroll loads the pixel cap from a
     * dimension resource and keeps it.
     */
    public int maxDragScrollPerFrame = -1;
    public final GalleryAdapter adapter;

    public ItemTouchUi(GalleryAdapter adapter) {
        this.adapter = adapter;
    }

    // Photos are laid out in a grid, so a row can be dragged in all four directions; no swipe.
    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    // Moves the dragged photo to the target's place in pendingItems, the list the video is made from; the photos
    // between shift, as notifyItemMoved shows.
    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // A holder that is being removed or not yet laid out reports NO_POSITION; returning false
        // leaves the list untouched.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
            return false;
        }
        // Removing first and then inserting at the target index works in both directions: moving 2
        // to 5 removes index 2, which shifts 3..5 down by one, and the insert then puts the photo
        // at index 5.
        MyApplication.pendingItems.add(to, MyApplication.pendingItems.remove(from));
        this.adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public final void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View view = viewHolder.itemView;
        // The tag doubles as a once-per-drag marker: elevation is raised only on the first active
        // frame, and the value saved here is what clearView restores.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isCurrentlyActive && view.getTag(R.id.item_touch_helper_previous_elevation) == null) {
            Float previousElevation = ViewCompat.getElevation(view);
            int childCount = recyclerView.getChildCount();
            float maxElevation = 0.0f;
            for (int index = 0; index < childCount; index++) {
                View child = recyclerView.getChildAt(index);
                if (child != view) {
                    float elevation = ViewCompat.getElevation(child);
                    if (elevation > maxElevation) {
                        maxElevation = elevation;
                    }
                }
            }
            // One above the highest sibling, e.g. siblings at 0 and 4 give 5, so the dragged row
            // draws over every other row.
            float newElevation = 1.0f + maxElevation;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ViewCompat.setElevation(view, newElevation);
            }
            view.setTag(R.id.item_touch_helper_previous_elevation, previousElevation);
        }
        // The helper supplies these offsets every frame, so the row tracks the finger without
        // changing its layout position.
        view.setTranslationX(dX);
        view.setTranslationY(dY);
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        View view = viewHolder.itemView;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
            if (tag instanceof Float) {
                float elevation = ((Float) tag).floatValue();
                if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
                    ViewCompat.setElevation(view, elevation);
                }
            }
            // Clearing the tag lets the next drag lift the row again.
            view.setTag(R.id.item_touch_helper_previous_elevation, null);
        }
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        // Only DetailImageHolder items report the drag end to the adapter. Their background is
        // reset to fully transparent.
        if ((viewHolder instanceof DetailImageHolder)) {
            DetailImageHolder itemHolder = (DetailImageHolder) viewHolder;
            // Rebinds every row once the drop ends, so each holder shows the entry now at its
            // index in pendingItems.
            this.adapter.notifyDataSetChanged();
            itemHolder.rowView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public final int interpolateOutOfBoundsScroll(RecyclerView recyclerView, int viewSize, int viewSizeOutOfBounds, int totalSize, long msSinceStartScroll) {
        if (this.maxDragScrollPerFrame == -1) {
            this.maxDragScrollPerFrame = recyclerView.getResources().getDimensionPixelSize(R.dimen.item_touch_helper_max_drag_scroll_per_frame);
        }
        int maxScroll = this.maxDragScrollPerFrame;
        // The ratio is min(1, |out| / viewSize); e.g. out -50 on a 100 px view gives 0.5. The
        // eased value times the cap is truncated to int and then given the sign of out, here -1.
        int cappedScroll = ((int) (maxScroll * distanceInterpolator.getInterpolation(Math.min(1.0f, (1.0f * Math.abs(viewSizeOutOfBounds)) / viewSize)))) * ((int) Math.signum(viewSizeOutOfBounds));
        long millis = 2000L;
        // Ramps from 0 to 1 over the first 2000 ms, e.g. 500 ms gives 0.25, and stays at 1 after
        // that.
        float timeRatio = msSinceStartScroll <= millis ? ((float) msSinceStartScroll) / ((float) 2000) : 1.0f;
        int interpolation = (int) (timeInterpolator.getInterpolation(timeRatio) * ((float) cappedScroll));
        // Truncation can give 0 early in the ramp; returning 1 or -1 instead keeps the list moving
        // toward the overshoot.
        if (interpolation != 0) {
            return interpolation;
        }
        return viewSizeOutOfBounds > 0 ? 1 : -1;
    }
}
