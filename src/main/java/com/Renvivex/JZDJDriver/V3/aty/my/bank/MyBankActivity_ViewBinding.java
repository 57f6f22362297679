/*
 * Connects MyBankActivity to its layout: it finds the bank_view RecyclerView and sends clicks on
 * back_iv and bank_add to onViewClicked through debouncing listeners. The one-argument constructor
 * searches the activity's window decor view, so the content view must already be set, and a
 * missing view throws an exception instead of leaving a null field. unbind clears the field and
 * both listeners and works only once; a second call throws IllegalStateException.
 */
package com.Renvivex.JZDJDriver.V3.aty.my.bank;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class MyBankActivity_ViewBinding implements Unbinder {
  private MyBankActivity target;

  /**
   * Kept so that unbind can remove the back_iv listener.
   */
  private View view7f080159;

  /**
   * Kept so that unbind can remove the bank_add listener.
   */
  private View view7f080210;

  public MyBankActivity_ViewBinding(MyBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBankActivity_ViewBinding(final MyBankActivity target, View source) {
    this.target = target;

    View view;
    target.bankView = Utils.findRequiredViewAsType(source, R.id.bank_view, "field 'bankView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    view7f080159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_add, "method 'onViewClicked'");
    view7f080210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankView = null;

    view7f080159.setOnClickListener(null);
    view7f080159 = null;
    view7f080210.setOnClickListener(null);
    view7f080210 = null;
  }
}
