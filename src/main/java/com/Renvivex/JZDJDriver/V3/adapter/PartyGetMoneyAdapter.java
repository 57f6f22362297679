/*
 * Binds reward records into get_money_item, setting the task name, reward amount, receive status
 * and date as text. All four values come straight from the item, so any formatting such as units
 * must already be in those strings.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import android.content.Context;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.JsonPartyGetMoney;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/***
 *派单adapter
 */

public class PartyGetMoneyAdapter extends BaseQuickAdapter<JsonPartyGetMoney.DataBean, BaseViewHolder> {

    private Context mContext;

    /**
     * The layout is fixed here, and the context is stored alongside it.
     */
    public PartyGetMoneyAdapter(Context context){
        super(R.layout.get_money_item);
        mContext=context;

    }

    @Override
    protected void convert(BaseViewHolder helper, JsonPartyGetMoney.DataBean item) {
        helper.setText(R.id.party_money_title_tv,item.getTask_name());
        helper.setText(R.id.party_money_money_tv,item.getReward_num());
        helper.setText(R.id.party_money_mode_tv,item.getReceive_status());
        helper.setText(R.id.party_money_time_tv,item.getDate());



    }




}
