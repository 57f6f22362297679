/*
 * Shows cancel-reason labels as radio buttons and keeps one selected. A check change stores that
 * row's adapter position in positon, and each rebind checks only the row whose layout position
 * equals it. setRecycle must be called before any button changes, because the listener reads
 * recyclerView. getPosition returns -1 until a row is picked.
 */
package com.Renvivex.JZDJDriver.V3.adapter.run;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.JsonCancleOrder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class CancleRunOrderAdapter extends BaseQuickAdapter<JsonCancleOrder.DataBean.LegworkOrderCancelBean.LabelBeanX, BaseViewHolder> {

    /**
     * Selected row index. It starts at -1, which matches no row, so every button starts unchecked.
     */
    private int positon=-1;
    private RecyclerView recyclerView;
    private Runnable runnable;
    public CancleRunOrderAdapter() {
        super(R.layout.cancle_order_item);

    }
    public void setRecycle(RecyclerView recyclerView){
        this.recyclerView =recyclerView;
    }
    public int getPosition(){
        return positon;
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, JsonCancleOrder.DataBean.LegworkOrderCancelBean.LabelBeanX item) {
        baseViewHolder.setText(R.id.cancle_item_btn,item.getLabel());
        RadioButton radioButton =(RadioButton) baseViewHolder.findView(R.id.cancle_item_btn);

        radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // RecyclerView rejects change notices while it computes layout, so the update is
                // posted to run after the pass and refreshes only that row.
                if (recyclerView.isComputingLayout()) {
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
        if(positon==baseViewHolder.getLayoutPosition()){
            radioButton.setChecked(true);
        }else{
            radioButton.setChecked(false);
        }

        // The listener is attached before setChecked, so the setChecked above fires it too. When
        // that happens mid-layout, the posted update is cancelled here, so binding alone does not
        // move the selection.
        if(runnable!=null){
            recyclerView.removeCallbacks(runnable);
        }
    }
}
