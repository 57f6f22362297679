/*
 * Lists the entries of a joint order in item_with, showing each entry's real name and phone.
 * Unlike the other adapters here, the data list is passed to the constructor and handed to the
 * base adapter.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.JsonOrderTogether;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class OrderWithAdapter extends BaseQuickAdapter<JsonOrderTogether.OrderDetailsBean, BaseViewHolder> {

    public OrderWithAdapter(List<JsonOrderTogether.OrderDetailsBean> data) {
        super(R.layout.item_with, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonOrderTogether.OrderDetailsBean item) {
        helper.setText(R.id.driver_name, item.getReal_name());
        helper.setText(R.id.driver_phone, item.getPhone());
    }
}
