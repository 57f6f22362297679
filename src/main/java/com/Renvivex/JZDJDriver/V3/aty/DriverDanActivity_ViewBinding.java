/*
 * Binds the required url_view container into DriverDanActivity and clears it again on unbind. The
 * lookup throws if the layout lacks that id. A second unbind also throws, because the first one
 * sets target to null.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class DriverDanActivity_ViewBinding implements Unbinder {
  private DriverDanActivity target;

  public DriverDanActivity_ViewBinding(DriverDanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DriverDanActivity_ViewBinding(DriverDanActivity target, View source) {
    this.target = target;

    target.url_view = Utils.findRequiredViewAsType(source, R.id.url_view, "field 'url_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DriverDanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.url_view = null;
  }
}
