/*
 * Binds each promotion entry to item_promotion, showing its title and its start and end times
 * formatted by getYmdHis. The end time carries an "End time:" prefix and the start time a "Start
 * time:" prefix; BaseQuickAdapter inflates the layout and calls convert for each row.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.JsonPromotion;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 推广列表
 */
public class PromotionAdapter extends BaseQuickAdapter<JsonPromotion.DataBean, BaseViewHolder> {
    public PromotionAdapter() {
        super(R.layout.item_promotion);
    }

    @Override
    protected void convert(BaseViewHolder holder, JsonPromotion.DataBean item) {
        holder.setText(R.id.promotion_title, item.getTitle());
        holder.setText(R.id.start_time, "开始时间：" + item.getStart_time().getYmdHis());
        holder.setText(R.id.end_time, "结束时间：" + item.getEnd_time().getYmdHis());
    }
}
