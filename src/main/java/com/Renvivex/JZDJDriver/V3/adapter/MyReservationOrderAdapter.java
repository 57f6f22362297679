/*
 * Renders reservation orders with the same item_order layout and the same binding rules as
 * MyOrderAdapter, with three differences. The time line uses the reservation order time, no child
 * views are registered for clicks, and the start address block's visibility is never set. That
 * block therefore stays as the layout declares it.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import android.text.TextUtils;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.JsonOrderList;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MyReservationOrderAdapter extends BaseQuickAdapter<JsonOrderList.DataBean, BaseViewHolder> {

    public MyReservationOrderAdapter() {
        super(R.layout.item_order);
    }

    @Override
    protected void convert(BaseViewHolder holder, JsonOrderList.DataBean item) {
        if (RxTool.isNullString(item.getOpen_name())){
            holder.setText(R.id.order_model, item.getOrder_mode().getName());
        }else {
            holder.setText(R.id.order_model, item.getOrder_mode().getName() + "  " + item.getOpen_name());
        }
        // Amount priority: a non-empty finish amount shown as "￥" plus the amount, then the cancel
        // status and cancel amount followed by 元, and otherwise "---".
        if (TextUtils.isEmpty(item.getFinish_amount())) {

            if (RxTool.isNullString(item.getConsumer_cancel_amount())) {
                holder.setText(R.id.order_money, "---");

            } else {
                holder.setText(R.id.order_money, item.getConsumer_cancel_status() + " " + item.getConsumer_cancel_amount() + "元");

            }

        } else {
            holder.setText(R.id.order_money, "￥" + item.getFinish_amount());
        }

        // Uses getReservation_order instead of the order_time used in the plain order list.
        holder.setText(R.id.order_time, item.getReservation_order().getYmdHis());
        // Status value "9" gets color_6060 and every other value gets colorFC6E61. Both branches
        // set the colour, so recycled rows are always recoloured.
        if (item.getStatus().getVal().equals("9")) {
            holder.setText(R.id.order_status, item.getStatus().getAlias());
            holder.setTextColor(R.id.order_status, getContext().getResources().getColor(R.color.color_6060));
        } else {
            holder.setText(R.id.order_status, item.getStatus().getAlias());
            holder.setTextColor(R.id.order_status, getContext().getResources().getColor(R.color.colorFC6E61));
        }

        holder.setText(R.id.order_start, item.getStart_name());
        if (RxTool.isNullString(item.getEnd_name())) {
            holder.setText(R.id.order_end, "未设置终点");
        } else {
            holder.setText(R.id.order_end, item.getEnd_name());
        }
        holder.setText(R.id.order_number,"订单编号:"+item.getBillno());
    }
}
