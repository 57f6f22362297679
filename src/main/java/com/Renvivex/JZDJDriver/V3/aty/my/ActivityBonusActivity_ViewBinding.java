/*
 * Connects ActivityBonusActivity's three view fields to views in its layout, and clears them again
 * on unbind. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one searches any given root. Each lookup fails if the id is missing or the view has
 * the wrong type.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityBonusActivity_ViewBinding implements Unbinder {
  private ActivityBonusActivity target;

  public ActivityBonusActivity_ViewBinding(ActivityBonusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityBonusActivity_ViewBinding(ActivityBonusActivity target, View source) {
    this.target = target;

    target.bonus_recy = Utils.findRequiredViewAsType(source, R.id.bonus_recy, "field 'bonus_recy'", RecyclerView.class);
    target.bonus_refresh = Utils.findRequiredViewAsType(source, R.id.bonus_refresh, "field 'bonus_refresh'", SmartRefreshLayout.class);
    target.back_tv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'back_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityBonusActivity target = this.target;
    // unbind may run only once per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bonus_recy = null;
    target.bonus_refresh = null;
    target.back_tv = null;
  }
}
