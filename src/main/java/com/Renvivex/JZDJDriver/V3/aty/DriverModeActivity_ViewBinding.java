/*
 * Binds the required url_view container into DriverModeActivity and clears it on unbind. The
 * lookup throws if the layout lacks that id, and a second unbind throws because target is already
 * null.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class DriverModeActivity_ViewBinding implements Unbinder {
  private DriverModeActivity target;

  public DriverModeActivity_ViewBinding(DriverModeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DriverModeActivity_ViewBinding(DriverModeActivity target, View source) {
    this.target = target;

    target.url_view = Utils.findRequiredViewAsType(source, R.id.url_view, "field 'url_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DriverModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.url_view = null;
  }
}
