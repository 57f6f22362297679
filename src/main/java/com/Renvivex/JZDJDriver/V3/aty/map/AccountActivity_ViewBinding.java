/*
 * Binds the views of AccountActivity's layout into the activity's fields through ButterKnife
 * helpers, and routes clicks on seven views to target.onViewClicked. The constructor looks up each
 * view by id and throws if a required one is absent or has the wrong type. It therefore has to run
 * after the activity's content contains these ids. unbind reverses the work by clearing the
 * target's fields and the stored views' listeners, and it may be called only once per binding.
 */
package com.Renvivex.JZDJDriver.V3.aty.map;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class AccountActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private AccountActivity target;

  /**
   * Views that received click listeners are kept so unbind can detach them. account_finish and
   * order_code_copy_tv have no field on the target, so their references here are the only handles
   * to them.
   */
  private View phoneRemarksView;
  private View openView;
  private View closeView;
  private View tvScanView;
  private View accountBtnView;
  private View accountFinishView;
  private View orderCodeCopyView;

  public AccountActivity_ViewBinding(AccountActivity target) {
    // Uses the window's decor view as the search root, so any id inside the activity's window can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException with the quoted description when the id
    // is missing or the view is not of the given class. A layout change that drops or retypes one
    // of these views therefore fails here, at bind time.
    target.accountView = Utils.findRequiredViewAsType(source, R.id.account_view, "field 'accountView'", RecyclerView.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", EditText.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", FrameLayout.class);
    target.preferential_amount_edit = Utils.findRequiredViewAsType(source, R.id.preferential_amount_edit, "field 'preferential_amount_edit'", EditText.class);
    target.additionEdit = Utils.findRequiredViewAsType(source, R.id.addition_edit, "field 'additionEdit'", EditText.class);
    target.paymentEdit = Utils.findRequiredViewAsType(source, R.id.payment_edit, "field 'paymentEdit'", EditText.class);
    target.center_layout = Utils.findRequiredViewAsType(source, R.id.center_layout, "field 'center_layout'", ConstraintLayout.class);
    target.addition_layout = Utils.findRequiredViewAsType(source, R.id.addition_layout, "field 'addition_layout'", ConstraintLayout.class);
    target.dialog_single_pay = Utils.findRequiredViewAsType(source, R.id.dialog_single_pay, "field 'dialog_single_pay'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_third_part = Utils.findRequiredViewAsType(source, R.id.tv_third_part, "field 'tv_third_part'", TextView.class);
    target.tv_pay_mode = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode, "field 'tv_pay_mode'", TextView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    // Clickable views are found as plain View first and cast for the field. The same instance then
    // receives the listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.phone_remarks, "field 'phone_remarks' and method 'onViewClicked'");
    target.phone_remarks = Utils.castView(view, R.id.phone_remarks, "field 'phone_remarks'", TextView.class);
    phoneRemarksView = view;
    // DebouncingOnClickListener passes a click on only when no other debounced click was accepted
    // earlier in the same main-thread frame. A quick double tap therefore reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.startAmountValue = Utils.findRequiredViewAsType(source, R.id.start_amount_value, "field 'startAmountValue'", TextView.class);
    target.timeAmountValue = Utils.findRequiredViewAsType(source, R.id.time_amount_value, "field 'timeAmountValue'", TextView.class);
    target.payment_layout = Utils.findRequiredViewAsType(source, R.id.payment_layout, "field 'payment_layout'", ConstraintLayout.class);
    target.order_code_value = Utils.findRequiredViewAsType(source, R.id.order_code_value, "field 'order_code_value'", TextView.class);
    target.order_amount_value = Utils.findRequiredViewAsType(source, R.id.order_amount_value, "field 'order_amount_value'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open, "field 'open' and method 'onViewClicked'");
    target.open = Utils.castView(view, R.id.open, "field 'open'", TextView.class);
    openView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", TextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.offline_card_value = Utils.findRequiredViewAsType(source, R.id.offline_card_value, "field 'offline_card_value'", TextView.class);
    target.offline_card_title = Utils.findRequiredViewAsType(source, R.id.offline_card_title, "field 'offline_card_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tv_scan' and method 'onViewClicked'");
    target.tv_scan = Utils.castView(view, R.id.tv_scan, "field 'tv_scan'", TextView.class);
    tvScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_btn, "field 'account_btn' and method 'onViewClicked'");
    target.account_btn = Utils.castView(view, R.id.account_btn, "field 'account_btn'", Button.class);
    accountBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // account_finish and order_code_copy_tv are bound for clicks only, with no matching field set
    // on the target.
    view = Utils.findRequiredView(source, R.id.account_finish, "method 'onViewClicked'");
    accountFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_code_copy_tv, "method 'onViewClicked'");
    orderCodeCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountActivity target = this.target;
    // Checks and clears the target reference before anything else, so a second call throws here
    // instead of dereferencing views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled, so the activity keeps no view references
    // through this binding.
    target.accountView = null;
    target.remarks = null;
    target.bannerContainer = null;
    target.preferential_amount_edit = null;
    target.additionEdit = null;
    target.paymentEdit = null;
    target.center_layout = null;
    target.addition_layout = null;
    target.dialog_single_pay = null;
    target.tv_title = null;
    target.tv_third_part = null;
    target.tv_pay_mode = null;
    target.btn_submit = null;
    target.phone_remarks = null;
    target.startAmountValue = null;
    target.timeAmountValue = null;
    target.payment_layout = null;
    target.order_code_value = null;
    target.order_amount_value = null;
    target.open = null;
    target.close = null;
    target.offline_card_value = null;
    target.offline_card_title = null;
    target.tv_scan = null;
    target.account_btn = null;

    // Removing the listeners drops the anonymous classes that capture the target, so these views
    // no longer reach the activity through this binding.
    phoneRemarksView.setOnClickListener(null);
    phoneRemarksView = null;
    openView.setOnClickListener(null);
    openView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    tvScanView.setOnClickListener(null);
    tvScanView = null;
    accountBtnView.setOnClickListener(null);
    accountBtnView = null;
    accountFinishView.setOnClickListener(null);
    accountFinishView = null;
    orderCodeCopyView.setOnClickListener(null);
    orderCodeCopyView = null;
  }
}
