/*
 * Draws a bitmap scaled to fit and centred in the view, shades everything outside a crop window,
 * and lets the user move the window or drag its corners. The window lives in cropRect in bitmap
 * pixels. Each draw recomputes imageRect from the current view size and maps the window into view
 * pixels through the scale it gives; touch deltas go the other way by dividing by that scale.
 * setImage must run before the view is drawn, touched or asked for a crop, since those paths read
 * the bitmap.
 */
package com.syrevio.videomaker.ImageCrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.crop.GuidelinesMode;

/**
 * Shows a bitmap fitted into the view with a crop window over it. Dragging inside the window
 * moves it, dragging a corner resizes it. The window is kept in bitmap coordinates, so the crop
 * does not depend on the view's size.
 */
public class CropImageView extends View {
    /**
     * MOVE shifts the whole window, each corner mode moves the two edges meeting at that corner,
     * and NONE means the touch missed the window.
     */
    private static final int NONE = 0, MOVE = 1, TOP_LEFT = 2, TOP_RIGHT = 3, BOTTOM_LEFT = 4, BOTTOM_RIGHT = 5;

    private Bitmap bitmap;
    // Crop window in bitmap pixels.
    private final RectF cropRect = new RectF();
    // Where the bitmap is drawn in the view.
    private final RectF imageRect = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private GuidelinesMode guidelines = GuidelinesMode.ON_TOUCH;
    /**
     * Minimum window side in view pixels; drag converts it to bitmap pixels with the current
     * scale.
     */
    private int minWindowSize = 40;
    private int touchMode = NONE;
    /**
     * Last touch position in view pixels; each move uses the difference from it and then replaces
     * it.
     */
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setColor(0xAAFFFFFF);
        guidePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x99000000);
    }

    /** Shows the bitmap with a crop window inset by paddingRatio of its size on each side. */
    public void setImage(Bitmap bitmap, float paddingRatio) {
        this.bitmap = bitmap;
        // Example: a 1000×800 bitmap with ratio 0.1 gets the window (100, 80, 900, 720).
        float dx = bitmap.getWidth() * paddingRatio;
        float dy = bitmap.getHeight() * paddingRatio;
        cropRect.set(dx, dy, bitmap.getWidth() - dx, bitmap.getHeight() - dy);
        // imageRect is not updated here; onDraw recomputes it from the view size.
        requestLayout();
        invalidate();
    }

    public void setGuidelines(GuidelinesMode guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public void setMinCropWindowSize(int minWindowSize) {
        this.minWindowSize = minWindowSize;
    }

    /** The crop window in bitmap pixels, inside the bitmap and at least one pixel wide and high. */
    public Rect getCropRect() {
        // Rounding can push an edge past the bitmap, so the rect is clipped to it next.
        Rect rect = new Rect(Math.round(cropRect.left), Math.round(cropRect.top), Math.round(cropRect.right), Math.round(cropRect.bottom));
        rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Example: a window rounded to left = right = 1000 on a 1000-pixel-wide bitmap becomes 999
        // to 1000.
        if (rect.width() < 1) {
            rect.right = Math.min(bitmap.getWidth(), rect.left + 1);
            rect.left = rect.right - 1;
        }
        if (rect.height() < 1) {
            rect.bottom = Math.min(bitmap.getHeight(), rect.top + 1);
            rect.top = rect.bottom - 1;
        }
        return rect;
    }

    /** The part of the bitmap inside the crop window. */
    public Bitmap getCroppedImage() {
        Rect rect = getCropRect();
        // createBitmap needs an area inside the source with a positive size, which getCropRect
        // provides.
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    private float scale() {
        // View pixels per bitmap pixel; imageRect is empty until the first draw, which is why
        // onTouchEvent declines touches while its width is 0.
        return imageRect.width() / bitmap.getWidth();
    }

    private void updateImageRect() {
        // The smaller ratio makes the whole bitmap fit. Example: 2000×1000 in a 1000×1000 view
        // gives scale 0.5, a 1000×500 image and a top offset of 250.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        float left = (getWidth() - w) / 2f;
        float top = (getHeight() - h) / 2f;
        imageRect.set(left, top, left + w, top + h);
    }

    private RectF windowInView() {
        float s = scale();
        // A bitmap x becomes imageRect.left + x × scale, and likewise for y.
        return new RectF(imageRect.left + cropRect.left * s, imageRect.top + cropRect.top * s,
                imageRect.left + cropRect.right * s, imageRect.top + cropRect.bottom * s);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        updateImageRect();
        canvas.drawBitmap(bitmap, null, imageRect, null);
        RectF window = windowInView();
        // Shade outside the window.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, window.top, shadePaint);
        canvas.drawRect(imageRect.left, window.bottom, imageRect.right, imageRect.bottom, shadePaint);
        // The side strips span only between the window's top and bottom, so they do not overlap
        // the top and bottom bands and nothing is darkened twice.
        canvas.drawRect(imageRect.left, window.top, window.left, window.bottom, shadePaint);
        canvas.drawRect(window.right, window.top, imageRect.right, window.bottom, shadePaint);
        // In ON_TOUCH mode the grid shows only during a drag, which is why touch down and up both
        // call invalidate.
        boolean showGuides = guidelines == GuidelinesMode.ON || (guidelines == GuidelinesMode.ON_TOUCH && touchMode != NONE);
        if (showGuides) {
            float thirdW = window.width() / 3f;
            float thirdH = window.height() / 3f;
            // Two vertical and two horizontal lines split the window into thirds.
            for (int i = 1; i <= 2; i++) {
                canvas.drawLine(window.left + thirdW * i, window.top, window.left + thirdW * i, window.bottom, guidePaint);
                canvas.drawLine(window.left, window.top + thirdH * i, window.right, window.top + thirdH * i, guidePaint);
            }
        }
        canvas.drawRect(window, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the first draw there is no image rect to map touches into, so the event is
        // declined.
        if (bitmap == null || imageRect.width() == 0) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = hit(x, y);
                lastX = x;
                lastY = y;
                invalidate();
                // Returning false for a miss lets the gesture go to other views; true keeps the
                // following move and up events coming here.
                return touchMode != NONE;
            case MotionEvent.ACTION_MOVE:
                if (touchMode != NONE) {
                    float s = scale();
                    // The finger's movement is divided by the scale to get bitmap pixels. Example:
                    // at scale 0.5 a 10-pixel move shifts the window by 20 bitmap pixels.
                    drag((x - lastX) / s, (y - lastY) / s);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = NONE;
                invalidate();
                return true;
            default:
                return false;
        }
    }

    private int hit(float x, float y) {
        RectF window = windowInView();
        // A corner counts as hit within 24 dp of both of its edges.
        float slop = 24 * getResources().getDisplayMetrics().density;
        boolean nearLeft = Math.abs(x - window.left) < slop, nearRight = Math.abs(x - window.right) < slop;
        boolean nearTop = Math.abs(y - window.top) < slop, nearBottom = Math.abs(y - window.bottom) < slop;
        // Corners are tested before the inside test, so a touch near a corner resizes even inside
        // the window; when a small window puts a touch near both left and right edges, the earlier
        // test in this order wins.
        if (nearLeft && nearTop) return TOP_LEFT;
        if (nearRight && nearTop) return TOP_RIGHT;
        if (nearLeft && nearBottom) return BOTTOM_LEFT;
        if (nearRight && nearBottom) return BOTTOM_RIGHT;
        if (window.contains(x, y)) return MOVE;
        return NONE;
    }

    private void drag(float dx, float dy) {
        // min is the minimum side in bitmap pixels, capped at the bitmap's shorter side so a
        // window of that size still fits. Example: minWindowSize 40 at scale 0.5 gives 80.
        float min = Math.min(minWindowSize / scale(), Math.min(bitmap.getWidth(), bitmap.getHeight()));
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        switch (touchMode) {
            case MOVE:
                // The delta is clamped so the window stops at the bitmap's edges while keeping its
                // size.
                dx = Math.max(-cropRect.left, Math.min(dx, w - cropRect.right));
                dy = Math.max(-cropRect.top, Math.min(dy, h - cropRect.bottom));
                cropRect.offset(dx, dy);
                break;
            case TOP_LEFT:
                // Each moved edge is clamped between the bitmap border and the opposite edge minus
                // min.
                cropRect.left = Math.max(0, Math.min(cropRect.left + dx, cropRect.right - min));
                cropRect.top = Math.max(0, Math.min(cropRect.top + dy, cropRect.bottom - min));
                break;
            case TOP_RIGHT:
                cropRect.right = Math.min(w, Math.max(cropRect.right + dx, cropRect.left + min));
                cropRect.top = Math.max(0, Math.min(cropRect.top + dy, cropRect.bottom - min));
                break;
            case BOTTOM_LEFT:
                cropRect.left = Math.max(0, Math.min(cropRect.left + dx, cropRect.right - min));
                cropRect.bottom = Math.min(h, Math.max(cropRect.bottom + dy, cropRect.top + min));
                break;
            case BOTTOM_RIGHT:
                cropRect.right = Math.min(w, Math.max(cropRect.right + dx, cropRect.left + min));
                cropRect.bottom = Math.min(h, Math.max(cropRect.bottom + dy, cropRect.top + min));
                break;
            default:
                break;
        }
    }
}
