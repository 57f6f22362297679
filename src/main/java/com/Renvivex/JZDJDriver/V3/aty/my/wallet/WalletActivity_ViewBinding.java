/*
 * ButterKnife binding for WalletActivity: the constructor finds eight display views under a root
 * and attaches a debouncing click listener to five clickable views, each forwarding to
 * onViewClicked, which switches on the clicked view's id. The clickable views are kept in fields
 * so unbind can detach their listeners and drop every reference. unbind may run only once.
 */
package com.Renvivex.JZDJDriver.V3.aty.my.wallet;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeat call is detected.
   */
  private WalletActivity target;

  /**
   * The five clickable views are held only so unbind can remove their listeners.
   */
  private View view7f0903d7;

  private View view7f0904af;

  private View view7f0904b5;

  private View view7f0904b7;

  private View view7f0904b4;

  public WalletActivity_ViewBinding(WalletActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given type, naming the
    // field in the message.
    target.walletValue = Utils.findRequiredViewAsType(source, R.id.wallet_value, "field 'walletValue'", TextView.class);
    target.walletCloseValue = Utils.findRequiredViewAsType(source, R.id.wallet_close_value, "field 'walletCloseValue'", TextView.class);
    target.freeze_value = Utils.findRequiredViewAsType(source, R.id.freeze_value, "field 'freeze_value'", TextView.class);
    target.wallet_cash_value = Utils.findRequiredViewAsType(source, R.id.wallet_cash_value, "field 'wallet_cash_value'", TextView.class);
    target.topRea = Utils.findRequiredViewAsType(source, R.id.topRea, "field 'topRea'", RelativeLayout.class);
    target.wallet_withdraw_warning = Utils.findRequiredViewAsType(source, R.id.wallet_withdraw_warning, "field 'wallet_withdraw_warning'", TextView.class);
    target.insurance_value = Utils.findRequiredViewAsType(source, R.id.insurance_value, "field 'insurance_value'", TextView.class);
    target.activity_reward_value = Utils.findRequiredViewAsType(source, R.id.activity_reward_value, "field 'activity_reward_value'", TextView.class);
    // Every listener calls the same onViewClicked; DebouncingOnClickListener drops rapid repeat
    // clicks on top of the activity's own isFastClick check.
    view = Utils.findRequiredView(source, R.id.wallet_question_tv, "method 'onViewClicked'");
    view7f0903d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up by its literal numeric id, matching the literal case in the activity's switch.
    view = Utils.findRequiredView(source, 2131230905, "method 'onViewClicked'");
    view7f0904af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_recharge, "method 'onViewClicked'");
    view7f0904b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_withdraw, "method 'onViewClicked'");
    view7f0904b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_my_order, "method 'onViewClicked'");
    view7f0904b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields become null, so code touching them after unbind would fail.
    target.walletValue = null;
    target.walletCloseValue = null;
    target.freeze_value = null;
    target.wallet_cash_value = null;
    target.topRea = null;
    target.wallet_withdraw_warning = null;
    target.insurance_value = null;
    target.activity_reward_value = null;

    // Each listener is detached before its reference is dropped, so the views no longer call back
    // into the activity.
    view7f0903d7.setOnClickListener(null);
    view7f0903d7 = null;
    view7f0904af.setOnClickListener(null);
    view7f0904af = null;
    view7f0904b5.setOnClickListener(null);
    view7f0904b5 = null;
    view7f0904b7.setOnClickListener(null);
    view7f0904b7 = null;
    view7f0904b4.setOnClickListener(null);
    view7f0904b4 = null;
  }
}
