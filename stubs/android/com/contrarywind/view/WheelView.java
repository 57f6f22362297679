// Stand-in for the contrarywind WheelView library (com.contrarywind.view.WheelView): a vertical
// wheel of text items drawn on a canvas; dragging moves the current item and, when the finger is
// lifted on another item, the listener is told its index.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private int current;
    private int visibleCount = 7;
    private int itemPadding;
    private String label;
    private boolean centerLabelOnly;
    private int colorCenter = 0xFF2A2A2A;
    private int colorOut = 0xFFA8A8A8;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float offset;
    private float lastY;
    private int downItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public final void setCurrentItem(int index) {
        current = index;
        offset = 0;
        invalidate();
    }

    /** The current item, within the adapter's range. */
    public final int getCurrentItem() {
        int n = count();
        if (n == 0) return 0;
        return cyclic ? ((current % n) + n) % n : Math.max(0, Math.min(current, n - 1));
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setTextColorCenter(int color) {
        colorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        colorOut = color;
        invalidate();
    }

    public final void setTextSize(float sp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        itemPadding = (int) (paint.getTextSize() / 2);
        requestLayout();
    }

    public void setItemsVisibleCount(int count) {
        visibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setItemPadding(int px) {
        itemPadding = px;
        requestLayout();
    }

    /** A unit written after each item, or only after the centre one. */
    public void setLabel(String label, boolean centerOnly) {
        this.label = label;
        centerLabelOnly = centerOnly;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return paint.getTextSize() + 2 * itemPadding;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int h = (int) (itemHeight() * visibleCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize(h, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        float ih = itemHeight();
        float cy = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, cy - ih / 2, getWidth(), cy - ih / 2, paint);
        canvas.drawLine(0, cy + ih / 2, getWidth(), cy + ih / 2, paint);
        if (n == 0) return;
        int sel = getCurrentItem();
        int half = visibleCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = sel + i;
            if (cyclic) index = ((index % n) + n) % n;
            else if (index < 0 || index >= n) continue;
            Object item = adapter.getItem(index);
            String s = String.valueOf(item);
            if (label != null && (!centerLabelOnly || i == 0)) s += label;
            paint.setColor(i == 0 && Math.abs(offset) < ih / 2 ? colorCenter : colorOut);
            float y = cy + i * ih + offset - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(s, getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int n = count();
        if (n == 0) return false;
        float ih = itemHeight();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getY();
                downItem = getCurrentItem();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += e.getY() - lastY;
                lastY = e.getY();
                while (offset > ih / 2 && (cyclic || getCurrentItem() > 0)) {
                    current = getCurrentItem() - 1;
                    offset -= ih;
                }
                while (offset < -ih / 2 && (cyclic || getCurrentItem() < n - 1)) {
                    current = getCurrentItem() + 1;
                    offset += ih;
                }
                if (!cyclic) offset = Math.max(-ih / 2, Math.min(ih / 2, offset));
                invalidate();
                return true;
            // The wheel snaps to the nearest item as soon as the finger lifts, with no fling or
            // settling scroll, and the listener is called at once; the library lets the wheel
            // fling and settle and reports the item only after it stops.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                current = getCurrentItem();
                invalidate();
                if (current != downItem && listener != null) listener.onItemSelected(current);
                return true;
        }
        return false;
    }
}
