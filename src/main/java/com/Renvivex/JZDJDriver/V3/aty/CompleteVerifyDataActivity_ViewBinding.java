/*
 * Wires the verification form's views into a CompleteVerifyDataActivity and sends clicks on its
 * four image views and its submit button to the activity's single onViewClicked handler. The
 * constructor looks up every view once and keeps each clickable view in its own field, so its
 * listener can be removed later. unbind reverses all of this. The target field also records
 * whether the bindings are still live, so each binding supports one bind and one unbind.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class CompleteVerifyDataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private CompleteVerifyDataActivity target;

  /**
   * These are kept apart from the activity's fields because unbind nulls the activity's references
   * first and still needs these views to detach their listeners.
   */
  private View idCardTrueClickView;
  private View icIdCardFalseClickView;
  private View icHandIdCardClickView;
  private View driveLicenceClickView;
  private View submitClickView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups throw.
   */
  public CompleteVerifyDataActivity_ViewBinding(CompleteVerifyDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompleteVerifyDataActivity_ViewBinding(final CompleteVerifyDataActivity target, View source) {
    this.target = target;

    View view;
    target.reallNameEdit = Utils.findRequiredViewAsType(source, R.id.reall_name_edit, "field 'reallNameEdit'", AppCompatEditText.class);
    target.idCardEdit = Utils.findRequiredViewAsType(source, R.id.id_card_edit, "field 'idCardEdit'", AppCompatEditText.class);
    // The lookup and the cast are split so the same View can be stored in the field and also given
    // a listener; the description string goes into the exception if the id is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.id_card_true, "field 'idCardTrue' and method 'onViewClicked'");
    target.idCardTrue = Utils.castView(view, R.id.id_card_true, "field 'idCardTrue'", ImageView.class);
    idCardTrueClickView = view;
    // Debounced so a burst of taps gives one onViewClicked call; all five listeners share that
    // handler, which tells the source apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_id_card_false, "field 'icIdCardFalse' and method 'onViewClicked'");
    target.icIdCardFalse = Utils.castView(view, R.id.ic_id_card_false, "field 'icIdCardFalse'", ImageView.class);
    icIdCardFalseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_hand_id_card, "field 'icHandIdCard' and method 'onViewClicked'");
    target.icHandIdCard = Utils.castView(view, R.id.ic_hand_id_card, "field 'icHandIdCard'", ImageView.class);
    icHandIdCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.drive_licence, "field 'driveLicence' and method 'onViewClicked'");
    target.driveLicence = Utils.castView(view, R.id.drive_licence, "field 'driveLicence'", ImageView.class);
    driveLicenceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The submit button has no activity field, only a click route, so submitClickView is its only
    // reference here.
    view = Utils.findRequiredView(source, R.id.edit_driver_verify_submit, "method 'onViewClicked'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CompleteVerifyDataActivity target = this.target;
    // Guards against a double unbind, which would otherwise hit null click-view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reallNameEdit = null;
    target.idCardEdit = null;
    target.idCardTrue = null;
    target.icIdCardFalse = null;
    target.icHandIdCard = null;
    target.driveLicence = null;

    // Each listener is cleared before its reference is dropped, so a view that outlives the
    // binding no longer holds a listener that captures the activity.
    idCardTrueClickView.setOnClickListener(null);
    idCardTrueClickView = null;
    icIdCardFalseClickView.setOnClickListener(null);
    icIdCardFalseClickView = null;
    icHandIdCardClickView.setOnClickListener(null);
    icHandIdCardClickView = null;
    driveLicenceClickView.setOnClickListener(null);
    driveLicenceClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
