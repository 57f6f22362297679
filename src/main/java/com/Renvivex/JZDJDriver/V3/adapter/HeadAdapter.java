/*
 * Shows the label text of each synchronization entry in an evaluate_item row; the item supplies
 * nothing but that label.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.JsonDriverPoints;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class HeadAdapter extends BaseQuickAdapter<JsonDriverPoints.DataBean.LabelBean.SynchronizationBean, BaseViewHolder> {

    public HeadAdapter() {
        super(R.layout.evaluate_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonDriverPoints.DataBean.LabelBean.SynchronizationBean item) {
        helper.setText(R.id.item_value, item.getLabel());
    }
}
