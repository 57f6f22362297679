// Stand-in for IndicatorSeekBar (com.warkiz.widget.IndicatorSeekBar): a track filled up to the
// progress, a thumb, and the progress written above the thumb.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorSeekBar extends View {

    private float max = 100;
    private float progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library, no isb_ attributes are read from XML: max starts at 100 and the minimum
     * is fixed at 0.
     */
    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public synchronized void setMax(float max) {
        this.max = max;
        if (progress > max) progress = max;
        postInvalidate();
    }

    public synchronized void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int h = (int) (36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize(h, heightSpec));
    }

    /**
     * No touch handling exists, so the thumb cannot be dragged as in the library.
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density;
        float thumb = 7 * d;
        float left = getPaddingLeft() + thumb, right = getWidth() - getPaddingRight() - thumb;
        float y = getHeight() - getPaddingBottom() - thumb;
        float x = left + (right - left) * (max > 0 ? progress / max : 0);
        paint.setStrokeWidth(3 * d);
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(0xFF3F7FE0);
        canvas.drawLine(left, y, x, y, paint);
        canvas.drawCircle(x, y, thumb, paint);
        canvas.drawText(String.valueOf(Math.round(progress)), x, y - thumb - 4 * d, paint);
    }
}
