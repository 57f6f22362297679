/*
 * Fills evaluate_item_head rows with a star-rating label and a date taken from each evaluation
 * item.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.JsonEvaluateInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class EvaluateAdapter extends BaseQuickAdapter<JsonEvaluateInfo.DataBean, BaseViewHolder> {
    public EvaluateAdapter() {
        super(R.layout.evaluate_item_head);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonEvaluateInfo.DataBean item) {
        try {
            // The date is cleared first, so a recycled row shows no old date if reading the rating
            // or the date throws; the exception is only printed. A star_point of 4, for example,
            // shows as "4星".
            helper.setText(R.id.time, "");
            helper.setText(R.id.rating_img, item.getStar_point() + "星");
            helper.setText(R.id.time, item.getTime().getYmd());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
