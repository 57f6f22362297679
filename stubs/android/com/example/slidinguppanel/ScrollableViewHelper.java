// Stand-in for the project's copy of AndroidSlidingUpPanel (com.example.slidinguppanel): tells
// the panel how far the scrollable content inside it is scrolled.
package com.example.slidinguppanel;

import android.view.View;

public class ScrollableViewHelper {

    public ScrollableViewHelper() {
    }

    /**
     * How far the view is scrolled away from its top (isSlidingUp, a panel at the bottom) or its
     * bottom (a panel at the top): 0 at that edge, where a drag moves the panel instead.
     */
    public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUp) {
        if (scrollableView == null) return 0;
        int direction = isSlidingUp ? -1 : 1;
        return scrollableView.canScrollVertically(direction) ? Math.max(1, Math.abs(scrollableView.getScrollY())) : 0;
    }
}
