/*
 * Wires EditDriverVerifyActivity's annotated fields to views under a root view and sends clicks
 * from seven views to onViewClicked. The one-argument constructor uses the activity window's decor
 * view as that root. Each lookup is required: a missing id or a view of the wrong type fails, with
 * the quoted field description in the message. unbind clears the activity's view fields and every
 * listener set here, and may run only once.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class EditDriverVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private EditDriverVerifyActivity target;

  /**
   * These fields keep the clickable views so that unbind can detach their listeners; the submit
   * button is held only here, with no matching field on the activity.
   */
  private View view7f0802a7;

  private View view7f0802a9;

  private View view7f08038e;

  private View view7f080382;

  private View view7f080381;

  private View view7f080282;

  private View view7f0802b3;

  public EditDriverVerifyActivity_ViewBinding(EditDriverVerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditDriverVerifyActivity_ViewBinding(final EditDriverVerifyActivity target, View source) {
    this.target = target;

    View view;
    // The plain input views are looked up and cast in one step, and they get no listener.
    target.reallNameEdit = Utils.findRequiredViewAsType(source, R.id.reall_name_edit, "field 'reallNameEdit'", AppCompatEditText.class);
    target.idCardEdit = Utils.findRequiredViewAsType(source, R.id.id_card_edit, "field 'idCardEdit'", AppCompatEditText.class);
    // Clickable views are found first and cast separately, so that the same View can also be
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.driving_card_edit, "field 'drivingCardEdit' and method 'onViewClicked'");
    target.drivingCardEdit = Utils.castView(view, R.id.driving_card_edit, "field 'drivingCardEdit'", TextView.class);
    view7f0802a7 = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled before it forwards to onViewClicked; the activity's own isFastClick check then
    // applies on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driving_time_edit, "field 'drivingTimeEdit' and method 'onViewClicked'");
    target.drivingTimeEdit = Utils.castView(view, R.id.driving_time_edit, "field 'drivingTimeEdit'", TextView.class);
    view7f0802a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_card_true, "field 'idCardTrue' and method 'onViewClicked'");
    target.idCardTrue = Utils.castView(view, R.id.id_card_true, "field 'idCardTrue'", ImageView.class);
    view7f08038e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_id_card_false, "field 'icIdCardFalse' and method 'onViewClicked'");
    target.icIdCardFalse = Utils.castView(view, R.id.ic_id_card_false, "field 'icIdCardFalse'", ImageView.class);
    view7f080382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_hand_id_card, "field 'icHandIdCard' and method 'onViewClicked'");
    target.icHandIdCard = Utils.castView(view, R.id.ic_hand_id_card, "field 'icHandIdCard'", ImageView.class);
    view7f080381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drive_licence, "field 'driveLicence' and method 'onViewClicked'");
    target.driveLicence = Utils.castView(view, R.id.drive_licence, "field 'driveLicence'", ImageView.class);
    view7f080282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button only needs a click handler, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.edit_driver_verify_submit, "method 'onViewClicked'");
    view7f0802b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditDriverVerifyActivity target = this.target;
    // Calling unbind twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reallNameEdit = null;
    target.idCardEdit = null;
    target.drivingCardEdit = null;
    target.drivingTimeEdit = null;
    target.remark = null;
    target.idCardTrue = null;
    target.icIdCardFalse = null;
    target.icHandIdCard = null;
    target.driveLicence = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity through the anonymous listeners.
    view7f0802a7.setOnClickListener(null);
    view7f0802a7 = null;
    view7f0802a9.setOnClickListener(null);
    view7f0802a9 = null;
    view7f08038e.setOnClickListener(null);
    view7f08038e = null;
    view7f080382.setOnClickListener(null);
    view7f080382 = null;
    view7f080381.setOnClickListener(null);
    view7f080381 = null;
    view7f080282.setOnClickListener(null);
    view7f080282 = null;
    view7f0802b3.setOnClickListener(null);
    view7f0802b3 = null;
  }
}
