/*
 * Binds each AccountInfo to an account_item row, putting its title and its value into the row's
 * two text fields.
 */
package com.Renvivex.JZDJDriver.V3.adapter

import com.Renvivex.JZDJDriver.V3.R
import com.Renvivex.JZDJDriver.V3.event.AccountInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class AccountAdapter : BaseQuickAdapter<AccountInfo, BaseViewHolder>(
    R.layout.account_item
) {
    override fun convert(helper: BaseViewHolder, item: AccountInfo) {
        helper.setText(R.id.item_title, item.title)
            .setText(R.id.item_value, item.value)
    }
}
