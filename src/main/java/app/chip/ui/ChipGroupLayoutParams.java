/*
 * Margin layout params for ChipGroup children. They can be built with wrap-content defaults, from
 * XML attributes, or by copying existing generic params.
 */
package app.chip.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ChipGroupLayoutParams extends ViewGroup.MarginLayoutParams {
    /**
     * Both width and height are WRAP_CONTENT.
     */
    public ChipGroupLayoutParams() {
        super(WRAP_CONTENT, WRAP_CONTENT);
    }

    public ChipGroupLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ChipGroupLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
