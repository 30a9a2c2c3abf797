// Stand-in for the Crystal Range Seekbar library (com.crystal:crystalrangeseekbar), which no
// registry here serves: a horizontal bar with two thumbs that select a range between a minimum
// and a maximum value. Only the members the app calls are here.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

public class CrystalRangeSeekbar extends View {
    private float minValue = 0f;
    private float maxValue = 100f;
    private float selectedMin = 0f;
    private float selectedMax = 100f;
    // 0: no thumb held, 1: the min thumb, 2: the max thumb.
    private int pressedThumb;
    private OnRangeSeekbarChangeListener listener;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    /**
     * The stub reads none of the library's own XML attributes, such as min_value, max_value or
     * bar_color. The library takes those from the layout, but here the bar always starts at 0 to
     * 100 with fixed colors and a fixed thumb size, whatever the layout sets.
     */
    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        this.thumbRadius = 12f * density;
        this.barPaint.setColor(Color.GRAY);
        this.barPaint.setStrokeWidth(4f * density);
        this.rangePaint.setColor(Color.rgb(0x3F, 0x51, 0xB5));
        this.rangePaint.setStrokeWidth(4f * density);
        this.thumbPaint.setColor(Color.rgb(0xFF, 0x40, 0x81));
    }

    /**
     * Sets the lowest value; the selection becomes the whole range.
     */
    public CrystalRangeSeekbar setMinValue(float minValue) {
        this.minValue = minValue;
        resetSelection();
        return this;
    }

    /**
     * Sets the highest value; the selection becomes the whole range.
     */
    public CrystalRangeSeekbar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        resetSelection();
        return this;
    }

    public Number getSelectedMinValue() {
        return Math.round(this.selectedMin);
    }

    public Number getSelectedMaxValue() {
        return Math.round(this.selectedMax);
    }

    /**
     * The listener is told the current range at once, then on every change.
     */
    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.listener = listener;
        notifyListener();
    }

    private void resetSelection() {
        this.selectedMin = this.minValue;
        this.selectedMax = Math.max(this.minValue, this.maxValue);
        notifyListener();
        invalidate();
    }

    private void notifyListener() {
        if (this.listener != null) {
            this.listener.valueChanged(getSelectedMinValue(), getSelectedMaxValue());
        }
    }

    private float valueToX(float value) {
        float span = this.maxValue - this.minValue;
        float left = getPaddingLeft() + this.thumbRadius;
        float width = getWidth() - getPaddingRight() - this.thumbRadius - left;
        return span <= 0f ? left : left + (value - this.minValue) / span * width;
    }

    private float xToValue(float x) {
        float left = getPaddingLeft() + this.thumbRadius;
        float width = getWidth() - getPaddingRight() - this.thumbRadius - left;
        float fraction = width <= 0f ? 0f : Math.min(1f, Math.max(0f, (x - left) / width));
        return this.minValue + fraction * (this.maxValue - this.minValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (this.thumbRadius * 2f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        float minX = valueToX(this.selectedMin);
        float maxX = valueToX(this.selectedMax);
        canvas.drawLine(valueToX(this.minValue), y, valueToX(this.maxValue), y, this.barPaint);
        canvas.drawLine(minX, y, maxX, y, this.rangePaint);
        canvas.drawCircle(minX, y, this.thumbRadius, this.thumbPaint);
        canvas.drawCircle(maxX, y, this.thumbRadius, this.thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken.
                this.pressedThumb = Math.abs(x - valueToX(this.selectedMin)) <= Math.abs(x - valueToX(this.selectedMax)) ? 1 : 2;
                getParent().requestDisallowInterceptTouchEvent(true);
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveThumb(x);
                this.pressedThumb = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveThumb(float x) {
        float value = xToValue(x);
        if (this.pressedThumb == 1) {
            this.selectedMin = Math.min(value, this.selectedMax);
        } else if (this.pressedThumb == 2) {
            this.selectedMax = Math.max(value, this.selectedMin);
        } else {
            return;
        }
        notifyListener();
        invalidate();
    }
}
