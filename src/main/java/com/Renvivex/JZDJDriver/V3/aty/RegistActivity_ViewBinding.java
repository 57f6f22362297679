/*
 * Binds the register_linear LinearLayout to RegistActivity.regist_web and clears it on unbind. A
 * missing or wrongly typed view makes binding throw, and a second unbind throws
 * IllegalStateException.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  public RegistActivity_ViewBinding(RegistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegistActivity_ViewBinding(RegistActivity target, View source) {
    this.target = target;

    // The field name differs from the id; the quoted string only appears in the error message when
    // the view is missing.
    target.regist_web = Utils.findRequiredViewAsType(source, R.id.register_linear, "field 'regist_web'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.regist_web = null;
  }
}
