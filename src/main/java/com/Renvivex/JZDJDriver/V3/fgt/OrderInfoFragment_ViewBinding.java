/*
 * Butter Knife binding. The constructor finds the required RecyclerView with id order_info_recycle
 * in source and stores it in the fragment's field. unbind clears that field and this binding's
 * reference to the fragment.
 */
package com.Renvivex.JZDJDriver.V3.fgt;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class OrderInfoFragment_ViewBinding implements Unbinder {
  private OrderInfoFragment target;

  public OrderInfoFragment_ViewBinding(OrderInfoFragment target, View source) {
    this.target = target;

    target.order_info_recycle = Utils.findRequiredViewAsType(source, R.id.order_info_recycle, "field 'order_info_recycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderInfoFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_info_recycle = null;
  }
}
