/*
 * Connects a SettingActivity to its views. The constructor finds five switch and text views and
 * stores them in the activity's fields. It then finds sixteen clickable views and gives each a
 * debouncing listener that passes the clicked view to the activity's single onViewClicked method,
 * so that method must tell the rows apart by the view it receives. Each clickable view is also
 * kept in a field of this object so that unbind can detach its listener later. unbind undoes the
 * whole binding and works once per instance.
 */
package com.Renvivex.JZDJDriver.V3.aty.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;
import com.suke.widget.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null here means the binding has already been
   * released, and unbind checks for that.
   */
  private SettingActivity target;

  /**
   * This field and the fifteen like it below hold the clickable views only so unbind can reach
   * them again to remove their listeners.
   */
  private View view2131230905;

  private View view2131231377;

  private View view2131232642;

  private View view2131233164;

  private View view2131230855;

  private View view2131232925;

  private View view2131232848;

  private View view2131232634;

  private View view2131231174;

  private View view2131231173;

  private View view2131233170;

  private View view2131233168;

  private View view2131233163;

  private View view2131233161;

  private View view2131233165;

  private View view2131233167;

  /**
   * Searches the activity window's decor view, so the activity's layout must already be in place
   * when this runs, or the required lookups fail.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below searches beneath source. The string passed with each lookup names the field
   * or method in the error raised when a required view is missing.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Field lookups also cast to the given class, so a layout id that points at a different widget
    // type fails here rather than later in the activity.
    target.settingVoice = Utils.findRequiredViewAsType(source, R.id.setting_voice, "field 'settingVoice'", SwitchButton.class);
    target.settingShake = Utils.findRequiredViewAsType(source, R.id.setting_shake, "field 'settingShake'", SwitchButton.class);
    target.setting_check_version = Utils.findRequiredViewAsType(source, R.id.setting_check_version, "field 'setting_check_version'", TextView.class);
    target.setting_pre_listen = Utils.findRequiredViewAsType(source, R.id.setting_pre_listen, "field 'setting_pre_listen'", SwitchButton.class);
    target.setting_auto_partner = Utils.findRequiredViewAsType(source, R.id.setting_auto_partner, "field 'setting_auto_partner'", SwitchButton.class);
    // The local view is reused for every clickable lookup, so each result is copied to its own
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131230905 = view;
    // The debouncing base class filters rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target parameter, so each view holds a path to
        // the activity until unbind removes the listener.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_out, "method 'onViewClicked'");
    view2131231377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_gathering, "method 'onViewClicked'");
    view2131232642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_check, "method 'onViewClicked'");
    view2131233164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.optionView1, "method 'onViewClicked'");
    view2131230855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.optionView2, "method 'onViewClicked'");
    view2131232925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parent_status, "method 'onViewClicked'");
    view2131232848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_bank, "method 'onViewClicked'");
    view2131232634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_pwd, "method 'onViewClicked'");
    view2131231174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_my, "method 'onViewClicked'");
    view2131231173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_preference, "method 'onViewClicked'");
    view2131233170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_opinion, "method 'onViewClicked'");
    view2131233168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_call_us, "method 'onViewClicked'");
    view2131233163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about_us, "method 'onViewClicked'");
    view2131233161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_check_update, "method 'onViewClicked'");
    view2131233165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the sixteen click bindings; none of them is optional, so one missing view stops the
    // whole constructor.
    view = Utils.findRequiredView(source, R.id.setting_login_out, "method 'onViewClicked'");
    view2131233167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reads target into a local and nulls the field before clearing anything, so a second call
   * reaches the exception instead of clearing twice.
   */
  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the five bound views.
    target.settingVoice = null;
    target.settingShake = null;
    target.setting_check_version = null;
    target.setting_pre_listen = null;
    target.setting_auto_partner = null;

    // Each listener is removed before its field is nulled. The listener holds the activity, so
    // removing it stops the view from holding the activity.
    view2131230905.setOnClickListener(null);
    view2131230905 = null;
    view2131231377.setOnClickListener(null);
    view2131231377 = null;
    view2131232642.setOnClickListener(null);
    view2131232642 = null;
    view2131233164.setOnClickListener(null);
    view2131233164 = null;
    view2131230855.setOnClickListener(null);
    view2131230855 = null;
    view2131232925.setOnClickListener(null);
    view2131232925 = null;
    view2131232848.setOnClickListener(null);
    view2131232848 = null;
    view2131232634.setOnClickListener(null);
    view2131232634 = null;
    view2131231174.setOnClickListener(null);
    view2131231174 = null;
    view2131231173.setOnClickListener(null);
    view2131231173 = null;
    view2131233170.setOnClickListener(null);
    view2131233170 = null;
    view2131233168.setOnClickListener(null);
    view2131233168 = null;
    view2131233163.setOnClickListener(null);
    view2131233163 = null;
    view2131233161.setOnClickListener(null);
    view2131233161 = null;
    view2131233165.setOnClickListener(null);
    view2131233165 = null;
    view2131233167.setOnClickListener(null);
    view2131233167 = null;
  }
}
