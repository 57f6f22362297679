/*
 * Binds ChangePwdActivity's two password fields and two eye icons from a root view. It attaches
 * debounced click listeners to the eye icons, the back button and the confirm button, and each of
 * them passes the clicked view to onViewClicked(View). Each clickable view is also kept in a field
 * so that unbind can detach its listener, and unbind may run only once.
 */
package com.Renvivex.JZDJDriver.V3.aty.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  private View view7f08022e;

  private View view7f080265;

  private View view7f08024c;

  private View view7f08025a;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // With no explicit root, the activity's decor view is searched, which covers its whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    // The two text fields are only assigned and get no listeners, so they have no stored view
    // field.
    target.oldPwd = Utils.findRequiredViewAsType(source, R.id.old_pwd, "field 'oldPwd'", EditText.class);
    target.newPwd = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'newPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.eyes, "field 'eyes' and method 'onViewClicked'");
    target.eyes = Utils.castView(view, R.id.eyes, "field 'eyes'", ImageView.class);
    // Field order differs from binding order; each view is tied to its field only by this
    // assignment.
    view7f080265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.old_eyes, "field 'old_eyes' and method 'onViewClicked'");
    target.old_eyes = Utils.castView(view, R.id.old_eyes, "field 'old_eyes'", ImageView.class);
    view7f08024c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back and confirm are found without a cast, since the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.aty_back, "method 'onViewClicked'");
    view7f08022e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chang_ok_btn, "method 'onViewClicked'");
    view7f08025a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePwdActivity target = this.target;
    // A null target marks an earlier unbind, so a repeat call throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPwd = null;
    target.newPwd = null;
    target.eyes = null;
    target.old_eyes = null;

    // Removing each listener drops the view's hold on the activity that the anonymous listener
    // captured.
    view7f080265.setOnClickListener(null);
    view7f080265 = null;
    view7f08024c.setOnClickListener(null);
    view7f08024c = null;
    view7f08022e.setOnClickListener(null);
    view7f08022e = null;
    view7f08025a.setOnClickListener(null);
    view7f08025a = null;
  }
}
