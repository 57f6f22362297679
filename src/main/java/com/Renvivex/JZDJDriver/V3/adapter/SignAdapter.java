/*
 * Single-choice list of day-based signing plans. Each row shows the duration in days, the
 * preferential price twice and a price title. The row whose layout position equals itemPosition
 * gets the selected backgrounds. A tap only reports its position to OnMyItemClickListener; the
 * highlight moves only after setItemPosition and a rebind.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.JsonDriverDay;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 签约页面recyclerView（Item单选）
 */
public class SignAdapter extends BaseQuickAdapter<JsonDriverDay.DataBean, BaseViewHolder> {
    private OnMyItemClickListener myItemClickListener;
    private Context context;
    /**
     * -1 matches no row, so nothing is highlighted until setItemPosition is called.
     */
    private int itemPosition = -1;

    public SignAdapter(Context context) {
        super(R.layout.sign_item);
        this.context = context;
    }

    public void setMyItemClickListener(OnMyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, JsonDriverDay.DataBean bean) {
        // For example, getDay() of 30 gives "签约时长30天", a 30-day signing duration.
        baseViewHolder.setText(R.id.sign_item_month, "签约时长" + bean.getDay() + "天");
        // Both price views show the preferential price, one with the full-width ￥ sign and one
        // with ¥.
        baseViewHolder.setText(R.id.sign_now_money, "￥" + bean.getPreferential_price());
        baseViewHolder.setText(R.id.sign_money_yh, "¥" + bean.getPreferential_price());
        ConstraintLayout check_con_one = baseViewHolder.findView(R.id.check_con_one);
        ConstraintLayout check_con_two = baseViewHolder.findView(R.id.check_con_two);
        ((TextView) baseViewHolder.findView(R.id.sign_last_money)).setText(bean.getPreferential_price_title());
        LinearLayout sign_item_con = baseViewHolder.findView(R.id.sign_item_con);
        sign_item_con.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position is read at tap time, not captured at bind. The listener must
                // be set before any tap.
                myItemClickListener.onItemClick(baseViewHolder.getLayoutPosition());
            }
        });


        // Both check containers switch together between the selected and plain backgrounds, so
        // each bind resets any styling left on a reused holder.
        if (baseViewHolder.getLayoutPosition() == getItemPosition()) {
            check_con_one.setBackgroundResource(R.mipmap.sign_bg_one_true);
            check_con_two.setBackgroundResource(R.mipmap.sign_bg_two_true);
        } else {
            check_con_one.setBackgroundResource(R.mipmap.sign_bg_one);
            check_con_two.setBackgroundResource(R.mipmap.sign_bg_two);
        }
    }

    public interface OnMyItemClickListener {
        void onItemClick(int position);
    }
}
