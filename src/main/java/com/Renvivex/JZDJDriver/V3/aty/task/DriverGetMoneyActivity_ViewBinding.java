/*
 * Connects a DriverGetMoneyActivity to its four views. The constructor finds each one by id,
 * checks its type and stores it in the activity's field, and unbind clears those fields again,
 * once per instance.
 */
package com.Renvivex.JZDJDriver.V3.aty.task;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DriverGetMoneyActivity_ViewBinding implements Unbinder {
  private DriverGetMoneyActivity target;

  /**
   * Searches the window's decor view, so the activity's layout must already be in place.
   */
  public DriverGetMoneyActivity_ViewBinding(DriverGetMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails if its view is missing or is not of the given class, so the activity fields
   * are never left null after this returns.
   */
  public DriverGetMoneyActivity_ViewBinding(DriverGetMoneyActivity target, View source) {
    this.target = target;

    target.back_tv = Utils.findRequiredViewAsType(source, R.id.back, "field 'back_tv'", TextView.class);
    target.party_get_money_refresh = Utils.findRequiredViewAsType(source, R.id.party_get_money_refresh, "field 'party_get_money_refresh'", SmartRefreshLayout.class);
    target.party_get_money_rv = Utils.findRequiredViewAsType(source, R.id.party_get_money_rv, "field 'party_get_money_rv'", RecyclerView.class);
    target.type_rv = Utils.findRequiredViewAsType(source, R.id.type_rv, "field 'type_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // target is nulled before the fields are cleared, so a second call throws instead of running
    // again.
    DriverGetMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_tv = null;
    target.party_get_money_refresh = null;
    target.party_get_money_rv = null;
    target.type_rv = null;
  }
}
