/*
 * Connects the old-phone verification screen to its layout. It fills four view fields and sends
 * taps on the get-code, next and back views to the activity's onViewClicked. unbind clears those
 * fields and detaches the three listeners, and it can run only once.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.view.SplitEditText;

public class ChangePhoneOneActivity_ViewBinding implements Unbinder {
  private ChangePhoneOneActivity target;

  /**
   * These keep the three clickable views so unbind can remove their listeners. Only get_code is
   * also exposed to the activity, as getCode.
   */
  private View viewGetCode;
  private View viewNext;
  private View viewBack;

  public ChangePhoneOneActivity_ViewBinding(ChangePhoneOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is captured by the listeners, which is why it is final. Each required lookup throws
   * with the quoted field name if the id is absent or has the wrong type.
   */
  public ChangePhoneOneActivity_ViewBinding(final ChangePhoneOneActivity target, View source) {
    this.target = target;

    target.sendMsg = Utils.findRequiredViewAsType(source, R.id.send_msg, "field 'sendMsg'", TextView.class);
    target.changOldPhone = Utils.findRequiredViewAsType(source, R.id.chang_old_phone, "field 'changOldPhone'", TextView.class);
    target.set_box = Utils.findRequiredViewAsType(source, R.id.set_box, "field 'set_box'", SplitEditText.class);
    View view;
    // get_code serves both as a field, for the countdown text, and as a click source, so it is
    // found once and cast separately.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onViewClicked'");
    target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
    viewGetCode = view;
    // Taps that come in quick succession are collapsed into one, which keeps one tap from sending
    // several SMS requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onViewClicked'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneOneActivity target = this.target;
    // Calling unbind twice throws. The target is cleared before the fields so that any later call
    // fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendMsg = null;
    target.changOldPhone = null;
    target.set_box = null;
    target.getCode = null;

    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
