/*
 * Reacts to the result of a font lookup for a chip. Kind 0 targets a Chip: it sets the chip's text
 * again, then relays out and redraws it. Any other kind targets a ChipStateHolder: it marks the
 * holder dirty and, if the holder's callback is still present, makes that ChipDrawable recompute
 * its text size and redraw. A failed lookup does nothing for kind 0 but runs the same holder
 * update for every other kind.
 */
package app.chip.ui;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.resources.TextAppearanceFontCallback;

import textstate.ChipDrawableCallback;
import textstate.ChipStateHolder;

public final class ChipUpdater extends TextAppearanceFontCallback {
    /**
     * 0 means the target is a Chip and any other value means a ChipStateHolder; a mismatch throws
     * ClassCastException when a callback runs.
     */
    public final int kind;
    public final Object target;

    public ChipUpdater(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {

        switch (kind) {
            case 0:
                Chip chip = (Chip) target;
                ChipDrawable chipDrawable = (ChipDrawable) chip.getChipDrawable();
                // Text is taken from the chip drawable when it has text; otherwise the chip's own
                // text is set again. Either way, layout and drawing are redone for the new typeface.
                chip.setText(chipDrawable.getText() != null ? chipDrawable.getText() : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                break;
            default:
                // Holder targets only act when fontResolvedSynchronously is false.
                if (!fontResolvedSynchronously) {
                    ChipStateHolder holder = (ChipStateHolder) target;
                    holder.dirty = true;
                    // When get returns null, only the dirty flag is set.
                    ChipDrawableCallback callback = (ChipDrawableCallback) holder.callbackRef.get();
                    if (callback != null) {
                        // The callback is cast to ChipDrawable, so it must be one.
                        ChipDrawable drawable = (ChipDrawable) callback;
                        drawable.onTextSizeChange();
                        drawable.invalidateSelf();
                    }
                }
                break;
        }

    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        switch (kind) {

            case 0:
                // A chip target ignores a failed font lookup.
                break;
            default:
                // Unlike onFontRetrieved, the holder update here runs without checking whether the
                // font resolved synchronously.
                ChipStateHolder holder = (ChipStateHolder) target;
                holder.dirty = true;
                ChipDrawableCallback callback = (ChipDrawableCallback) holder.callbackRef.get();
                if (callback != null) {
                    ChipDrawable drawable = (ChipDrawable) callback;
                    drawable.onTextSizeChange();
                    drawable.invalidateSelf();
                }
                break;
        }

    }


}
