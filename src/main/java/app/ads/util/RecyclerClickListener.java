/*
 * Turns single taps on RecyclerView rows into position callbacks. Each touch event over a row goes
 * through a GestureDetector whose listener claims only tap-ups. When the detector reports a tap,
 * the row's adapter position goes to the OnItemSelectedListener and the event is intercepted;
 * other events pass through untouched.
 */
package app.ads.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerClickListener implements RecyclerView.OnItemTouchListener {
    public final OnItemSelectedListener listener;
    public final GestureDetector gestureDetector;

    public RecyclerClickListener(Context context, OnItemSelectedListener listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new SingleTapGestureListener());
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        // Events that land off every row, or that arrive with no listener set, never reach the
        // detector.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && listener != null) {
            if (gestureDetector.onTouchEvent(e)) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                // A holder can still report NO_POSITION itself while its row is not yet laid out.
                listener.onItemSelected(holder != null ? holder.getAdapterPosition() : RecyclerView.NO_POSITION);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
