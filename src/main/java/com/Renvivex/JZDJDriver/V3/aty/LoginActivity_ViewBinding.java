/*
 * Binds a LoginActivity to its layout. The constructor looks up each required view under the given
 * root and stores the typed ones in the activity's fields. It sends clicks from eight views to the
 * activity's single onViewClicked method, which must tell them apart by view id. Each clickable
 * view is also kept here so that unbind can detach its listener. unbind clears the fields and
 * listeners and may run only once; a second call throws IllegalStateException.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that is how a repeated unbind is
     * detected.
     */
    private LoginActivity target;

    /**
     * Clickable views are held only so that unbind can remove their listeners. They are not given
     * to the activity.
     */
    private View view7f0a0163;

    private View view7f0a032e;

    private View view7f0a021a;

    private View view7f0a04d7;

    private View view2131232925;

    private View view7f080087;

    private View view7f08089d;

    private View view2131232927;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set or the first required lookup throws.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in order, and the first missing view throws. Fields assigned before that point
     * stay set, and no later listener is attached.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
        target.loginPwd = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'loginPwd'", EditText.class);
        target.agreeXy = Utils.findRequiredViewAsType(source, R.id.agree_xy, "field 'agreeXy'", AppCompatCheckBox.class);
        target.rembPwd = Utils.findRequiredViewAsType(source, R.id.remb_pwd, "field 'rembPwd'", AppCompatCheckBox.class);
        // eyes is both a field and a click source. It is fetched once, castView checks its type,
        // and the same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.eyes, "field 'eyes' and method 'onViewClicked'");
        target.eyes = Utils.castView(view, R.id.eyes, "field 'eyes'", ImageView.class);
        view7f0a0163 = view;
        // DebouncingOnClickListener ignores further debounced clicks until the main thread has
        // finished the current one, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_city, "field 'select_city' and method 'onViewClicked'");
        target.select_city = Utils.castView(view, R.id.select_city, "field 'select_city'", TextView.class);
        view7f0a032e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two layout containers are bound as fields only and get no listener.
        target.phone_pwd_cl = Utils.findRequiredViewAsType(source, R.id.phone_pwd_cl, "field 'phone_pwd_cl'", ConstraintLayout.class);
        target.phone_num_cl = Utils.findRequiredViewAsType(source, R.id.phone_num_cl, "field 'phone_num_cl'", ConstraintLayout.class);
        // From here on, views are bound for clicks only and are not stored on the activity.
        view = Utils.findRequiredView(source, R.id.main_liability, "method 'onViewClicked'");
        view7f0a021a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_insurance_agreement, "method 'onViewClicked'");
        view7f0a04d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn, "method 'onViewClicked'");
        view2131232925 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view is looked up by a literal id instead of an R.id constant. The lookup still
        // throws if the layout lacks that id.
        view = Utils.findRequiredView(source, 2131230855, "method 'onViewClicked'");
        view7f080087 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Also a literal id. Like the others, the clicked view itself is passed to onViewClicked.
        view = Utils.findRequiredView(source, 2131232925, "method 'onViewClicked'");
        view7f08089d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.driver_register_tv, "method 'onViewClicked'");
        view2131232927 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local before nulling the field, so the activity's fields can still be
        // cleared after the binding lets go of it.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields drops the activity's references to the old view tree.
        target.loginPhone = null;
        target.loginPwd = null;
        target.agreeXy = null;
        target.rembPwd = null;
        target.eyes = null;
        target.select_city = null;
        target.phone_pwd_cl = null;
        target.phone_num_cl = null;

        // Each listener is removed before its field is cleared. The anonymous listeners hold the
        // activity, so leaving them on the views would keep it reachable.
        view7f0a0163.setOnClickListener(null);
        view7f0a0163 = null;
        view7f0a032e.setOnClickListener(null);
        view7f0a032e = null;
        view7f0a021a.setOnClickListener(null);
        view7f0a021a = null;
        view7f0a04d7.setOnClickListener(null);
        view7f0a04d7 = null;
        view2131232925.setOnClickListener(null);
        view2131232925 = null;
        view7f080087.setOnClickListener(null);
        view7f080087 = null;
        view7f08089d.setOnClickListener(null);
        view7f08089d = null;
        view2131232927.setOnClickListener(null);
        view2131232927 = null;
    }
}
