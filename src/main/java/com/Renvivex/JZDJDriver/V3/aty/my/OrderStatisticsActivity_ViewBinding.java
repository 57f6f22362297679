/*
 * Fills the order-statistics screen's fifteen view fields from its layout and clears them on
 * unbind. The chart view is not among them; the activity looks it up itself. Unlike the ranking
 * binding, this class installs no click listeners, so the back button relies on the listener the
 * activity sets in setTetile.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;
import com.google.android.material.tabs.TabLayout;

public class OrderStatisticsActivity_ViewBinding implements Unbinder {
    private OrderStatisticsActivity target;

    /**
     * Uses the window's decor view as the search root, so every id must exist somewhere in the
     * activity's content.
     */
    public OrderStatisticsActivity_ViewBinding(OrderStatisticsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if the id is absent or the view is not of the requested type, so a
     * renamed layout id fails at binding time rather than on first use.
     */
    public OrderStatisticsActivity_ViewBinding(OrderStatisticsActivity target, View source) {
        this.target = target;

        target.onePdTitle = Utils.findRequiredViewAsType(source, R.id.one_pd_title, "field 'onePdTitle'", TextView.class);
        target.onePdValue = Utils.findRequiredViewAsType(source, R.id.one_pd_value, "field 'onePdValue'", TextView.class);
        target.onePdMoney = Utils.findRequiredViewAsType(source, R.id.one_pd_money, "field 'onePdMoney'", TextView.class);
        target.twoPdTitle = Utils.findRequiredViewAsType(source, R.id.two_pd_title, "field 'twoPdTitle'", TextView.class);
        target.twoPdValue = Utils.findRequiredViewAsType(source, R.id.two_pd_value, "field 'twoPdValue'", TextView.class);
        target.twoPdMoney = Utils.findRequiredViewAsType(source, R.id.two_pd_money, "field 'twoPdMoney'", TextView.class);
        target.threePdTitle = Utils.findRequiredViewAsType(source, R.id.three_pd_title, "field 'threePdTitle'", TextView.class);
        target.threePdValue = Utils.findRequiredViewAsType(source, R.id.three_pd_value, "field 'threePdValue'", TextView.class);
        target.threePdMoney = Utils.findRequiredViewAsType(source, R.id.three_pd_money, "field 'threePdMoney'", TextView.class);
        target.allOrder = Utils.findRequiredViewAsType(source, R.id.all_order, "field 'allOrder'", TextView.class);
        target.allMoney = Utils.findRequiredViewAsType(source, R.id.all_money, "field 'allMoney'", TextView.class);
        target.allOrderTxt = Utils.findRequiredViewAsType(source, R.id.all_order_txt, "field 'allOrderTxt'", TextView.class);
        target.allMoneyTxt = Utils.findRequiredViewAsType(source, R.id.all_money_txt, "field 'allMoneyTxt'", TextView.class);
        target.back_tv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'back_tv'", TextView.class);
        target.order_tab_layout = Utils.findRequiredViewAsType(source, R.id.order_tab_layout, "field 'order_tab_layout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        OrderStatisticsActivity target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind the activity no longer holds these views, so touching any of them
        // afterwards fails with a NullPointerException.
        target.onePdTitle = null;
        target.onePdValue = null;
        target.onePdMoney = null;
        target.twoPdTitle = null;
        target.twoPdValue = null;
        target.twoPdMoney = null;
        target.threePdTitle = null;
        target.threePdValue = null;
        target.threePdMoney = null;
        target.allOrder = null;
        target.allMoney = null;
        target.allOrderTxt = null;
        target.allMoneyTxt = null;
        target.back_tv = null;
        target.order_tab_layout = null;
    }
}
