/*
 * Renders order list rows with these parts: the mode name plus an optional open name, an amount
 * line chosen from the finish amount or the consumer cancel fields, the order time, a status
 * coloured by its value, start and end names, and the bill number. The start address block is
 * registered as a clickable child view. It is shown only for status value "8" with is_third_url
 * "0" or "1". Every path sets that block's visibility, so a recycled row never keeps the previous
 * item's state.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import android.text.TextUtils;
import android.view.View;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.JsonOrderList;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MyOrderAdapter extends BaseQuickAdapter<JsonOrderList.DataBean, BaseViewHolder> {
    public MyOrderAdapter() {
        super(R.layout.item_order);
        // Registering this id lets a child click listener on the base adapter receive taps on the
        // start address block.
        addChildClickViewIds(R.id.order_start_address_ll);

    }

    @Override
    protected void convert(BaseViewHolder holder, JsonOrderList.DataBean item) {
        // Without an open name, only the mode name is shown. Otherwise the two are joined by two
        // spaces, e.g. mode "A" and open name "B" give "A  B".
        if (RxTool.isNullString(item.getOpen_name())){
            holder.setText(R.id.order_model, item.getOrder_mode().getName());
        }else {
            holder.setText(R.id.order_model, item.getOrder_mode().getName() + "  " + item.getOpen_name());
        }


        // The amount is chosen in priority order. A non-empty finish amount wins as "￥" plus the
        // amount. Next comes the cancel status, a space, the cancel amount and 元. If neither
        // applies, "---" is shown. Example: empty finish amount, status text S and amount "20"
        // give "S 20元".
        if (TextUtils.isEmpty(item.getFinish_amount())) {

            if (RxTool.isNullString(item.getConsumer_cancel_amount())) {
                holder.setText(R.id.order_money, "---");

            } else {
                holder.setText(R.id.order_money, item.getConsumer_cancel_status() + " " + item.getConsumer_cancel_amount() + "元");

            }

        } else {
            holder.setText(R.id.order_money, "￥" + item.getFinish_amount());
        }


        holder.setText(R.id.order_time, item.getOrder_time().getYmdHis());

        // Only status value "9" gets color_6060, and every other value gets colorFC6E61. The label
        // is the alias in both cases. A null status value throws here.
        if (item.getStatus().getVal().equals("9")) {
            holder.setText(R.id.order_status, item.getStatus().getAlias());
            holder.setTextColor(R.id.order_status, getContext().getResources().getColor(R.color.color_6060));
        } else {
            holder.setText(R.id.order_status, item.getStatus().getAlias());
            holder.setTextColor(R.id.order_status, getContext().getResources().getColor(R.color.colorFC6E61));
        }
        // For status "8", the values "1" and "0" both show the block. Any other value, or a null
        // or empty one, hides it.
        if (item.getStatus().getVal().equals("8")) {

            if (!RxTool.isNullString(item.getIs_third_url())) {

                if (item.getIs_third_url().equals("1")) {
                    holder.getView(R.id.order_start_address_ll).setVisibility(View.VISIBLE);
                } else if (item.getIs_third_url().equals("0")) {
                    holder.getView(R.id.order_start_address_ll).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.order_start_address_ll).setVisibility(View.GONE);
                }
            }else {
                holder.getView(R.id.order_start_address_ll).setVisibility(View.GONE);
            }

        } else {
            holder.getView(R.id.order_start_address_ll).setVisibility(View.GONE);
        }
        holder.setText(R.id.order_start, item.getStart_name());
        // A missing end name is replaced with the fixed text 未设置终点.
        if (RxTool.isNullString(item.getEnd_name())) {
            holder.setText(R.id.order_end, "未设置终点");
        } else {
            holder.setText(R.id.order_end, item.getEnd_name());
        }
        holder.setText(R.id.order_number, "订单编号:" + item.getBillno());


    }
}
