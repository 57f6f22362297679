/*
 * Looks up the contract list's RecyclerView, refresh layout and back view into the activity's
 * fields. unbind clears them once; no click handlers are attached here.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContractActivity_ViewBinding implements Unbinder {
  private ContractActivity target;

  public ContractActivity_ViewBinding(ContractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContractActivity_ViewBinding(ContractActivity target, View source) {
    this.target = target;

    target.order_log_view = Utils.findRequiredViewAsType(source, R.id.order_log_view, "field 'order_log_view'", RecyclerView.class);
    target.order_log_refresh = Utils.findRequiredViewAsType(source, R.id.order_log_refresh, "field 'order_log_refresh'", SmartRefreshLayout.class);
    // The back view is only stored here. ContractActivity attaches its click handler itself in
    // onCreate.
    target.back_tv = Utils.findRequiredViewAsType(source, R.id.back, "field 'back_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    ContractActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_log_view = null;
    target.order_log_refresh = null;
    target.back_tv = null;
  }
}
