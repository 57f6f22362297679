/*
 * Sets up item_my_integral_detail rows for point-detail entries. convert binds nothing, so each
 * row shows only what its layout holds.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.IntegralDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class IntegralDetailAdapter extends BaseQuickAdapter<IntegralDetailBean.DataBean.DataBean1, BaseViewHolder> {
    public IntegralDetailAdapter() {
        super(R.layout.item_my_integral_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralDetailBean.DataBean.DataBean1 item) {
    }
}
