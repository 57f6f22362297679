/*
 * Connects JinChengVerifyActivity to its layout. Eighteen view fields are looked up by id, and
 * eleven views get a click listener that forwards to the single onViewClicked method. A view that
 * is both a field and a click target is found once and then cast to the field's type, while views
 * that are only clicked are kept solely in this class. The constructor sets all of this up, and
 * unbind reverses it by clearing the fields and detaching each listener; it can be called only
 * once.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class JinChengVerifyActivity_ViewBinding implements Unbinder {
  private JinChengVerifyActivity target;

  /**
   * Each of these private views gets a listener in the constructor; holding them lets unbind
   * remove those listeners after the target's fields are cleared.
   */
  private View view7f0a03af;

  private View view7f0a0342;

  private View view7f0a0338;

  private View view7f0a01a0;

  private View view7f0a01a1;

  private View view7f0a01b2;

  private View view7f0a01a2;

  private View view7f0a03d0;

  private View view7f0a02e5;

  private View view7f0a0310;

  private View view7f0a0305;

  @UiThread
  public JinChengVerifyActivity_ViewBinding(JinChengVerifyActivity target) {
    // Searches the activity's decor view, which holds the content view, so the layout has to be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JinChengVerifyActivity_ViewBinding(final JinChengVerifyActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent or the view is not the expected type; the
    // quoted text names the field for that error.
    target.reall_name_edit = Utils.findRequiredViewAsType(source, R.id.reall_name_edit, "field 'reall_name_edit'", AppCompatEditText.class);
    target.id_card_edit = Utils.findRequiredViewAsType(source, R.id.id_card_edit, "field 'id_card_edit'", AppCompatEditText.class);
    target.user_tel_edit = Utils.findRequiredViewAsType(source, R.id.user_tel_edit, "field 'user_tel_edit'", AppCompatEditText.class);
    target.email_edit = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'email_edit'", AppCompatEditText.class);
    // sex_tv is both a field and a click target: findRequiredView fetches the view once, castView
    // types it for the field, and the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.sex_tv, "field 'sex_tv' and method 'onViewClicked'");
    target.sex_tv = Utils.castView(view, R.id.sex_tv, "field 'sex_tv'", TextView.class);
    view7f0a03af = view;
    // Debouncing drops a click that lands right after another, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.type_tv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'type_tv'", TextView.class);
    target.bank_name_edit = Utils.findRequiredViewAsType(source, R.id.bank_name_edit, "field 'bank_name_edit'", AppCompatEditText.class);
    // bank_account_edit is stored as a TextView and made clickable, unlike the fields above, which
    // are bound as AppCompatEditText with no listener.
    view = Utils.findRequiredView(source, R.id.bank_account_edit, "field 'bank_account_edit' and method 'onViewClicked'");
    target.bank_account_edit = Utils.castView(view, R.id.bank_account_edit, "field 'bank_account_edit'", TextView.class);
    view7f0a0338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birth_date_tv, "field 'birth_date_tv' and method 'onViewClicked'");
    target.birth_date_tv = Utils.castView(view, R.id.birth_date_tv, "field 'birth_date_tv'", TextView.class);
    view7f0a0342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.time_title = Utils.findRequiredViewAsType(source, R.id.time_title, "field 'time_title'", TextView.class);
    target.time_ll = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'time_ll'", LinearLayout.class);
    // id_card_true and ic_id_card_false each get their own listener, and onViewClicked tells them
    // apart only by view id.
    view = Utils.findRequiredView(source, R.id.id_card_true, "field 'id_card_true' and method 'onViewClicked'");
    target.id_card_true = Utils.castView(view, R.id.id_card_true, "field 'id_card_true'", ImageView.class);
    view7f0a01a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_id_card_false, "field 'ic_id_card_false' and method 'onViewClicked'");
    target.ic_id_card_false = Utils.castView(view, R.id.ic_id_card_false, "field 'ic_id_card_false'", ImageView.class);
    view7f0a01a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_bank_card, "field 'tv_bind_bank_card' and method 'onViewClicked'");
    target.tv_bind_bank_card = Utils.castView(view, R.id.tv_bind_bank_card, "field 'tv_bind_bank_card'", TextView.class);
    view7f0a03d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time, "field 'start_time' and method 'onViewClicked'");
    target.start_time = Utils.castView(view, R.id.start_time, "field 'start_time'", TextView.class);
    view7f0a02e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'end_time' and method 'onViewClicked'");
    target.end_time = Utils.castView(view, R.id.end_time, "field 'end_time'", TextView.class);
    view7f0a0305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bank_address_text = Utils.findRequiredViewAsType(source, R.id.bank_address_text, "field 'bank_address_text'", TextView.class);
    // time_line is bound as a plain View, because no narrower type is requested.
    target.time_line = Utils.findRequiredView(source, R.id.time_line, "field 'time_line'");
    // The submit button, type_tv_ll and bank_address_ll are click targets only, so no target field
    // is set for them.
    view = Utils.findRequiredView(source, R.id.edit_driver_verify_submit, "method 'onViewClicked'");
    view7f0a01b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_tv_ll, "method 'onViewClicked'");
    view7f0a0310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_address_ll, "method 'onViewClicked'");
    view7f0a01a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JinChengVerifyActivity target = this.target;
    // target is nulled before any field, so a repeated unbind fails here rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled, so the activity no longer references these
    // views.
    target.reall_name_edit = null;
    target.id_card_edit = null;
    target.user_tel_edit = null;
    target.email_edit = null;
    target.sex_tv = null;
    target.type_tv = null;
    target.bank_name_edit = null;
    target.bank_account_edit = null;
    target.birth_date_tv = null;
    target.time_title = null;
    target.time_ll = null;
    target.id_card_true = null;
    target.ic_id_card_false = null;
    target.tv_bind_bank_card = null;
    target.start_time = null;
    target.end_time = null;
    target.bank_address_text = null;
    target.time_line = null;

    // Each stored view loses its listener, so a late click can no longer reach the unbound
    // activity; the removal order need not match the binding order.
    view7f0a03af.setOnClickListener(null);
    view7f0a03af = null;
    view7f0a0338.setOnClickListener(null);
    view7f0a0338 = null;
    view7f0a0342.setOnClickListener(null);
    view7f0a0342 = null;
    view7f0a01a0.setOnClickListener(null);
    view7f0a01a0 = null;
    view7f0a01a1.setOnClickListener(null);
    view7f0a01a1 = null;
    view7f0a03d0.setOnClickListener(null);
    view7f0a03d0 = null;
    view7f0a02e5.setOnClickListener(null);
    view7f0a02e5 = null;
    view7f0a0305.setOnClickListener(null);
    view7f0a0305 = null;
    view7f0a01b2.setOnClickListener(null);
    view7f0a01b2 = null;
    view7f0a0310.setOnClickListener(null);
    view7f0a0310 = null;
    view7f0a01a2.setOnClickListener(null);
    view7f0a01a2 = null;
  }
}
