/*
 * Shows the reward tiers for inviting drivers: how many invitees each tier needs and the balance,
 * coupon and score it adds.
 */
package com.Renvivex.JZDJDriver.V3.adapter

import android.widget.TextView
import com.Renvivex.JZDJDriver.V3.R
import com.Renvivex.JZDJDriver.V3.json.JsonDriverRecruitConf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 邀请司机
 */
class DriverInviteAdapter : BaseQuickAdapter<JsonDriverRecruitConf.DataBean, BaseViewHolder>(R.layout.driver_invite_item) {
    override fun convert(helper: BaseViewHolder, item: JsonDriverRecruitConf.DataBean) {
        // Appends the people suffix, so a person_num of "3" reads "3人". The three lines below each
        // put a label and a "+" before one reward.
        helper.getView<TextView>(R.id.tv_invite_person).text= (item.person_num.plus("人"))
        helper.setText(R.id.tv1, "余额+" + item.amount)
        helper.setText(R.id.tv2, "优享券+" + item.priority_coupon)
        helper.setText(R.id.tv3, "表现分+" + item.monitor_points)
    }
}
