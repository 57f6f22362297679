/*
 * Fills each contract row with its name, number and creation time. The integer contract status is
 * mapped to a label: codes 0 through 7 each get their own text, and any other value gets the
 * catch-all 失效.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.JsonContractBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Describe:  司机签订的合同列表适配器
 **/
public class ContractAdapter extends BaseQuickAdapter<JsonContractBean.DataBean.ListBean, BaseViewHolder> {


    public ContractAdapter() {
        super(R.layout.item_contract_list);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, JsonContractBean.DataBean.ListBean dataBean) {
        // Plain string concatenation, so a null field appears as the text "null".
        baseViewHolder.setText(R.id.order_log_code, "合同名称：" + dataBean.getContract_name());
        baseViewHolder.setText(R.id.order_log_time, "合同编号：" + dataBean.getContract_num());
        baseViewHolder.setText(R.id.order_log_describe, "创建时间 ：" + dataBean.getCreated_at());
        // Every branch below writes this view, so a recycled row never keeps an earlier status
        // label.
        TextView  textView = baseViewHolder.getView(R.id.order_log_status);
        // Example: status 4 gives 解除完成, while 8 or -1 fall through to the final else.
        if (dataBean.getContract_status() == 0) {
            textView.setText("签署中");
        } else if (dataBean.getContract_status() == 1) {
            textView.setText("签署完成");
        }else if (dataBean.getContract_status() == 2) {
            textView.setText("拒绝签署");
        }else if (dataBean.getContract_status() == 3) {
            textView.setText("解除中");
        }else if (dataBean.getContract_status() == 4) {
            textView.setText("解除完成");
        }else if (dataBean.getContract_status() == 5) {
            textView.setText("拒绝解除");
        }else if (dataBean.getContract_status() == 6) {
            textView.setText("已撤回");
        }else if (dataBean.getContract_status() == 7) {
            textView.setText("已过期");
        } else{
            textView.setText("失效");
        }
    }


}
