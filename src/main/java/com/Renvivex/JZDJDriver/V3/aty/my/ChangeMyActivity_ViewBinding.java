/*
 * Connects the profile-editing activity to its layout: it looks up twelve views into the
 * activity's fields and routes taps on ten views to the activity's single onViewClicked handler.
 * The constructor must run before any of those fields are read. unbind reverses the work: it
 * clears the fields, detaches every listener it attached and can run only once.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class ChangeMyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null first, so that null is how a
   * second unbind call is detected.
   */
  private ChangeMyActivity target;

  /**
   * These ten fields keep the views that got click listeners, so unbind can detach them without
   * searching the layout again. Four of them are also stored on the activity; the other six exist
   * only here.
   */
  private View viewUserNameNumber;
  private View viewAddressNumber;
  private View viewUrgentName;
  private View viewUrgentPhone;
  private View viewUserImgValueTv;
  private View viewCityCode;
  private View viewBack;
  private View viewUserImg;
  private View viewUserPhone;
  private View viewUserSex;

  /**
   * For an activity the whole window's decor view is the search root, so every id below is looked
   * up across the full screen.
   */
  public ChangeMyActivity_ViewBinding(ChangeMyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it and forwards its clicks to
   * it.
   */
  public ChangeMyActivity_ViewBinding(final ChangeMyActivity target, View source) {
    this.target = target;

    // If the id is missing or the view has another type, this throws, and the quoted text names
    // the field in the error message.
    target.userPhoneNumber = Utils.findRequiredViewAsType(source, R.id.user_phone_number, "field 'userPhoneNumber'", TextView.class);
    View view;
    // Views that are both a field and a click source are found once, cast for the field, kept for
    // unbind, and then given a listener. The four such views all follow this order.
    view = Utils.findRequiredView(source, R.id.user_name_number, "field 'userNameNumber' and method 'onViewClicked'");
    target.userNameNumber = Utils.castView(view, R.id.user_name_number, "field 'userNameNumber'", TextView.class);
    viewUserNameNumber = view;
    // The debouncing listener suppresses rapid repeat taps, so onViewClicked runs at most once per
    // burst. The tapped view is passed through so the handler can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userSexNumber = Utils.findRequiredViewAsType(source, R.id.user_sex_number, "field 'userSexNumber'", TextView.class);
    target.user_img_value = Utils.findRequiredViewAsType(source, R.id.user_img_value, "field 'user_img_value'", ImageView.class);
    target.cityCodeNumber = Utils.findRequiredViewAsType(source, R.id.city_code_number, "field 'cityCodeNumber'", TextView.class);
    target.urgentNameNumber = Utils.findRequiredViewAsType(source, R.id.urgent_name_number, "field 'urgentNameNumber'", TextView.class);
    target.urgentPhoneNumber = Utils.findRequiredViewAsType(source, R.id.urgent_phone_number, "field 'urgentPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address_number, "field 'addressNumber' and method 'onViewClicked'");
    target.addressNumber = Utils.castView(view, R.id.address_number, "field 'addressNumber'", TextView.class);
    viewAddressNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.urgent_name, "field 'urgentName' and method 'onViewClicked'");
    target.urgentName = Utils.castView(view, R.id.urgent_name, "field 'urgentName'", TextView.class);
    viewUrgentName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.urgent_phone, "field 'urgentPhone' and method 'onViewClicked'");
    target.urgentPhone = Utils.castView(view, R.id.urgent_phone, "field 'urgentPhone'", TextView.class);
    viewUrgentPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // From here on the views only need a click handler. They are found without a cast and kept
    // only in this binding, never on the activity.
    view = Utils.findRequiredView(source, R.id.user_img_value_tv, "method 'onViewClicked'");
    viewUserImgValueTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_code, "method 'onViewClicked'");
    viewCityCode = view;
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
    view = Utils.findRequiredView(source, R.id.user_img, "method 'onViewClicked'");
    viewUserImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_phone, "method 'onViewClicked'");
    viewUserPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_sex, "method 'onViewClicked'");
    viewUserSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeMyActivity target = this.target;
    // A second unbind call fails loudly here rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPhoneNumber = null;
    target.userNameNumber = null;
    target.userSexNumber = null;
    target.user_img_value = null;
    target.cityCodeNumber = null;
    target.urgentNameNumber = null;
    target.urgentPhoneNumber = null;
    target.addressNumber = null;
    target.userName = null;
    target.urgentName = null;
    target.urgentPhone = null;
    target.address = null;

    // Removing the listeners stops taps that arrive after unbind from reaching an activity whose
    // fields are now null.
    viewUserNameNumber.setOnClickListener(null);
    viewUserNameNumber = null;
    viewAddressNumber.setOnClickListener(null);
    viewAddressNumber = null;
    viewUrgentName.setOnClickListener(null);
    viewUrgentName = null;
    viewUrgentPhone.setOnClickListener(null);
    viewUrgentPhone = null;
    viewUserImgValueTv.setOnClickListener(null);
    viewUserImgValueTv = null;
    viewCityCode.setOnClickListener(null);
    viewCityCode = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewUserImg.setOnClickListener(null);
    viewUserImg = null;
    viewUserPhone.setOnClickListener(null);
    viewUserPhone = null;
    viewUserSex.setOnClickListener(null);
    viewUserSex = null;
  }
}
