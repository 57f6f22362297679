/*
 * Connects WalletBillActivity's annotated fields to views in the given root by id. A missing view
 * or a wrong type fails at bind time. The month label also gets a debounced click listener that
 * calls onViewClicked. unbind clears every bound field and removes that listener. A second call
 * throws IllegalStateException, because the target reference is cleared on the first call.
 */
package com.Renvivex.JZDJDriver.V3.aty.my.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WalletBillActivity_ViewBinding implements Unbinder {
  private WalletBillActivity target;

  private View billDateView;

  public WalletBillActivity_ViewBinding(WalletBillActivity target) {
    // Binds against the activity's window decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WalletBillActivity_ViewBinding(final WalletBillActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bill_date, "field 'billDate' and method 'onViewClicked'");
    target.billDate = Utils.castView(view, R.id.bill_date, "field 'billDate'", TextView.class);
    // Kept so unbind can detach the click listener after the target's field has been nulled.
    billDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.bill_income = Utils.findRequiredViewAsType(source, R.id.bill_income, "field 'bill_income'", TextView.class);
    target.bill_expenditure = Utils.findRequiredViewAsType(source, R.id.bill_expenditure, "field 'bill_expenditure'", TextView.class);
    target.billView = Utils.findRequiredViewAsType(source, R.id.bill_view, "field 'billView'", RecyclerView.class);
    target.billRefresh = Utils.findRequiredViewAsType(source, R.id.bill_refresh, "field 'billRefresh'", SmartRefreshLayout.class);
    target.back_tv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'back_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletBillActivity target = this.target;
    // The target reference doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.billDate = null;
    target.bill_income = null;
    target.bill_expenditure = null;
    target.billView = null;
    target.billRefresh = null;
    target.back_tv = null;

    billDateView.setOnClickListener(null);
    billDateView = null;
  }
}
