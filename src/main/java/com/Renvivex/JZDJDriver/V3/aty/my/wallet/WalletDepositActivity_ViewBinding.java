/*
 * Connects the activity's annotated fields and its click handler to views found by id, and undoes
 * that on unbind. The constructor looks up each required view and stores it either in the target
 * field or, for click-only views, only in a private field. It then attaches a
 * DebouncingOnClickListener that forwards the click to onViewClicked. unbind may run only once: it
 * nulls the target fields and removes every listener, and a second call throws.
 */
package com.Renvivex.JZDJDriver.V3.aty.my.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

/**
 * The ten private view fields keep every clickable view, so unbind can remove their listeners,
 * including those on views with no target field.
 */
public class WalletDepositActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private WalletDepositActivity target;

  private View view7f0801d2;

  private View view7f08008e;

  private View view7f08008c;

  private View view7f0801d4;

  private View view7f080a4a;

  private View view7f0800b9;

  private View view7f08008d;

  private View view7f0801d3;

  private View view7f080944;

  private View view7f0808dd;

  /**
   * Binds against the window's decor view, so every id is looked up in the whole activity window.
   */
  public WalletDepositActivity_ViewBinding(WalletDepositActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletDepositActivity_ViewBinding(final WalletDepositActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is absent or the view
    // has a different type.
    target.myDeposit = Utils.findRequiredViewAsType(source, R.id.my_deposit, "field 'myDeposit'", TextView.class);
    target.myDepositEdit = Utils.findRequiredViewAsType(source, R.id.my_deposit_edit, "field 'myDepositEdit'", EditText.class);
    // A view that is both a field and a click target is found once, cast into the field, kept for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.chose_bank, "field 'choseBank' and method 'onViewClicked'");
    target.choseBank = Utils.castView(view, R.id.chose_bank, "field 'choseBank'", TextView.class);
    view7f0801d2 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks across listeners of its kind, in
    // addition to the activity's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay_tv, "field 'alipay_tv' and method 'onViewClicked'");
    target.alipay_tv = Utils.castView(view, R.id.alipay_tv, "field 'alipay_tv'", TextView.class);
    view7f08008e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay_ll, "field 'alipay_ll' and method 'onViewClicked'");
    target.alipay_ll = Utils.castView(view, R.id.alipay_ll, "field 'alipay_ll'", LinearLayout.class);
    view7f08008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_remarks = Utils.findRequiredViewAsType(source, R.id.txt_remarks, "field 'txt_remarks'", TextView.class);
    target.topRea = Utils.findRequiredViewAsType(source, R.id.topRea, "field 'topRea'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.chose_bank_title, "field 'chose_bank_title' and method 'onViewClicked'");
    target.chose_bank_title = Utils.castView(view, R.id.chose_bank_title, "field 'chose_bank_title'", TextView.class);
    view7f0801d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only views get no target field; only the private reference is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    view7f080a4a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    view7f0800b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay_title, "method 'onViewClicked'");
    view7f08008d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chose_bank_ll, "method 'onViewClicked'");
    view7f0801d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rule, "method 'onViewClicked'");
    view7f080944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record, "method 'onViewClicked'");
    view7f0808dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletDepositActivity target = this.target;
    // The target is nulled right after this check, so a second call reaches it and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references.
    target.myDeposit = null;
    target.myDepositEdit = null;
    target.choseBank = null;
    target.alipay_tv = null;
    target.alipay_ll = null;
    target.txt_remarks = null;
    target.topRea = null;
    target.chose_bank_title = null;

    // Each anonymous listener captures the target, so removing it stops the view from holding the
    // activity.
    view7f0801d2.setOnClickListener(null);
    view7f0801d2 = null;
    view7f08008e.setOnClickListener(null);
    view7f08008e = null;
    view7f08008c.setOnClickListener(null);
    view7f08008c = null;
    view7f0801d4.setOnClickListener(null);
    view7f0801d4 = null;
    view7f080a4a.setOnClickListener(null);
    view7f080a4a = null;
    view7f0800b9.setOnClickListener(null);
    view7f0800b9 = null;
    view7f08008d.setOnClickListener(null);
    view7f08008d = null;
    view7f0801d3.setOnClickListener(null);
    view7f0801d3 = null;
    view7f080944.setOnClickListener(null);
    view7f080944 = null;
    view7f0808dd.setOnClickListener(null);
    view7f0808dd = null;
  }
}
