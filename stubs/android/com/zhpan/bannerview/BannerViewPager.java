// Stand-in for BannerViewPager (com.zhpan.bannerview.BannerViewPager): a horizontal RecyclerView
// that snaps page by page and, while looping, moves to the next page every three seconds.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Unlike the library, no page indicator is drawn and no page-change callback can be registered.
 */
public class BannerViewPager<T> extends RelativeLayout {

    private static final long INTERVAL = 3000;
    private final RecyclerView pager;
    private final LinearLayoutManager layoutManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loopTask = this::nextPage;
    private BaseBannerAdapter<T> adapter;
    private boolean userInputEnabled = true;
    private int currentPage;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new RecyclerView(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent e) {
                return userInputEnabled && super.onInterceptTouchEvent(e);
            }

            @Override
            public boolean onTouchEvent(MotionEvent e) {
                return userInputEnabled && super.onTouchEvent(e);
            }
        };
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(pager);
        pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int state) {
                if (state == RecyclerView.SCROLL_STATE_IDLE) {
                    int p = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (p != RecyclerView.NO_POSITION) currentPage = p;
                }
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        pager.setAdapter(adapter);
        return this;
    }

    public BannerViewPager<T> setUserInputEnabled(boolean enabled) {
        userInputEnabled = enabled;
        return this;
    }

    /** Shows the pages of the list from the first one and starts looping. */
    public void create(List<T> data) {
        adapter.setData(data);
        currentPage = 0;
        pager.scrollToPosition(0);
        startLoop();
    }

    private void nextPage() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count < 2) return;
        currentPage = (currentPage + 1) % count;
        // After the last page it jumps back to the first without animation, where the library's
        // loop scrolls on through an adapter count far larger than the list.
        if (currentPage == 0) pager.scrollToPosition(0);
        else pager.smoothScrollToPosition(currentPage);
        handler.postDelayed(loopTask, INTERVAL);
    }

    public void startLoop() {
        handler.removeCallbacks(loopTask);
        handler.postDelayed(loopTask, INTERVAL);
    }

    public void stopLoop() {
        handler.removeCallbacks(loopTask);
    }

    public void onDestroy() {
        stopLoop();
    }
}
