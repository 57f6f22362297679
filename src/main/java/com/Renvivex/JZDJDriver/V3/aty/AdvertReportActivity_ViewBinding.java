/*
 * Binds AdvertReportActivity's views. The constructor looks up urlView under the given root, or
 * the window decor view, and assigns the field. unbind clears it and throws if called twice.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class AdvertReportActivity_ViewBinding implements Unbinder {
  private AdvertReportActivity target;

  public AdvertReportActivity_ViewBinding(AdvertReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdvertReportActivity_ViewBinding(AdvertReportActivity target, View source) {
    this.target = target;

    target.urlView = Utils.findRequiredViewAsType(source, R.id.urlView, "field 'urlView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdvertReportActivity target = this.target;
    // Stops a repeated unbind from touching a target that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.urlView = null;
  }
}
