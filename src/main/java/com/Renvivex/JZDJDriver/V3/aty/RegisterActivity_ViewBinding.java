/*
 * Connects RegisterActivity to its layout. It looks up each required view by id, casts it and
 * stores it in the activity's field. Six clickable views get a debouncing listener that forwards
 * to onViewClicked. unbind reverses this by clearing the fields and detaching those listeners. The
 * stored view fields exist only so that unbind can reach the listeners again.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private RegisterActivity target;

  /**
   * Each of these view fields keeps one clicked view so that unbind can remove its listener. They
   * are not used anywhere else.
   */
  private View view2131230905;

  private View view2131233354;

  private View viewSelectCityLl;

  private View view2131231243;

  private View view2131231462;

  private View view2131231535;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's Utils throws if the id is absent or the view has another type. The
    // description string is used in that error message.
    target.phone_edit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phone_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_verification_tv, "field 'get_verification_tv' and method 'onViewClicked'");
    target.get_verification_tv = Utils.castView(view, R.id.get_verification_tv, "field 'get_verification_tv'", TextView.class);
    view2131231535 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding, on top of the
    // isFastClick check in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.phone_error_tv = Utils.findRequiredViewAsType(source, R.id.phone_error_tv, "field 'phone_error_tv'", TextView.class);
    target.verify_code_edit = Utils.findRequiredViewAsType(source, R.id.verify_code_edit, "field 'verify_code_edit'", EditText.class);
    target.verify_error_tv = Utils.findRequiredViewAsType(source, R.id.verify_error_tv, "field 'verify_error_tv'", TextView.class);
    target.password_edit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'password_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.eyes, "field 'eyes' and method 'onViewClicked'");
    target.eyes = Utils.castView(view, R.id.eyes, "field 'eyes'", ImageView.class);
    view2131231462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.password_error_tv = Utils.findRequiredViewAsType(source, R.id.password_error_tv, "field 'password_error_tv'", TextView.class);
    target.confirm_password_edit = Utils.findRequiredViewAsType(source, R.id.confirm_password_edit, "field 'confirm_password_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_eyes, "field 'confirm_eyes' and method 'onViewClicked'");
    target.confirm_eyes = Utils.castView(view, R.id.confirm_eyes, "field 'confirm_eyes'", ImageView.class);
    view2131231243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.confirm_password_error_tv = Utils.findRequiredViewAsType(source, R.id.confirm_password_error_tv, "field 'confirm_password_error_tv'", TextView.class);
    target.select_city_tv = Utils.findRequiredViewAsType(source, R.id.select_city_tv, "field 'select_city_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_city_ll, "field 'select_city_ll' and method 'onViewClicked'");
    target.select_city_ll = Utils.castView(view, R.id.select_city_ll, "field 'select_city_ll'", LinearLayout.class);
    viewSelectCityLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.select_city_error_tv = Utils.findRequiredViewAsType(source, R.id.select_city_error_tv, "field 'select_city_error_tv'", TextView.class);
    // The back and submit views are bound only for clicks; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131230905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    view2131233354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Calling unbind a second time fails here rather than touching views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding references to its views.
    target.phone_edit = null;
    target.get_verification_tv = null;
    target.phone_error_tv = null;
    target.verify_code_edit = null;
    target.verify_error_tv = null;
    target.password_edit = null;
    target.eyes = null;
    target.password_error_tv = null;
    target.confirm_password_edit = null;
    target.confirm_eyes = null;
    target.confirm_password_error_tv = null;
    target.select_city_tv = null;
    target.select_city_ll = null;
    target.select_city_error_tv = null;

    // Each kept view loses its listener, so later clicks no longer reach the activity.
    view2131231535.setOnClickListener(null);
    view2131231535 = null;
    view2131231462.setOnClickListener(null);
    view2131231462 = null;
    view2131231243.setOnClickListener(null);
    view2131231243 = null;
    view2131230905.setOnClickListener(null);
    view2131230905 = null;
    view2131233354.setOnClickListener(null);
    view2131233354 = null;
    viewSelectCityLl.setOnClickListener(null);
    viewSelectCityLl = null;
  }
}
