/*
 * Butter Knife binding for OrderPayFragment. The constructor looks up the required RecyclerView
 * with id order_chose_view and the SmartRefreshLayout with id order_chose_refresh in source and
 * assigns them to the fragment's orderView and orderRefresh. unbind nulls both fields and the
 * stored target.
 */
package com.Renvivex.JZDJDriver.V3.fgt;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderPayFragment_ViewBinding implements Unbinder {
  private OrderPayFragment target;

  public OrderPayFragment_ViewBinding(OrderPayFragment target, View source) {
    this.target = target;

    target.orderView = Utils.findRequiredViewAsType(source, R.id.order_chose_view, "field 'orderView'", RecyclerView.class);
    target.orderRefresh = Utils.findRequiredViewAsType(source, R.id.order_chose_refresh, "field 'orderRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderPayFragment target = this.target;
    // After the first unbind target is null, so calling unbind again throws an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderView = null;
    target.orderRefresh = null;
  }
}
