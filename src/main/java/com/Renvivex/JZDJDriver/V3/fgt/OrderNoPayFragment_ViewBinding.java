/*
 * Butter Knife binding for the order list fragment. The constructor looks up the required
 * RecyclerView with id order_view and the SmartRefreshLayout with id order_refresh in source and
 * assigns them to orderView and orderRefresh. unbind nulls both fields and drops this binding's
 * reference to the fragment.
 */
package com.Renvivex.JZDJDriver.V3.fgt;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderNoPayFragment_ViewBinding implements Unbinder {
  private OrderNoPayFragment target;

  public OrderNoPayFragment_ViewBinding(OrderNoPayFragment target, View source) {
    this.target = target;

    target.orderView = Utils.findRequiredViewAsType(source, R.id.order_view, "field 'orderView'", RecyclerView.class);
    target.orderRefresh = Utils.findRequiredViewAsType(source, R.id.order_refresh, "field 'orderRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderNoPayFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of silently clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderView = null;
    target.orderRefresh = null;
  }
}
