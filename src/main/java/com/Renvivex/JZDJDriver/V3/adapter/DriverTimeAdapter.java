/*
 * Shows each day's online duration and effective duration in driver_time_item rows, and labels the
 * day from the row's place in the list.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import android.content.Context;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.JsonDriverTime;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DriverTimeAdapter extends BaseQuickAdapter<JsonDriverTime.DataBean.ListBean, BaseViewHolder> {

    private Context context;

    public DriverTimeAdapter(Context context) {
        super(R.layout.driver_time_item);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonDriverTime.DataBean.ListBean item) {
        // getItemPosition returns the item's index in the data list, so the first entry reads "1日"
        // and the tenth "10日". The list order is therefore read as day order, starting at day one.
        helper.setText(R.id.day_tv, (getItemPosition(item) + 1) + "日");
        helper.setText(R.id.online_time_tv, item.getOnline_duration());
        helper.setText(R.id.effective_time_tv, item.getEffective_duration());
    }
}
