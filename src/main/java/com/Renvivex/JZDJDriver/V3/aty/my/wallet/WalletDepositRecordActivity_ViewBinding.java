/*
 * Connects the three annotated view fields of WalletDepositRecordActivity to the views in its
 * layout and clears them again. The constructor looks up each required id under the source view
 * and assigns it to the matching field. unbind nulls the same fields, so the activity must not use
 * them afterwards.
 */
package com.Renvivex.JZDJDriver.V3.aty.my.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WalletDepositRecordActivity_ViewBinding implements Unbinder {
  private WalletDepositRecordActivity target;

  @UiThread
  public WalletDepositRecordActivity_ViewBinding(WalletDepositRecordActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletDepositRecordActivity_ViewBinding(WalletDepositRecordActivity target, View source) {
    this.target = target;

    target.recordView = Utils.findRequiredViewAsType(source, R.id.record_view, "field 'recordView'", RecyclerView.class);
    target.recordRefresh = Utils.findRequiredViewAsType(source, R.id.record_refresh, "field 'recordRefresh'", SmartRefreshLayout.class);
    target.back_tv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'back_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletDepositRecordActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordView = null;
    target.recordRefresh = null;
    target.back_tv = null;
  }
}
