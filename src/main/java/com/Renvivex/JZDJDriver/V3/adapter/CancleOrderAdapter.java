/*
 * Renders cancel reasons as radio buttons and tracks one selected row index. A check change stores
 * the tapped row and rebinds, so each button's checked state follows that index. setRecycle must
 * be called before any bind, since the listener inspects and posts to that RecyclerView;
 * getPosition reports the stored index.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.JsonCancleOrder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Describe:  取消订单Adapter
 **/
public class CancleOrderAdapter extends BaseQuickAdapter<JsonCancleOrder.DataBean.OrderCancelBean.LabelBean, BaseViewHolder> {
    /**
     * Selected row index; -1 matches no layout position, so no button starts checked.
     */
    private int positon = -1;
    /**
     * Last posted update, kept so a later bind can withdraw it through removeCallbacks.
     */
    private Runnable runnable;
    private RecyclerView recyclerView;

    public CancleOrderAdapter() {
        super(R.layout.cancle_order_item);

    }

    public void setRecycle(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public int getPosition() {
        return positon;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, JsonCancleOrder.DataBean.OrderCancelBean.LabelBean dataBean) {
        baseViewHolder.setText(R.id.cancle_item_btn, dataBean.getLabel());
        RadioButton radioButton = baseViewHolder.findView(R.id.cancle_item_btn);
        radioButton.setButtonDrawable(R.drawable.hb_check);
        radioButton.setPadding(20, 18, getContext().getDrawable(R.drawable.hb_check).getIntrinsicWidth() + 5, 20);//此2行，是为了去掉radiobutton 前面自带的图标，更改为自定义图标
        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                //判断recyclerView是否正在计算布局，如果是，则notifyDataSetChanged()无效，采用post(Runnable)发送一个消息队列。
                if (recyclerView.isComputingLayout()) {
                    // The deferred run reads the adapter position when it executes, not when it is
                    // posted, and refreshes only that row.
                    recyclerView.post(runnable = new Runnable() {
                        @Override
                        public void run() {
                            positon = baseViewHolder.getAdapterPosition();
                            notifyItemChanged(baseViewHolder.getAdapterPosition());
                        }
                    });
                } else {
                    positon = baseViewHolder.getAdapterPosition();
                    notifyDataSetChanged();
                }

            }
        });
        // Reapplied on every bind so a recycled button does not keep another row's check.
        if (positon == baseViewHolder.getLayoutPosition()) {
            radioButton.setChecked(true);
        } else {
            radioButton.setChecked(false);
        }
        // A still-queued update is dropped here, so a posted selection takes effect only if it
        // runs before the next bind.
        if (runnable != null) {
            recyclerView.removeCallbacks(runnable);
        }

    }


}
