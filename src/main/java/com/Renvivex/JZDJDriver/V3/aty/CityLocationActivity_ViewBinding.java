/*
 * Binds and releases the four view fields of CityLocationActivity in the ButterKnife pattern. The
 * one-argument constructor looks up views from the window's decor view, and each lookup must find
 * a view of the stated type or binding fails. unbind nulls the fields and drops the target, so a
 * second unbind throws IllegalStateException.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CityLocationActivity_ViewBinding implements Unbinder {
    private CityLocationActivity target;

    public CityLocationActivity_ViewBinding(CityLocationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CityLocationActivity_ViewBinding(CityLocationActivity target, View source) {
        this.target = target;

        target.city_list_view = Utils.findRequiredViewAsType(source, R.id.city_list_view, "field 'city_list_view'", ExpandableListView.class);
        target.city_finish = Utils.findRequiredViewAsType(source, R.id.city_finish, "field 'city_finish'", TextView.class);
        target.city_refresh = Utils.findRequiredViewAsType(source, R.id.city_refresh, "field 'city_refresh'", SmartRefreshLayout.class);
        target.edit_choose_city = Utils.findRequiredViewAsType(source, R.id.edit_choose_city, "field 'edit_choose_city'", AppCompatEditText.class);
    }

    @Override
    public void unbind() {
        CityLocationActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.city_list_view = null;
        target.city_finish = null;
        target.city_refresh = null;
        target.edit_choose_city = null;
    }
}
