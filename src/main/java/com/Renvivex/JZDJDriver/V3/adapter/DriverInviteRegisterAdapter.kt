/*
 * Lists drivers who registered through an invitation, with their name, time and signing status.
 */
package com.Renvivex.JZDJDriver.V3.adapter

import android.graphics.Color
import android.widget.TextView
import com.Renvivex.JZDJDriver.V3.R
import com.Renvivex.JZDJDriver.V3.json.JsonDriverInvite
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DriverInviteRegisterAdapter : BaseQuickAdapter<JsonDriverInvite.DataBean, BaseViewHolder>(R.layout.driver_invite_regist_item) {
    override fun convert(helper: BaseViewHolder, item: JsonDriverInvite.DataBean) {
        helper.setText(R.id.item_title, item.recruit_driver_name)
        helper.setText(R.id.item_time, item.time_stamp)
        val itemStates=helper.getView<TextView>(R.id.item_states)
        // Only the exact text "已签约" (signed) gets the dark #283654 colour. Every other status,
        // null included, is shown in #FF5B32, and the status text itself is displayed as given.
        if (item.is_sign=="已签约"){
            itemStates.setTextColor(Color.parseColor("#283654"))
        }else{
            itemStates.setTextColor(Color.parseColor("#FF5B32"))
        }
        itemStates.text=item.is_sign
    }
}
