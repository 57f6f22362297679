/*
 * Finds the views of a SignDriverActivity by resource id and stores them in the activity's fields.
 * It also sends clicks on sign_day, back and sign_ok to the activity's one onViewClicked method
 * through debouncing listeners. The one-argument constructor binds against the window's decor
 * view, so it only works once the activity's content view has been set. unbind undoes this: it
 * nulls every field that was assigned, detaches the three listeners and drops the target, so
 * calling it a second time throws.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class SignDriverActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private SignDriverActivity target;

  /**
   * Holds the sign_day view so that unbind can detach the click listener set on it.
   */
  private View view2131233254;

  /**
   * Holds the back view, kept only so unbind can clear its click listener.
   */
  private View view2131230905;

  /**
   * Holds the sign_ok view, kept only so unbind can clear its click listener.
   */
  private View view2131233271;

  /**
   * Binds against the whole window, so the content view must already be set; otherwise the
   * required lookups below find nothing.
   */
  public SignDriverActivity_ViewBinding(SignDriverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is a required lookup. If a view with that id is missing from source, or is
   * not of the requested class, ButterKnife throws and names the field in the description string.
   */
  public SignDriverActivity_ViewBinding(final SignDriverActivity target, View source) {
    this.target = target;

    View view;
    target.signMoney = Utils.findRequiredViewAsType(source, R.id.sign_money, "field 'signMoney'", TextView.class);
    target.signExpireTime = Utils.findRequiredViewAsType(source, R.id.sign_expire_time, "field 'signExpireTime'", TextView.class);
    target.signView = Utils.findRequiredViewAsType(source, R.id.sign_view, "field 'signView'", RecyclerView.class);
    target.sign_month_view = Utils.findRequiredViewAsType(source, R.id.sign_month_view, "field 'sign_month_view'", RecyclerView.class);
    // sign_day is both a field and a click target. It is fetched once as a plain View, then cast
    // for the field and kept in view2131233254 for unbind.
    view = Utils.findRequiredView(source, R.id.sign_day, "field 'sign_day' and method 'onViewClicked'");
    target.sign_day = Utils.castView(view, R.id.sign_day, "field 'sign_day'", TextView.class);
    view2131233254 = view;
    // The debouncing listener ignores a repeated tap that arrives before the previous click has
    // been handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.month_charge = Utils.findRequiredViewAsType(source, R.id.month_charge, "field 'month_charge'", RadioButton.class);
    target.day_charge = Utils.findRequiredViewAsType(source, R.id.day_charge, "field 'day_charge'", RadioButton.class);
    target.order_charge = Utils.findRequiredViewAsType(source, R.id.order_charge, "field 'order_charge'", RadioButton.class);
    // day_view, month_view, order_view and the two *_view fields below are bound as plain View
    // with no type check, so any view class in the layout is accepted.
    target.day_view = Utils.findRequiredView(source, R.id.day_view, "field 'day_view'");
    target.month_view = Utils.findRequiredView(source, R.id.month_view, "field 'month_view'");
    target.order_view = Utils.findRequiredView(source, R.id.order_view, "field 'order_view'");
    target.bottom_con = Utils.findRequiredViewAsType(source, R.id.bottom_con, "field 'bottom_con'", ConstraintLayout.class);
    target.bottom_month_con = Utils.findRequiredViewAsType(source, R.id.bottom_month_con, "field 'bottom_month_con'", ConstraintLayout.class);
    target.sign_expire_money_view = Utils.findRequiredView(source, R.id.sign_expire_money_view, "field 'sign_expire_money_view'");
    target.sign_day_view = Utils.findRequiredView(source, R.id.sign_day_view, "field 'sign_day_view'");
    target.sign_estimate_insurance_money = Utils.findRequiredViewAsType(source, R.id.sign_estimate_insurance_money, "field 'sign_estimate_insurance_money'", TextView.class);
    target.sign_expire_money_month = Utils.findRequiredViewAsType(source, R.id.sign_expire_money_month, "field 'sign_expire_money_month'", TextView.class);
    target.sign_expire_money = Utils.findRequiredViewAsType(source, R.id.sign_expire_money, "field 'sign_expire_money'", TextView.class);
    target.sign_expire_money_order = Utils.findRequiredViewAsType(source, R.id.sign_expire_money_order, "field 'sign_expire_money_order'", TextView.class);
    target.day_ll = Utils.findRequiredViewAsType(source, R.id.day_ll, "field 'day_ll'", LinearLayout.class);
    target.month_ll = Utils.findRequiredViewAsType(source, R.id.month_ll, "field 'month_ll'", LinearLayout.class);
    target.order_ll = Utils.findRequiredViewAsType(source, R.id.order_ll, "field 'order_ll'", LinearLayout.class);
    // back is only a click target and is not stored in a field of the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131230905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // sign_ok is also handled only through onViewClicked, which has to tell it apart from back and
    // sign_day by view id.
    view = Utils.findRequiredView(source, R.id.sign_ok, "method 'onViewClicked'");
    view2131233271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local variable and clearing the field first means a repeated unbind fails fast
    // with IllegalStateException instead of touching fields that were already nulled.
    SignDriverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signMoney = null;
    target.signExpireTime = null;
    target.signView = null;
    target.sign_month_view = null;
    target.sign_day = null;
    target.month_charge = null;
    target.day_charge = null;
    target.order_charge = null;
    target.day_view = null;
    target.month_view = null;
    target.order_view = null;
    target.bottom_con = null;
    target.bottom_month_con = null;
    target.sign_expire_money_view = null;
    target.sign_day_view = null;
    target.sign_estimate_insurance_money = null;
    target.sign_expire_money_month = null;
    target.sign_expire_money = null;
    target.sign_expire_money_order = null;
    target.day_ll = null;
    target.month_ll = null;
    target.order_ll = null;

    // Removing the listeners stops each view from holding an anonymous listener that still
    // references the activity.
    view2131233254.setOnClickListener(null);
    view2131233254 = null;
    view2131230905.setOnClickListener(null);
    view2131230905 = null;
    view2131233271.setOnClickListener(null);
    view2131233271 = null;
  }
}
