/*
 * Connects WalletBindBankActivity's annotated fields to views in the given root by id. It sends
 * clicks on the card number field, the submit button and the back button to one handler,
 * onViewClicked(View), which switches on the view id. Each of the three listeners is debounced. A
 * missing view or a wrong type fails at bind time. unbind nulls the five fields and detaches all
 * three listeners, and a second call throws IllegalStateException.
 */
package com.Renvivex.JZDJDriver.V3.aty.my.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class WalletBindBankActivity_ViewBinding implements Unbinder {
  private WalletBindBankActivity target;

  private View myBankEditView;

  private View okDepositView;

  /**
   * The back button has no field on the activity, so this reference is the only way to remove its
   * listener.
   */
  private View backView;

  public WalletBindBankActivity_ViewBinding(WalletBindBankActivity target) {
    // Binds against the window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WalletBindBankActivity_ViewBinding(final WalletBindBankActivity target, View source) {
    this.target = target;

    View view;
    target.myBankName = Utils.findRequiredViewAsType(source, R.id.my_bank_name, "field 'myBankName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.my_bank_edit, "field 'myBankEdit' and method 'onViewClicked'");
    target.myBankEdit = Utils.castView(view, R.id.my_bank_edit, "field 'myBankEdit'", TextView.class);
    myBankEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myBankOpening = Utils.findRequiredViewAsType(source, R.id.my_bank_opening, "field 'myBankOpening'", EditText.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ok_deposit, "field 'okDeposit' and method 'onViewClicked'");
    target.okDeposit = Utils.castView(view, R.id.ok_deposit, "field 'okDeposit'", TextView.class);
    okDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up only for its click listener; no target field is assigned.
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
    WalletBindBankActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myBankName = null;
    target.myBankEdit = null;
    target.myBankOpening = null;
    target.bankName = null;
    target.okDeposit = null;

    myBankEditView.setOnClickListener(null);
    myBankEditView = null;
    okDepositView.setOnClickListener(null);
    okDepositView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
