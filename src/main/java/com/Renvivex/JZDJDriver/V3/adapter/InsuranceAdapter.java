/*
 * Lists insurance records in insurance_item rows. The status code sets only the text color of the
 * type label, and the label's text comes from the item's description. The time, the prefixed
 * insurance number and the prefixed order number follow.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.JsonInsuranceData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class InsuranceAdapter extends BaseQuickAdapter<JsonInsuranceData.DataBean, BaseViewHolder> {
    public InsuranceAdapter() {
        super(R.layout.insurance_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonInsuranceData.DataBean item) {
        TextView mStatus = helper.getView(R.id.tv_type);
        String status = item.getStatus();
        // Codes "1" to "4" each map to a fixed color. Any other code keeps the color the recycled
        // label had before.
        switch (status) {
            case "1":
                mStatus.setTextColor(Color.parseColor("#2786FF"));
                break;
            case "2":
                mStatus.setTextColor(Color.parseColor("#606060"));
                break;
            case "3":
                mStatus.setTextColor(Color.parseColor("#FF252F"));
                break;
            case "4":
                mStatus.setTextColor(Color.parseColor("#FF850F"));
                break;
        }
        mStatus.setText(item.getDesc());
        helper.setText(R.id.tv_timer, item.getTime_stamp());
        helper.setText(R.id.tv_insurance_code, "保险编号:" + item.getOut_insure_no());
        helper.setText(R.id.tv_order_code, "订单编号:" + item.getBillno());
    }
}
