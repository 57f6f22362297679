/*
 * Lists wallet bill entries with their description, time and amount, and colours the amount by its
 * sign.
 */
package com.Renvivex.JZDJDriver.V3.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.Renvivex.JZDJDriver.V3.R
import com.Renvivex.JZDJDriver.V3.json.JsonWalletBill
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BillAdapter : BaseQuickAdapter<JsonWalletBill.DataBean.ResultBean, BaseViewHolder>(R.layout.bill_item) {
    override fun convert(helper: BaseViewHolder, item: JsonWalletBill.DataBean.ResultBean) {
        helper.setText(R.id.bill_title, item.description)
         .setText(R.id.bill_time, item.time.mdHi)
        val billMoney = helper.getView<TextView>(R.id.bill_money)
        val amount = item.amount
        // Any "-" in the amount text marks an expense, so "-12.00" is shown black and "30.00" in
        // color_s1. The amount string is displayed unchanged either way.
        if (amount.contains("-")){
            billMoney.setTextColor(ContextCompat.getColor(context, R.color.black))
        }else{
            billMoney.setTextColor(ContextCompat.getColor(context, R.color.color_s1))
        }
        billMoney.text = (item.amount)
    }

}
