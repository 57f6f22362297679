/*
 * Lists dispatch tasks with their name, start time, status and reward description. When a status
 * name exists, the status text is colorBase only for "进行中" and color_6060 otherwise. In that case
 * the info view is made visible and wired to forward taps, with the row position and item, to the
 * PartyListListener. Without a status name, the status text is cleared and the info view's click
 * listener is removed. setPartyListListener must be called before a user can tap info, because
 * onClick calls the listener directly.
 */
package com.Renvivex.JZDJDriver.V3.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.json.JsonPartyList;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/***
 * 派单队长列表
 */

public class PartyListAdapter extends BaseQuickAdapter<JsonPartyList.DataBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Assigned only through setPartyListListener, so it stays null until then.
     */
    private PartyListListener mPartyListListener;

    public PartyListAdapter(Context context) {
        super(R.layout.party_item);
        mContext = context;

    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final JsonPartyList.DataBean jsonWithInfo) {
        baseViewHolder.setText(R.id.party_title_tv, jsonWithInfo.getTask_name());
        baseViewHolder.setText(R.id.party_time_tv, jsonWithInfo.getStart_time());


        if (!RxTool.isNullString(jsonWithInfo.getStatus_name())) {
            TextView party_mode_tv = baseViewHolder.getView(R.id.party_mode_tv);
            TextView party_info_tv = baseViewHolder.getView(R.id.party_info_tv);
            // All three branches make party_info_tv visible. Only the status colour differs, and
            // "已过期" and any unknown status share color_6060.
            if (jsonWithInfo.getStatus_name().equals("已过期")) {
                party_info_tv.setVisibility(View.VISIBLE);
                party_mode_tv.setTextColor(mContext.getResources().getColor(R.color.color_6060));

            } else {
                if (jsonWithInfo.getStatus_name().equals("进行中")) {
                    party_info_tv.setVisibility(View.VISIBLE);
                    party_mode_tv.setTextColor(mContext.getResources().getColor(R.color.colorBase));
                } else {
                    party_info_tv.setVisibility(View.VISIBLE);
                    party_mode_tv.setTextColor(mContext.getResources().getColor(R.color.color_6060));
                }
            }
            // Each bind installs a new listener, replacing the one left on a recycled row.
            // getLayoutPosition is read at tap time, so it reflects the row's position when
            // tapped.
            party_info_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPartyListListener.onItemClick(baseViewHolder.getLayoutPosition(), jsonWithInfo);

                }
            });
            party_mode_tv.setText(jsonWithInfo.getStatus_name());
        } else {
            // Only the text and the click listener are reset here. The info view's visibility is
            // left as the previous bind set it.
            baseViewHolder.setText(R.id.party_mode_tv, "");
            baseViewHolder.getView(R.id.party_info_tv).setOnClickListener(null);
        }

        baseViewHolder.setText(R.id.party_money_tv, jsonWithInfo.getReward_desc());
    }

    public void setPartyListListener(PartyListListener partyListListener) {
        mPartyListListener = partyListListener;
    }

    /**
     * Receives info taps with the holder's layout position at click time and the item bound to
     * that row.
     */
    public interface PartyListListener {
        void onItemClick(int position, JsonPartyList.DataBean info);
    }
}
