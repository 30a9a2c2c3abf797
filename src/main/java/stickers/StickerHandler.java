package stickers;

import android.graphics.Canvas;

import app.sticker.StickerDrawable;

import java.util.ArrayList;

/**
 * The stickers of one StickerView, bottom to top, and the one being edited.
 */
public class StickerHandler {
    /**
     * Index 0 is drawn first, so the last sticker added is on top.
     */
    public final ArrayList<StickerDrawable> stickers;
    public StickerDrawable selected;

    /**
     * capacity only presizes the list; it is not a limit.
     */
    public StickerHandler(int capacity) {
        this.stickers = new ArrayList<>(capacity);
    }

    public void add(StickerDrawable sticker) {
        stickers.add(sticker);
        // Adding also selects the new sticker, replacing any earlier selection.
        selected = sticker;
    }

    /** The topmost sticker under the point, or null. */
    public StickerDrawable findAt(float x, float y) {
        // Walks from the top down, so where stickers overlap the one drawn last is returned.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    public void drawAll(Canvas canvas) {
        for (StickerDrawable sticker : stickers) {
            sticker.draw(canvas);
        }
    }
}
