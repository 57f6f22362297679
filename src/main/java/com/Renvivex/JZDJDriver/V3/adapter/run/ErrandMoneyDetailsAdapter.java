/*
 * Fills each money-detail row from a JsonMoneyDetails item, with the title in the remark text and
 * the value in the amount text.
 */
package com.Renvivex.JZDJDriver.V3.adapter.run;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.run.JsonMoneyDetails;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ErrandMoneyDetailsAdapter extends BaseQuickAdapter<JsonMoneyDetails, BaseViewHolder> {

    public ErrandMoneyDetailsAdapter() {
        super(R.layout.item_money_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonMoneyDetails item) {
        helper.setText(R.id.remark_one, item.getTitle());
        helper.setText(R.id.basics_money, item.getValue());

    }
}
