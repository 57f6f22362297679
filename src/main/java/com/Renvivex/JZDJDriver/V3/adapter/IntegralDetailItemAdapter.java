/*
 * Lists point changes in item_my_integral_detail_item rows, showing each change's caption, date
 * and signed amount. The amount's sign sets its color.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import android.widget.TextView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.IntegralDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class IntegralDetailItemAdapter extends BaseQuickAdapter<IntegralDetailBean.DataBean.DataBean1, BaseViewHolder> {
    public IntegralDetailItemAdapter() {
        super(R.layout.item_my_integral_detail_item);
    }
    @Override
    protected void convert(BaseViewHolder helper, IntegralDetailBean.DataBean.DataBean1 item) {
        TextView mTitle = helper.getView(R.id.title);
        TextView mTime = helper.getView(R.id.time);
        TextView mNum = helper.getView(R.id.num);

        mTitle.setText(item.getCaption());
        mTime.setText(item.getTime().getYmd());
        mNum.setText(item.getIntegral());
        // The amount text is checked for a "+" character. "+20" gets colorBase, while "-20" or an
        // unsigned "20" gets the b9b9b9 color.
        if (item.getIntegral().contains("+")) {
            mNum.setTextColor(getContext().getResources().getColor(R.color.colorBase));
        } else {
            mNum.setTextColor(getContext().getResources().getColor(R.color.b9b9b9));

        }
    }
}
