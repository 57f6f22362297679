/*
 * Lists order log entries in item_order_log as three labelled lines: the bill number, the
 * getYmdHis time, and the alias of the log type. The label text is added in code rather than in
 * the layout.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.JsonOrderLog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class OrderLogAdapter extends BaseQuickAdapter<JsonOrderLog.DataBean, BaseViewHolder> {

    public OrderLogAdapter() {
        super(R.layout.item_order_log);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonOrderLog.DataBean item) {
        helper.setText(R.id.order_log_code,"订单编号："+ item.getBillno());
        helper.setText(R.id.order_log_time,"订单时间："+item.getTime().getYmdHis());
        helper.setText(R.id.order_log_describe,"订单说明 ："+item.getType().getAlias());
    }
}
