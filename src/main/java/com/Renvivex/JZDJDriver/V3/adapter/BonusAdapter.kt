/*
 * Shows bonus records in the shared bill_item layout and prefixes every amount with "+", so an
 * amount of "5" appears as "+5".
 */
package com.Renvivex.JZDJDriver.V3.adapter

import com.Renvivex.JZDJDriver.V3.R
import com.Renvivex.JZDJDriver.V3.json.JsonBonusAtyInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BonusAdapter : BaseQuickAdapter<JsonBonusAtyInfo.Data, BaseViewHolder>(R.layout.bill_item) {
    override fun convert(helper: BaseViewHolder, item: JsonBonusAtyInfo.Data) {
        helper.setText(R.id.bill_title, item.description)
         .setText(R.id.bill_time, item.time.mdHi)
         .setText(R.id.bill_money, "+" + item.amount)
    }
}
