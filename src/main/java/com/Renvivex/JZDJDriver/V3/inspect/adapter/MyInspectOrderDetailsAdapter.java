/*
 * Shows a list of JsonOrderDetails as rows, inflating item_order_details for each entry and
 * filling its title and content text views in convert.
 */
package com.Renvivex.JZDJDriver.V3.inspect.adapter;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.JsonOrderDetails;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MyInspectOrderDetailsAdapter extends BaseQuickAdapter<JsonOrderDetails, BaseViewHolder> {


    public MyInspectOrderDetailsAdapter() {
        super(R.layout.item_order_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonOrderDetails item) {
        // Rows are recycled, so both texts are set on every bind to overwrite the previous item's
        // values.
        helper.setText(R.id.order_details_title,item.getTitle());
        helper.setText(R.id.order_details_content,item.getContent());
    }

}
