/*
 * Binds AuditScheduleActivity's three view fields, and routes taps on fail_btn and back_tv to its
 * onViewClicked(View), which tells them apart by id. back_tv gets a listener but no field, so the
 * binding keeps its own reference to both clicked views. unbind nulls the fields, removes both
 * listeners and can run only once.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class AuditScheduleActivity_ViewBinding implements Unbinder {
  private AuditScheduleActivity target;

  private View failBtnView;

  private View backView;

  public AuditScheduleActivity_ViewBinding(AuditScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can call its onViewClicked.
   */
  public AuditScheduleActivity_ViewBinding(final AuditScheduleActivity target, View source) {
    this.target = target;

    View view;
    target.verifyImg = Utils.findRequiredViewAsType(source, R.id.verify_img, "field 'verifyImg'", ImageView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remarkTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fail_btn, "field 'fail_btn' and method 'onViewClicked'");
    target.fail_btn = Utils.castView(view, R.id.fail_btn, "field 'fail_btn'", Button.class);
    failBtnView = view;
    // Debounced so a quick double tap on the retry button does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_tv, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuditScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw above instead of touching the
    // already-nulled views.
    this.target = null;

    target.verifyImg = null;
    target.remarkTv = null;
    target.fail_btn = null;

    failBtnView.setOnClickListener(null);
    failBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
