// Stand-in for the project's copy of AndroidSlidingUpPanel (com.example.slidinguppanel): the
// first child fills the layout, the second is a panel at the bottom that the user drags down to
// a 68dp strip and up again to its full height. It starts expanded.
package com.example.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SlidingUpPanelLayout extends ViewGroup {

    private ScrollableViewHelper scrollableViewHelper = new ScrollableViewHelper();
    private final int collapsedHeight;
    private final int touchSlop;
    /** 1 = panel fully shown, 0 = collapsed to its strip. */
    private float slideOffset = 1;
    private float downY, startOffset;
    private boolean dragging, onPanel;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        collapsedHeight = (int) (68 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setScrollableViewHelper(ScrollableViewHelper helper) {
        scrollableViewHelper = helper;
    }

    private View panel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getSize(widthSpec), h = MeasureSpec.getSize(heightSpec);
        setMeasuredDimension(w, h);
        for (int i = 0; i < getChildCount(); i++) {
            measureChildWithMargins(getChildAt(i), widthSpec, 0, heightSpec, 0);
        }
    }

    private int range() {
        View p = panel();
        return p == null ? 0 : Math.max(0, p.getMeasuredHeight() - collapsedHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            // The first child spans the whole layout, under the panel; unless content overlay is
            // switched on, the library shortens the main view by the collapsed height.
            int top = i == 1 ? getHeight() - c.getMeasuredHeight() + Math.round(range() * (1 - slideOffset)) : lp.topMargin;
            c.layout(lp.leftMargin, top, lp.leftMargin + c.getMeasuredWidth(), top + c.getMeasuredHeight());
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return track(e);
    }

    /** Follows a touch and decides whether it drags the panel. */
    private boolean track(MotionEvent e) {
        View p = panel();
        if (p == null || range() == 0) return false;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            startOffset = slideOffset;
            dragging = false;
            onPanel = downY >= p.getTop();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging && onPanel) {
            float dy = e.getY() - downY;
            dragging = Math.abs(dy) > touchSlop && (dy > 0
                    ? slideOffset > 0 && scrollableViewHelper.getScrollableViewScrollPosition(p, true) == 0
                    : slideOffset < 1);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        track(e);
        if (!dragging) return onPanel && e.getActionMasked() != MotionEvent.ACTION_UP;
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            slideOffset = Math.max(0, Math.min(1, startOffset - (e.getY() - downY) / range()));
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // The panel jumps to the nearer end on release, with no settling animation; the
            // library slides it there.
            slideOffset = slideOffset >= 0.5f ? 1 : 0;
            dragging = false;
        }
        requestLayout();
        return true;
    }
}
