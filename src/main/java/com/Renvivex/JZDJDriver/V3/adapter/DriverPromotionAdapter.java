/*
 * Binds promotion records into promotion_item rows. BaseQuickAdapter calls convert once for each
 * row it shows. The item's status code picks the background image of the type label. The start
 * time, title and end time are copied into their text views unchanged.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import android.widget.TextView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.JsonDriverPromotion;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class DriverPromotionAdapter extends BaseQuickAdapter<JsonDriverPromotion.DataBean, BaseViewHolder> {

    public DriverPromotionAdapter() {
        super(R.layout.promotion_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, JsonDriverPromotion.DataBean item) {

        TextView mStatus = helper.getView(R.id.tv_type);
        String status = item.getStatus();
        // Only the codes "1" through "5" set a background. Any other code leaves the label with
        // the background a recycled row last had, so a reused row that showed "3" keeps that
        // image.
        switch (status) {
            case "1":
                mStatus.setBackgroundResource(R.mipmap.ic_type_take); //可领取
                break;
            case "2":
                mStatus.setBackgroundResource(R.mipmap.ic_type_has_promotion);//已领取
                break;
            case "3":
                mStatus.setBackgroundResource(R.mipmap.ic_type_promotion); //晋升
                break;
            case "4":
                mStatus.setBackgroundResource(R.mipmap.ic_type_end);//结束
                break;
            case "5":
                mStatus.setBackgroundResource(R.mipmap.ic_type_cancel);//取消
                break;
        }
        helper.setText(R.id.tv_start_timer,item.getTime_start_stamp());
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_end_timer,item.getTime_end_stamp());
    }
}
