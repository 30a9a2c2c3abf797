/*
 * Pairs a drawable with a placement matrix so a sticker can be drawn and hit-tested in view
 * coordinates; a missing intrinsic size (zero or less) falls back to 100 pixels.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * One sticker on a StickerView: a drawable and the matrix that places it.
 */
public class StickerDrawable {
    public final Drawable drawable;
    public final Matrix matrix = new Matrix();

    public StickerDrawable(Drawable drawable) {
        this.drawable = drawable;
        // Same fallback size, so the drawn area and getMappedBounds agree.
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    public int getWidth() {
        int width = drawable.getIntrinsicWidth();
        return width > 0 ? width : 100;
    }

    public int getHeight() {
        int height = drawable.getIntrinsicHeight();
        return height > 0 ? height : 100;
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
    }

    /** The sticker's rectangle in view coordinates. */
    public RectF getMappedBounds() {
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        // A rotated sticker maps to its axis-aligned bounding box, so contains accepts corner
        // points outside it.
        matrix.mapRect(rect);
        return rect;
    }

    public boolean contains(float x, float y) {
        return getMappedBounds().contains(x, y);
    }
}
