/*
 * Inflates item_my_integral_get for each String item. convert binds nothing, so the row content
 * comes from the layout alone.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import com.Renvivex.JZDJDriver.V3.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class IntegralGetAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public IntegralGetAdapter() {
        super(R.layout.item_my_integral_get);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
