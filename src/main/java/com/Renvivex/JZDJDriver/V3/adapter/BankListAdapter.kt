/*
 * Renders the driver's bank cards. Each row shows the card name, the formatted card number and the
 * bank logo, plus a review status that sets the status colour, the rejection-reason line and the
 * edit icon. Only a rejected card offers editing: its edit icon is made visible, and the click
 * handler checks the status again before opening the bind-bank screen with that card's fields.
 */
package com.Renvivex.JZDJDriver.V3.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.Renvivex.JZDJDriver.V3.R
import com.Renvivex.JZDJDriver.V3.common.DeviceUtils
import com.Renvivex.JZDJDriver.V3.json.JsonBankList
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BankListAdapter : BaseQuickAdapter<JsonBankList.DataBean, BaseViewHolder>(R.layout.bank_item) {
    override fun convert(helper: BaseViewHolder, item: JsonBankList.DataBean) {
        // When is_huifu equals this tag, the tag is added in full-width parentheses after the card
        // name. Any other value, null included, shows the plain name.
        if ("汇付" == item.is_huifu) {
            helper.setText(R.id.user_bank_name, item.bank_card_name + "（汇付）")
        } else {
            helper.setText(R.id.user_bank_name, item.bank_card_name)
        }
        helper.setText(R.id.bank_name, RxTool.formatCard(item.bank_card_no))
        val editBank = helper.getView<ImageView>(R.id.edit_bank)
        var userBankAddress = helper.getView<TextView>(R.id.user_bank_address)
        var reason = helper.getView<TextView>(R.id.reason)
        // A rejected card gets red status text and shows both the reason line and the edit icon.
        // Pending and approved cards hide both and differ only in colour. An alias matching none
        // of the three leaves colour and visibility as the reused row had them.
        if ("驳回" == item.status.alias) {
            userBankAddress.setTextColor(ContextCompat.getColor(context, R.color.red))
            reason.visibility= View.VISIBLE
            editBank.visibility= View.VISIBLE
            reason.setText("驳回原因:" + item.remarks)
        } else if ("待审" == item.status.alias) {
            userBankAddress.setTextColor(ContextCompat.getColor(context, R.color.colorYellow))
            reason.visibility= View.GONE
            editBank.visibility= View.GONE
        }else if ("通过" == item.status.alias) {
            userBankAddress.setTextColor(ContextCompat.getColor(context, R.color.colorGreen))
            reason.visibility= View.GONE
            editBank.visibility= View.GONE
        }
        // The status text is the alias itself, so the colour set above always matches the words
        // shown.
        userBankAddress.text = item.status.alias
        val bankImg = helper.getView<ImageView>(R.id.bank_img)
        DeviceUtils.GlideImg(context, item.bank_pic, bankImg)
        // The status is read again at click time, and a card that is not rejected gets an error
        // toast instead of navigation.
        editBank.setOnClickListener {
           if ("驳回" == item.status.alias){
               // Passes the card's current fields so the bind-bank screen opens prefilled; bank_id
               // is taken from driver_bank_card_code.
               ARouter.getInstance()
                   .build("/bind_bank/BindBankAty")
                   .withString("bank_card_name", item.bank_card_name)
                   .withString("bank_card_no", item.bank_card_no)
                   .withString("address", item.address)
                   .withString("bank_id", item.driver_bank_card_code)
                   .withString("bank_pic", item.bank_pic)
                   .navigation()
           }else{
               RxToast.error("只有驳回才可以修改银行卡")
           }
        }

    }
}
