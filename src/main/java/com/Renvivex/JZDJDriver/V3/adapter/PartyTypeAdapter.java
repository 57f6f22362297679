/*
 * Shows party money-type entries, each a count over a description, as a single-choice RecyclerView
 * list. onBindViewHolder gives the row at selectedPosition larger text and a visible index marker.
 * Tapping a row moves selectedPosition, requests a full rebind and reports the tapped entry to the
 * PartyTypeListener. That listener must be set through setPartyListListener before the first tap,
 * since the click handler calls it directly.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.JsonPartyGetMoneyType;

import java.util.List;

public class PartyTypeAdapter extends RecyclerView.Adapter<MyViewHolder>{
    private List<JsonPartyGetMoneyType.DataBean> itemList;

    private Context mContext;
    /**
     * Index of the highlighted row. It starts at 0, so the first entry is shown as selected before
     * any tap.
     */
    private int selectedPosition=0;
    private  PartyTypeListener mPartyListListener;

    public PartyTypeAdapter(Context context, List<JsonPartyGetMoneyType.DataBean> partyListBeans) {
        this.itemList = partyListBeans;
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.party_type_item,
                parent,
                false);

        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv_count.setText(String.valueOf(itemList.get(position).getNum()));
        holder.tv_type.setText(itemList.get(position).getDesc());
        // Both branches set all three properties, so a recycled holder never keeps the styling of
        // the row it showed before. The selected row gets 22sp and 14sp text with its marker;
        // other rows get 20sp and 12sp with the marker gone.
        if(selectedPosition==position){
            holder.tv_count.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
            holder.tv_type.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            holder.index_view.setVisibility(View.VISIBLE);
        }else{
            holder.tv_count.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
            holder.tv_type.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            holder.index_view.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // notifyDataSetChanged only schedules a rebind that runs after this handler
                // returns, so the assignment below is in place when rows are redrawn. For example,
                // tapping row 2 while row 0 is selected enlarges row 2 and shrinks row 0.
                PartyTypeAdapter.this.notifyDataSetChanged();
                // position is the index captured when this row was bound.
                selectedPosition=position;
                mPartyListListener.onItemClick(position,itemList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public void setPartyListListener(PartyTypeListener partyListListener) {
        mPartyListListener = partyListListener;
    }

    public interface PartyTypeListener{
         void onItemClick(int potion ,JsonPartyGetMoneyType.DataBean dataBean);
    }


}
