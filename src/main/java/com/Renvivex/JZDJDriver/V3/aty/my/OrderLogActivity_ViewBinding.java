/*
 * Connects the order-log screen's fields to its layout and later releases them. The one-argument
 * constructor searches from the activity window's decor view; the two-argument one fills the
 * RecyclerView, SmartRefreshLayout and back TextView fields, and unbind clears them.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderLogActivity_ViewBinding implements Unbinder {
    private OrderLogActivity target;

    public OrderLogActivity_ViewBinding(OrderLogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws an exception naming the field if the id is missing or the view has
     * another type.
     */
    public OrderLogActivity_ViewBinding(OrderLogActivity target, View source) {
        this.target = target;

        target.order_log_view = Utils.findRequiredViewAsType(source, R.id.order_log_view, "field 'order_log_view'", RecyclerView.class);
        target.order_log_refresh = Utils.findRequiredViewAsType(source, R.id.order_log_refresh, "field 'order_log_refresh'", SmartRefreshLayout.class);
        target.back_tv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'back_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderLogActivity target = this.target;
        // A second unbind call throws here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.order_log_view = null;
        target.order_log_refresh = null;
        target.back_tv = null;
    }
}
