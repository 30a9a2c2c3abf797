/*
 * Claims each single tap-up, so GestureDetector.onTouchEvent returns true when a tap's finger
 * lifts.
 */
package app.ads.util;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SingleTapGestureListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return true;
    }
}
