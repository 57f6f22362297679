/*
 * Connects the record list and back label of WalletThirdDepositRecordActivity to the views in its
 * layout and releases them again. The constructor resolves both ids under the source view and
 * fails if either is absent. unbind nulls both fields and throws if it is called a second time.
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

public class WalletThirdDepositRecordActivity_ViewBinding implements Unbinder {
  private WalletThirdDepositRecordActivity target;

  @UiThread
  public WalletThirdDepositRecordActivity_ViewBinding(WalletThirdDepositRecordActivity target) {
    // Defaults the source to the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletThirdDepositRecordActivity_ViewBinding(WalletThirdDepositRecordActivity target,
      View source) {
    this.target = target;

    target.recordView = Utils.findRequiredViewAsType(source, R.id.record_view, "field 'recordView'", RecyclerView.class);
    target.back_tv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'back_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletThirdDepositRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordView = null;
    target.back_tv = null;
  }
}
