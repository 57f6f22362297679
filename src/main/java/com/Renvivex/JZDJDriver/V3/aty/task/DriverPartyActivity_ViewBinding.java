/*
 * Connects a DriverPartyActivity to its four views. The constructor finds each one by id, checks
 * its type and stores it in the activity's field, and unbind nulls those fields once per instance.
 */
package com.Renvivex.JZDJDriver.V3.aty.task;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DriverPartyActivity_ViewBinding implements Unbinder {
  private DriverPartyActivity target;

  /**
   * Looks in the window's decor view, so the activity's layout must be set before this runs.
   */
  public DriverPartyActivity_ViewBinding(DriverPartyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A view that is missing or of the wrong class makes the lookup fail here.
   */
  public DriverPartyActivity_ViewBinding(DriverPartyActivity target, View source) {
    this.target = target;

    target.party_refresh = Utils.findRequiredViewAsType(source, R.id.party_refresh, "field 'party_refresh'", SmartRefreshLayout.class);
    target.party_rv = Utils.findRequiredViewAsType(source, R.id.party_rv, "field 'party_rv'", RecyclerView.class);
    target.back_tv = Utils.findRequiredViewAsType(source, R.id.back, "field 'back_tv'", TextView.class);
    target.money_get_tv = Utils.findRequiredViewAsType(source, R.id.money_get_tv, "field 'money_get_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is cleared before the fields, so a second call throws instead of running again.
    DriverPartyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.party_refresh = null;
    target.party_rv = null;
    target.back_tv = null;
    target.money_get_tv = null;
  }
}
