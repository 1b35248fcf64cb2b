// Stands in for com.appyvet.materialrangebar.RangeBar (materialrangebar, not served by the registry):
// a bar of ticks 0..tickEnd with a left and a right pin, set by index or dragged, each move reported
// to the OnRangeBarChangeListener. No tick marks are drawn: the app sets their height to 0.
package com.appyvet.materialrangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float tickEnd = 100;
    private int leftIndex;
    private int rightIndex = 100;
    private OnRangeBarChangeListener listener;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTickHeight(float tickHeight) {
    }

    public void setTickEnd(float tickEnd) {
        this.tickEnd = tickEnd;
        setRangePinsByIndices(leftIndex, rightIndex);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /** Indices are clamped to the ticks and kept in order; the listener hears the new pins. */
    public void setRangePinsByIndices(int leftPinIndex, int rightPinIndex) {
        // Indices outside 0..tickEnd are clamped here, while the library's setRangePinsByIndices
        // throws an IllegalArgumentException for them.
        int last = (int) tickEnd;
        rightIndex = Math.max(0, Math.min(last, rightPinIndex));
        leftIndex = Math.max(0, Math.min(rightIndex, leftPinIndex));
        invalidate();
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex,
                    String.valueOf(leftIndex), String.valueOf(rightIndex));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float radius() {
        return getHeight() / 4f;
    }

    private float xOf(int index) {
        float r = radius();
        return r + (getWidth() - 2 * r) * index / Math.max(1f, (int) tickEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float r = radius();
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(r / 3);
        canvas.drawLine(r, y, getWidth() - r, y, paint);
        paint.setColor(Color.rgb(0x19, 0x76, 0xD2));
        canvas.drawLine(xOf(leftIndex), y, xOf(rightIndex), y, paint);
        canvas.drawCircle(xOf(leftIndex), y, r, paint);
        canvas.drawCircle(xOf(rightIndex), y, r, paint);
    }

    /** The pin nearer the touch follows it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        float r = radius();
        int last = (int) tickEnd;
        int index = Math.round((event.getX() - r) / Math.max(1f, getWidth() - 2 * r) * last);
        index = Math.max(0, Math.min(last, index));
        boolean left = Math.abs(index - leftIndex) < Math.abs(index - rightIndex)
                || (index < leftIndex);
        int newLeft = left ? index : leftIndex;
        int newRight = left ? rightIndex : index;
        if (newLeft != leftIndex || newRight != rightIndex) {
            setRangePinsByIndices(newLeft, newRight);
        }
        return true;
    }
}
