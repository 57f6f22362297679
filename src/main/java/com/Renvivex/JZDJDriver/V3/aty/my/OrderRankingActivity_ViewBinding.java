/*
 * Binds the ranking screen's RecyclerView and two TextViews to its layout and sends clicks on
 * day_select and back_tv to onViewClicked, which tells them apart by view id. The clicked views
 * are kept in fields so that unbind can remove their listeners after clearing the activity's
 * fields.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Renvivex.JZDJDriver.V3.R;

public class OrderRankingActivity_ViewBinding implements Unbinder {
    private OrderRankingActivity target;

    private View daySelectClick;
    private View backClick;

    public OrderRankingActivity_ViewBinding(OrderRankingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderRankingActivity_ViewBinding(final OrderRankingActivity target, View source) {
        this.target = target;

        target.ranking_view = Utils.findRequiredViewAsType(source, R.id.ranking_view, "field 'ranking_view'", RecyclerView.class);
        View view;
        // day_select is both a field and a click target, so it is found once, cast to TextView,
        // and kept for unbind; back_tv is only a click target and gets no field.
        view = Utils.findRequiredView(source, R.id.day_select, "field 'daySelect' and method 'onViewClicked'");
        target.daySelect = Utils.castView(view, R.id.day_select, "field 'daySelect'", TextView.class);
        daySelectClick = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.current_time_tv = Utils.findRequiredViewAsType(source, R.id.current_time_tv, "field 'current_time_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_tv, "method 'onViewClicked'");
        backClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        OrderRankingActivity target = this.target;
        // Calling unbind twice throws, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ranking_view = null;
        target.daySelect = null;
        target.current_time_tv = null;

        daySelectClick.setOnClickListener(null);
        daySelectClick = null;
        backClick.setOnClickListener(null);
        backClick = null;
    }
}
