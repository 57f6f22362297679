/*
 * Connects the fields of WalletRechargeActivity to the views in its layout: the tab layout, the
 * balance labels, two radio groups with their six amount buttons, the amount input and the top
 * container. It also routes clicks on the back and submit views to the activity's single
 * onViewClicked handler. The constructor must run after the layout is in place, and unbind
 * reverses every assignment and listener and may run only once.
 */
package com.Renvivex.JZDJDriver.V3.aty.my.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;
import com.google.android.material.tabs.TabLayout;

public class WalletRechargeActivity_ViewBinding implements Unbinder {
  private WalletRechargeActivity target;

  /**
   * Kept so that unbind can detach the listener from the back view; submitClickView below does the
   * same for the submit view.
   */
  private View backClickView;

  private View submitClickView;

  @UiThread
  public WalletRechargeActivity_ViewBinding(WalletRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletRechargeActivity_ViewBinding(final WalletRechargeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception carrying the quoted field description if the id is
    // absent or the view has a different type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.wallet_balannce_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.total_money_tv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'total_money_tv'", TextView.class);
    target.total_money_value_tv = Utils.findRequiredViewAsType(source, R.id.total_money_value_tv, "field 'total_money_value_tv'", TextView.class);
    target.oneBtn = Utils.findRequiredViewAsType(source, R.id.one_btn, "field 'oneBtn'", RadioButton.class);
    target.twoBtn = Utils.findRequiredViewAsType(source, R.id.two_btn, "field 'twoBtn'", RadioButton.class);
    target.threeBtn = Utils.findRequiredViewAsType(source, R.id.three_btn, "field 'threeBtn'", RadioButton.class);
    target.one_thousand_btn = Utils.findRequiredViewAsType(source, R.id.one_thousand_btn, "field 'one_thousand_btn'", RadioButton.class);
    target.two_thousand_btn = Utils.findRequiredViewAsType(source, R.id.two_thousand_btn, "field 'two_thousand_btn'", RadioButton.class);
    target.three_thousand_btn = Utils.findRequiredViewAsType(source, R.id.three_thousand_btn, "field 'three_thousand_btn'", RadioButton.class);
    target.group_one = Utils.findRequiredViewAsType(source, R.id.group_one, "field 'group_one'", RadioGroup.class);
    target.group_two = Utils.findRequiredViewAsType(source, R.id.group_two, "field 'group_two'", RadioGroup.class);
    target.money_edit = Utils.findRequiredViewAsType(source, R.id.money_edit, "field 'money_edit'", EditText.class);
    target.topRea = Utils.findRequiredViewAsType(source, R.id.topRea, "field 'topRea'", RelativeLayout.class);
    // This view is kept only as a plain View because it is used just for its listener and is not
    // assigned to an activity field.
    view = Utils.findRequiredView(source, R.id.back_tv, "method 'onViewClicked'");
    backClickView = view;
    // The debouncing listener drops rapid repeated taps, so one tap makes one onViewClicked call.
    // The clicked view is passed along, and it is the only thing that tells back and submit apart
    // in the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    submitClickView = view;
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
    WalletRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.total_money_tv = null;
    target.total_money_value_tv = null;
    target.oneBtn = null;
    target.twoBtn = null;
    target.threeBtn = null;
    target.one_thousand_btn = null;
    target.two_thousand_btn = null;
    target.three_thousand_btn = null;
    target.group_one = null;
    target.group_two = null;
    target.money_edit = null;
    target.topRea = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the released activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
