/*
 * Butter Knife view binding for PayInfoFragment: the constructor finds the RecyclerView in the
 * inflated view and stores it in the fragment's field, and unbind clears it.
 */
package com.Renvivex.JZDJDriver.V3.fgt;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class PayInfoFragment_ViewBinding implements Unbinder {
  private PayInfoFragment target;

  public PayInfoFragment_ViewBinding(PayInfoFragment target, View source) {
    this.target = target;

    target.pay_info_recycle = Utils.findRequiredViewAsType(source, R.id.pay_info_recycle, "field 'pay_info_recycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PayInfoFragment target = this.target;
    // A second unbind call throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pay_info_recycle = null;
  }
}
