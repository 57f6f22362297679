/*
 * Draws a ranked list in item_order_ranking: each row shows its completed count and name. The
 * row's layout position decides the rank badge, so the data must already be sorted in rank order.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import android.content.Context;
import android.widget.TextView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.JsonOrderRanking;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class OrderRankingAdapter extends BaseQuickAdapter<JsonOrderRanking.DataBean, BaseViewHolder> {

    /**
     * Kept only to resolve the colour used for rows from position 3 on.
     */
    private Context context;

    public OrderRankingAdapter(Context context) {
        super(R.layout.item_order_ranking);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, JsonOrderRanking.DataBean item) {
        // The count is turned into text by concatenation, e.g. a count of 12 gives "已完成12单".
        helper.setText(R.id.ranking_number, "已完成" + (item.getCount_num() + "") + "单");
        TextView name = helper.getView(R.id.ranking_name);
        name.setText(item.getName());
        TextView number_tv = helper.getView(R.id.number_tv);
        // Positions 0, 1 and 2 get the gold_icon, sliver_icon and cropper_icon images with empty
        // text. From position 3 on, the text shows the position plus one on shape_main_num in
        // colorBase, e.g. position 3 shows "4".
        switch (helper.getLayoutPosition()) {
            case 0:
                number_tv.setBackgroundResource(R.mipmap.gold_icon);
                number_tv.setText("");
                break;
            case 1:
                number_tv.setBackgroundResource(R.mipmap.sliver_icon);
                number_tv.setText("");
                break;
            case 2:
                number_tv.setBackgroundResource(R.mipmap.cropper_icon);
                number_tv.setText("");
                break;
            default:
                number_tv.setText(helper.getLayoutPosition() + 1 + "");
                number_tv.setBackgroundResource(R.drawable.shape_main_num);
                number_tv.setTextColor(context.getResources().getColor(R.color.colorBase));
                break;
        }
    }


}
