package braronix.com.braronix.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import braronix.com.braronix.R;

/**
 * This widget simply draws a dashed line used to divide a section between two other views
 *
 */
public class DividerView extends View {

    /**
     * This field indicates the orientation of the line to be drawn. By default it is horizontal.
     * Vertical orientation can be set from the xml to draw a vertical line.
     */
    private int orientation;

    /**
     * orientation is compared only against the horizontal value. Any other int read from XML draws
     * a vertical line.
     */
    public static int ORIENTATION_HORIZONTAL = 0;
    public static int ORIENTATION_VERTICAL = 1;
    
    private Paint mPaint;

    public DividerView(Context context) {
        this(context, null);
    }

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // Indices passed to the getters below are positions in the R.styleable.DividerView array.
        // Reordering that declaration changes which attribute each read returns.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.DividerView,
                0, 0);

        int solidLen = 5;
        int gapLen = 5;
        int strokeWidth = 3;
        int color = 0xff000000;
        
        try {
            solidLen = a.getDimensionPixelSize(1, 5);
            gapLen = a.getDimensionPixelSize(2, 5);
            strokeWidth = a.getDimensionPixelSize(3, 3);
            color = a.getColor(0, 0xff000000);
            orientation = a.getInt(4, ORIENTATION_HORIZONTAL);
        } finally {
            // Recycling happens in finally, so the TypedArray is released even if a read throws.
            a.recycle();
        }
        
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
        // Both intervals are pixel sizes from getDimensionPixelSize. With the defaults of 5 and 5,
        // the pattern repeats every 10 px, alternating one drawn segment and one gap.
        mPaint.setPathEffect(new DashPathEffect(new float[] {solidLen, gapLen}, 0));
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        
        // draw a horizontal line passing through the center of the view
        if (orientation == ORIENTATION_HORIZONTAL) {

            // The stroke is centred on this line. For a 10 px high view with a 3 px stroke, the
            // line sits at y = 5 and covers 3.5 to 6.5.
            float centerH = getHeight() * 0.5f;
            canvas.drawLine(0, centerH, getWidth(), centerH, mPaint);

        } else {

            // draw a vertical line passing through the center of the view
            float centerW = getWidth() * 0.5f;
            canvas.drawLine(centerW, 0, centerW, getHeight(), mPaint);
        }
        
    }
}
