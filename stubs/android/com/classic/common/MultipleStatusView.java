// Stand-in for MultipleStatusView (com.classic.common.MultipleStatusView): a RelativeLayout that
// either shows its own children (the content) or a "no network" notice in their place.
package com.classic.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MultipleStatusView extends RelativeLayout {

    public static final int STATUS_CONTENT = 0x00;
    public static final int STATUS_NO_NETWORK = 0x04;

    private int viewStatus = STATUS_CONTENT;
    private TextView noNetworkView;
    private final List<View> hidden = new ArrayList<>();

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getViewStatus() {
        return viewStatus;
    }

    public final void showContent() {
        viewStatus = STATUS_CONTENT;
        if (noNetworkView != null) noNetworkView.setVisibility(GONE);
        for (View v : hidden) v.setVisibility(VISIBLE);
        hidden.clear();
    }

    public final void showNoNetwork() {
        viewStatus = STATUS_NO_NETWORK;
        // The notice is built in code with fixed text and does nothing when tapped; the library
        // inflates its no-network layout and calls the listener given to setOnRetryClickListener
        // when it is tapped.
        if (noNetworkView == null) {
            noNetworkView = new TextView(getContext());
            noNetworkView.setText("网络异常，点击重试");
            noNetworkView.setTextColor(Color.GRAY);
            noNetworkView.setGravity(Gravity.CENTER);
            addView(noNetworkView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != noNetworkView && v.getVisibility() == VISIBLE) {
                v.setVisibility(GONE);
                hidden.add(v);
            }
        }
        noNetworkView.setVisibility(VISIBLE);
    }
}
