package com.syrevio.videomaker.StickerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.sticker.StickerDrawable;
import stickers.StickerHandler;

/**
 * The sticker layer over an editor's preview. A touch on a sticker selects it (drawn with a border)
 * and drags it; touches elsewhere pass through to the views below.
 */
public class StickerView extends View {
    // True while the view is captured for export (or the user left sticker editing): stickers are
    // drawn without the selection border. A touch on a sticker sets it back to false.
    public boolean exportMode;
    // True while a sticker is being dragged.
    public boolean editMode;
    // True after a reset: nothing is drawn until a sticker is added.
    public boolean cleared;
    public StickerHandler stickerHandler = new StickerHandler(8);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3.0f);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setShadowLayer(2.0f, 0.0f, 0.0f, Color.BLACK);
    }

    /** Adds the sticker in the middle of the view, at most half the view's smaller side, selected. */
    public void addSticker(StickerDrawable sticker) {
        float width = sticker.getWidth();
        float height = sticker.getHeight();
        if (getWidth() > 0 && getHeight() > 0) {
            // Stickers are never enlarged, only shrunk. Example: a 1080x1920 view and an 800x400
            // sticker give min(1, 540 / 800) = 0.675. Before layout (zero size) the matrix is left
            // as it is.
            float scale = Math.min(1.0f, Math.min(getWidth(), getHeight()) / 2.0f / Math.max(width, height));
            sticker.matrix.setScale(scale, scale);
            // The translate comes after the scale, so the offset is in view pixels. Example: (1080
            // - 540) / 2 = 270 from the left.
            sticker.matrix.postTranslate((getWidth() - width * scale) / 2.0f, (getHeight() - height * scale) / 2.0f);
        }
        stickerHandler.add(sticker);
        cleared = false;
        exportMode = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cleared) {
            return;
        }
        stickerHandler.drawAll(canvas);
        StickerDrawable selected = stickerHandler.selected;
        // The border is drawn only while the selected sticker is still in the handler's list.
        if (!exportMode && selected != null && stickerHandler.stickers.contains(selected)) {
            canvas.drawRect(selected.getMappedBounds(), borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Returning false on ACTION_DOWN means the rest of this gesture never reaches this
                // view, so the touch passes to the views below.
                StickerDrawable hit = cleared ? null : stickerHandler.findAt(x, y);
                if (hit == null) {
                    return false;
                }
                stickerHandler.selected = hit;
                exportMode = false;
                editMode = true;
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (editMode && stickerHandler.selected != null) {
                    // Moves by the distance since the last event, in view coordinates.
                    stickerHandler.selected.matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                editMode = false;
                return true;
            default:
                // Other actions, such as extra pointers, are consumed only while a drag is
                // running.
                return editMode;
        }
    }
}
