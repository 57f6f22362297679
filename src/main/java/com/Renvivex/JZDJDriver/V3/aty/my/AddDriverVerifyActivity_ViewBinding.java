/*
 * Wires AddDriverVerifyActivity to its layout: it fills eleven view fields and attaches a click
 * listener to twelve views. Every listener forwards to the activity's single onViewClicked(View),
 * which tells the views apart by id. Six of the clicked views are also stored as activity fields;
 * the other six are referenced only here. The binding keeps its own reference to all twelve
 * clicked views, so unbind can detach their listeners after nulling the activity's fields; unbind
 * may run once.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class AddDriverVerifyActivity_ViewBinding implements Unbinder {
  private AddDriverVerifyActivity target;

  /**
   * References to the twelve clickable views, held only so unbind can remove their listeners.
   */
  private View driverLicenceTvView;

  private View idCardTrueView;

  private View icIdCardFalseView;

  private View icHandIdCardView;

  private View driveLicenceView;

  private View driverLicenceTimeTvView;

  private View driverLicenceTimeLlView;

  private View driverLicenceTimeImgView;

  private View exitTvView;

  private View editDriverVerifySubmitView;

  private View driverLicenceLlView;

  private View driverLicenceImgView;

  public AddDriverVerifyActivity_ViewBinding(AddDriverVerifyActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public AddDriverVerifyActivity_ViewBinding(final AddDriverVerifyActivity target, View source) {
    this.target = target;

    // Scratch variable: each clickable view is looked up once, then cast for its field and given
    // its listener from the same reference.
    View view;
    target.reallNameEdit = Utils.findRequiredViewAsType(source, R.id.reall_name_edit, "field 'reallNameEdit'", AppCompatEditText.class);
    target.idCardEdit = Utils.findRequiredViewAsType(source, R.id.id_card_edit, "field 'idCardEdit'", AppCompatEditText.class);
    // The description names both the field and the method, so a missing id produces an error that
    // says what needed it.
    view = Utils.findRequiredView(source, R.id.driver_licence_tv, "field 'driver_licence_tv' and method 'onViewClicked'");
    target.driver_licence_tv = Utils.castView(view, R.id.driver_licence_tv, "field 'driver_licence_tv'", TextView.class);
    driverLicenceTvView = view;
    // The debouncing listener drops a tap that arrives immediately after a previous one, so one
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view itself, which onViewClicked distinguishes by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card_true, "field 'idCardTrue' and method 'onViewClicked'");
    target.idCardTrue = Utils.castView(view, R.id.id_card_true, "field 'idCardTrue'", ImageView.class);
    idCardTrueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_id_card_false, "field 'icIdCardFalse' and method 'onViewClicked'");
    target.icIdCardFalse = Utils.castView(view, R.id.ic_id_card_false, "field 'icIdCardFalse'", ImageView.class);
    icIdCardFalseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_hand_id_card, "field 'icHandIdCard' and method 'onViewClicked'");
    target.icHandIdCard = Utils.castView(view, R.id.ic_hand_id_card, "field 'icHandIdCard'", ImageView.class);
    icHandIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drive_licence, "field 'driveLicence' and method 'onViewClicked'");
    target.driveLicence = Utils.castView(view, R.id.drive_licence, "field 'driveLicence'", ImageView.class);
    driveLicenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views take no clicks, so they are bound by id and type only and get no stored
    // reference.
    target.remark_edit = Utils.findRequiredViewAsType(source, R.id.remark_edit, "field 'remark_edit'", EditText.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.remark_count_tv = Utils.findRequiredViewAsType(source, R.id.remark_count_tv, "field 'remark_count_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.driver_licence_time_tv, "field 'driver_licence_time_tv' and method 'onViewClicked'");
    target.driver_licence_time_tv = Utils.castView(view, R.id.driver_licence_time_tv, "field 'driver_licence_time_tv'", TextView.class);
    driverLicenceTimeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The licence-time row and its image share onViewClicked with the time text, so tapping any of
    // the three reaches the same handler with a different view id.
    view = Utils.findRequiredView(source, R.id.driver_licence_time_ll, "method 'onViewClicked'");
    driverLicenceTimeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_licence_time_img, "method 'onViewClicked'");
    driverLicenceTimeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Exit and submit have no fields in the activity; they exist here only as click sources.
    view = Utils.findRequiredView(source, R.id.exit_tv, "method 'onViewClicked'");
    exitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_driver_verify_submit, "method 'onViewClicked'");
    editDriverVerifySubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The licence row and image are click-only as well; their ids reach onViewClicked alongside
    // driver_licence_tv's.
    view = Utils.findRequiredView(source, R.id.driver_licence_ll, "method 'onViewClicked'");
    driverLicenceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_licence_img, "method 'onViewClicked'");
    driverLicenceImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddDriverVerifyActivity target = this.target;
    // A second unbind throws instead of running, because the stored view references below are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first; only the eleven assigned in the constructor appear here.
    target.reallNameEdit = null;
    target.idCardEdit = null;
    target.driver_licence_tv = null;
    target.idCardTrue = null;
    target.icIdCardFalse = null;
    target.icHandIdCard = null;
    target.driveLicence = null;
    target.remark_edit = null;
    target.scroll_view = null;
    target.remark_count_tv = null;
    target.driver_licence_time_tv = null;

    // Removing each listener drops that listener's hold on the activity through target; the
    // binding then forgets the view.
    driverLicenceTvView.setOnClickListener(null);
    driverLicenceTvView = null;
    idCardTrueView.setOnClickListener(null);
    idCardTrueView = null;
    icIdCardFalseView.setOnClickListener(null);
    icIdCardFalseView = null;
    icHandIdCardView.setOnClickListener(null);
    icHandIdCardView = null;
    driveLicenceView.setOnClickListener(null);
    driveLicenceView = null;
    driverLicenceTimeTvView.setOnClickListener(null);
    driverLicenceTimeTvView = null;
    driverLicenceTimeLlView.setOnClickListener(null);
    driverLicenceTimeLlView = null;
    driverLicenceTimeImgView.setOnClickListener(null);
    driverLicenceTimeImgView = null;
    exitTvView.setOnClickListener(null);
    exitTvView = null;
    editDriverVerifySubmitView.setOnClickListener(null);
    editDriverVerifySubmitView = null;
    driverLicenceLlView.setOnClickListener(null);
    driverLicenceLlView = null;
    driverLicenceImgView.setOnClickListener(null);
    driverLicenceImgView = null;
  }
}
