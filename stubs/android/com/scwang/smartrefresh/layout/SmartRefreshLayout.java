// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a
// container of one content view; pulling down past the top starts a refresh, pulling up past
// the end loads more, and the listeners are called until finishRefresh/finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean loadMoreWhenNotFull = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private final int touchSlop;
    private final int trigger;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = 0, h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            measureChildWithMargins(c, widthSpec, 0, heightSpec, 0);
            w = Math.max(w, c.getMeasuredWidth());
            h = Math.max(h, c.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            MarginLayoutParams p = (MarginLayoutParams) c.getLayoutParams();
            int left = getPaddingLeft() + p.leftMargin, top = getPaddingTop() + p.topMargin;
            c.layout(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight());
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

    private boolean canRefresh() {
        return enableRefresh && refreshListener != null && !refreshing && !loading;
    }

    private boolean canLoadMore() {
        View c = content();
        boolean full = c != null && (c.canScrollVertically(-1) || c.canScrollVertically(1));
        return enableLoadMore && loadMoreListener != null && !noMoreData && !refreshing && !loading
                && (loadMoreWhenNotFull || full);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        View c = content();
        if (c == null) return false;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = e.getY() - downY;
            dragging = (dy > touchSlop && canRefresh() && !c.canScrollVertically(-1))
                    || (dy < -touchSlop && canLoadMore() && !c.canScrollVertically(1));
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        View c = content();
        if (c == null) return false;
        float dy = e.getY() - downY;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                // The content just follows half the drag; unlike the library, no header or footer
                // view is laid out or drawn in the gap it opens.
                if (dragging) c.setTranslationY(dy / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                c.animate().translationY(0).start();
                if (dragging && e.getActionMasked() == MotionEvent.ACTION_UP) {
                    // Load-more starts only from an upward pull past the trigger, while the
                    // library by default also loads more by itself when the content is scrolled to
                    // its end (setEnableAutoLoadMore).
                    if (dy / 2 >= trigger && canRefresh()) {
                        startRefresh();
                    } else if (-dy / 2 >= trigger && canLoadMore()) {
                        loading = true;
                        loadMoreListener.onLoadMore(this);
                    }
                }
                dragging = false;
                return true;
        }
        return false;
    }

    private void startRefresh() {
        refreshing = true;
        refreshListener.onRefresh(this);
    }

    /** Starts a refresh as if the user had pulled down; the listener runs from the main loop. */
    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) return false;
        // The listener is called on a later main-loop turn, without the library's header-opening
        // animation.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (canRefresh()) startRefresh();
        });
        return true;
    }

    /** Refreshing or Loading while a listener's request is pending, else None. */
    public RefreshState getState() {
        return refreshing ? RefreshState.Refreshing : loading ? RefreshState.Loading : RefreshState.None;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The flag clears at once and nothing animates, while the library closes its header after
        // a short animation before it is idle again.
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        noMoreData = false;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        loadMoreWhenNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }
}
