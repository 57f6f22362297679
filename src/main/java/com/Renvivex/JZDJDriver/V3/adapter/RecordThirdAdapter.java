/*
 * Binds third-party cash records to third_record_item rows: amount plus yuan suffix, trade-status
 * alias, date, and alternating row backgrounds. Unlike the status-colored record list, nothing
 * here depends on the status value.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.JsonThirdDriverCashList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class RecordThirdAdapter extends BaseQuickAdapter<JsonThirdDriverCashList.DataBean, BaseViewHolder> {

    public RecordThirdAdapter() {
        super(R.layout.third_record_item);
        // Registers the reason view for BaseQuickAdapter's child-click dispatch. Its taps go to
        // whatever child-click listener the host sets on this adapter rather than being handled
        // here.
        addChildClickViewIds(R.id.reason);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonThirdDriverCashList.DataBean item) {
        helper.setText(R.id.amount, item.getAmount()+"元");
        TextView textView = helper.findView(R.id.user_bank_address);
        LinearLayout top_line = helper.findView(R.id.top_line);
        // Even positions use colorActivityBg and odd ones white, so rows alternate.
        if(helper.getAdapterPosition()%2==0){
            top_line.setBackgroundResource(R.color.colorActivityBg);
        }else{
            top_line.setBackgroundResource(R.color.colorWhite);
        }
        textView.setText(item.getTrade_status().getAlias());
        helper.setText(R.id.time, item.getTime().getYmd());
    }


}
