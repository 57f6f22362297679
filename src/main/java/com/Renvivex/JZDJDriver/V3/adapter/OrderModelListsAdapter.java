/*
 * Shows the name of each partner mode entry from JsonOrderModel in order_model_lists. Only the
 * single text view order_model_tv is bound.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.JsonOrderModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class OrderModelListsAdapter extends BaseQuickAdapter<JsonOrderModel.DataBean.PartnerModeBeanXX, BaseViewHolder> {

    public OrderModelListsAdapter() {
        super(R.layout.order_model_lists);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonOrderModel.DataBean.PartnerModeBeanXX item) {
       helper.setText(R.id.order_model_tv, item.getName());
    }


}
