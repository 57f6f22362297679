/*
 * Shows order detail entries as title and content pairs in item_order_details, one row per
 * JsonOrderDetails item, with no other formatting.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.JsonOrderDetails;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 我的订单内容
 */

public class MyOrderDetailsAdapter extends BaseQuickAdapter<JsonOrderDetails, BaseViewHolder> {

    public MyOrderDetailsAdapter() {
        super(R.layout.item_order_details);
    }

    @Override
    protected void convert(BaseViewHolder holder, JsonOrderDetails item) {
        holder.setText(R.id.order_details_title,item.getTitle());
        holder.setText(R.id.order_details_content,item.getContent());
    }
}
