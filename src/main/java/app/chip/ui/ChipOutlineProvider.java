/*
 * Supplies a view outline chosen by type. Type 0 copies the outline of a Chip's drawable. Any
 * other value gives a circle for a CircleImageView, or the background's outline when circular
 * transformation is off. The one-argument constructor uses type 1.
 */
package app.chip.ui;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChipOutlineProvider extends ViewOutlineProvider {

    public int type;
    public final View view;


    /**
     * getOutline casts the stored view according to type: it must be a Chip for type 0 and a
     * CircleImageView otherwise, or a ClassCastException is thrown.
     */
    public ChipOutlineProvider(View view, int type) {
        this.type = type;
        this.view=view;
    }

    public ChipOutlineProvider(CircleImageView view) {
        this(view, 1);
    }

    @Override
    public final void getOutline(View view, Outline outline) {

        switch (type) {
            default:
                CircleImageView circleImageView = (CircleImageView) this.view;
                // With circular transformation disabled, the background's outline is used instead of a circle.
                if (circleImageView.isDisableCircularTransformation()) {
                    BACKGROUND.getOutline(view, outline);
                    return;
                }
                Rect rect = new Rect();
                // The border square: the largest square centred in the padded area (the view keeps its own copy
                // private).
                int availableWidth = circleImageView.getWidth() - circleImageView.getPaddingLeft() - circleImageView.getPaddingRight();
                int availableHeight = circleImageView.getHeight() - circleImageView.getPaddingTop() - circleImageView.getPaddingBottom();
                // Example: a 100x80 view with padding 10 on every side leaves 80x60, so side = 60,
                // left = 10 + 10 = 20 and top = 10. That gives rect (20, 10, 80, 70) with radius
                // 60 / 2 = 30, which is a circle.
                int side = Math.min(availableWidth, availableHeight);
                float left = circleImageView.getPaddingLeft() + (availableWidth - side) / 2f;
                float top = circleImageView.getPaddingTop() + (availableHeight - side) / 2f;
                // roundOut rounds outward to whole pixels. An odd leftover, such as 5 giving an
                // offset of 2.5, widens the rect by one pixel rather than shrinking it.
                new RectF(left, top, left + side, top + side).roundOut(rect);
                outline.setRoundRect(rect, ((float) rect.width()) / 2.0f);
                break;

            case 0:
                
                ChipDrawable chipDrawable = (ChipDrawable) ((Chip) this.view).getChipDrawable();
                if (chipDrawable != null) {
                    chipDrawable.getOutline(outline);
                } else {
                    // When the chip has no drawable, the outline is made fully transparent.
                    outline.setAlpha(0.0f);
                }
                break;
        }
    }


}
