/*
 * Connects HuaWeiAuthentication's fields and clicks to its layout. The constructor looks up each
 * required view under the source view (the window's decor view by default) and stores the image,
 * both edit texts and the phone label in the activity's fields. It attaches debouncing listeners
 * to the photo view, the back view and the submit view, each forwarding to onViewClicked. unbind
 * may run once: it nulls the fields, removes the three listeners and marks the binding cleared.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class HuaWeiAuthentication_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; its null value is how a repeated unbind is detected.
   */
  private HuaWeiAuthentication target;

  /**
   * These three views are kept only so unbind can detach the listeners set in the constructor.
   */
  private View idHwcardTrueView;

  private View accountFinishView;

  private View driverVerifySubmitView;

  public HuaWeiAuthentication_ViewBinding(HuaWeiAuthentication target) {
    // Convenience constructor that searches the whole activity window for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public HuaWeiAuthentication_ViewBinding(final HuaWeiAuthentication target, View source) {
    this.target = target;

    View view;
    // The photo view is both a field and a click source, so it is found once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.id_hwcard_true, "field 'id_hwcard_true' and method 'onViewClicked'");
    target.id_hwcard_true = Utils.castView(view, R.id.id_hwcard_true, "field 'id_hwcard_true'", ImageView.class);
    idHwcardTrueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reallNameEdit = Utils.findRequiredViewAsType(source, R.id.reall_name_edit, "field 'reallNameEdit'", AppCompatEditText.class);
    target.idCardEdit = Utils.findRequiredViewAsType(source, R.id.id_card_edit, "field 'idCardEdit'", AppCompatEditText.class);
    target.iddriver_phone = Utils.findRequiredViewAsType(source, R.id.idDriver_phone, "field 'iddriver_phone'", TextView.class);
    // The back and submit views get no field; they are bound only for their click listeners.
    view = Utils.findRequiredView(source, R.id.account_finish, "method 'onViewClicked'");
    accountFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_verify_submit, "method 'onViewClicked'");
    driverVerifySubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HuaWeiAuthentication target = this.target;
    // Calling unbind twice throws instead of clearing the bindings a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_hwcard_true = null;
    target.reallNameEdit = null;
    target.idCardEdit = null;
    target.iddriver_phone = null;

    // Removing the listeners stops later clicks from reaching the activity once its fields are
    // null.
    idHwcardTrueView.setOnClickListener(null);
    idHwcardTrueView = null;
    accountFinishView.setOnClickListener(null);
    accountFinishView = null;
    driverVerifySubmitView.setOnClickListener(null);
    driverVerifySubmitView = null;
  }
}
