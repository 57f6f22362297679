/*
 * Shows reward items in item_my_integral rows. Each row has a name, the points required, an
 * original point value crossed out, and an image loaded through Glide with a fallback background.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.IntegralBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class IntegralAdapter extends BaseQuickAdapter<IntegralBean.DataBean.DataBean1, BaseViewHolder> {
    public IntegralAdapter() {
        super(R.layout.item_my_integral);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralBean.DataBean.DataBean1 item) {
        ImageView mImg = helper.findView(R.id.img);
        TextView mTitle = helper.findView(R.id.title);
        TextView mDelNum = helper.findView(R.id.num_del);
        TextView mNum = helper.findView(R.id.num);

        mTitle.setText(item.getName());
        mNum.setText(item.getNeed_integral() + "积分");
        // Html.fromHtml turns the <s> tag into a strikethrough span, so a value of 500 renders as
        // "500积分" with a line through it.
        mDelNum.setText(Html.fromHtml("<s>" + item.getY_integral() + "积分</s>"));
        // With an empty url any pending load is cleared and the fallback background is shown.
        if (!TextUtils.isEmpty(item.getImg().getUrl())) {
            // If the load fails, Glide shows the same fallback background.
            Glide.with(getContext()).load(item.getImg().getUrl())
                    .error(R.mipmap.integral_item_bg)
                    .into(mImg);
        } else {
            Glide.with(getContext()).clear(mImg);
            mImg.setImageResource(R.mipmap.integral_item_bg);
        }
    }
}
