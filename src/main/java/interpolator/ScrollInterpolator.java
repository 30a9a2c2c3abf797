package interpolator;

import android.view.animation.Interpolator;

/**
 * The two edge auto-scroll curves of ItemTouchUi, one class switched on kind: 1 ramps the scroll
 * up with the time held past the edge (t^5), 2 with how far the item sticks out ((t-1)^5+1).
 */
public final class ScrollInterpolator implements Interpolator {
    public final int kind;

    public ScrollInterpolator(int kind) {
        this.kind = kind;
    }

    @Override
    public final float getInterpolation(float t) {
        // Every kind other than 1 takes the ease-out curve. Both curves map 0 to 0 and 1 to 1.
        switch (kind) {
            case 1:
                // The start is slow: t=0.5 gives 0.03125.
                return t * t * t * t * t;
            default:
                // The start is fast: t=0.5 gives 0.96875.
                float shifted = t - 1.0f;
                return (shifted * shifted * shifted * shifted * shifted) + 1.0f;
        }
    }
}
