/*
 * Runs the first step of account cancellation: it shows the driver's wallet balances, lets the
 * driver pick a bank card, then hands that card to the reason screen. Every ApiInfo response comes
 * back through OnComplete, which picks a branch by matching text in the url. Picking a card takes
 * several steps: getDriverCash decides between fetching the card list and opening a verify-data
 * screen. The card list either sends the driver to bind a card or opens the card chooser for a
 * result. onActivityResult then stores the chosen card code and shows its number, which the
 * confirm button checks before it opens DriverOutReasonActivity.
 */
package com.Renvivex.JZDJDriver.V3.aty.setting

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.Renvivex.JZDJDriver.V3.R
import com.Renvivex.JZDJDriver.V3.api.ApiInfo
import com.Renvivex.JZDJDriver.V3.base.BaseActivity
import com.Renvivex.JZDJDriver.V3.common.CodeCommon
import com.Renvivex.JZDJDriver.V3.common.DeviceUtils
import com.Renvivex.JZDJDriver.V3.json.JsonBankList
import com.Renvivex.JZDJDriver.V3.json.JsonWallet
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool
import com.alibaba.android.arouter.launcher.ARouter
import org.json.JSONException
import org.json.JSONObject

class DriverOutActivity : BaseActivity() {
    /**
     * Set only from the card chooser's result, so it stays null until a card is picked; it is
     * passed on unchanged to the reason screen.
     */
    private var driver_bank_card_code: String? = null
    override fun getLayout(): Int {
        return R.layout.activity_driver_out
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        aty_title.text = "账号注销"
        apiInfo = ApiInfo(this, this)
        showProgressDialog("加载中...", true, this)
        // The wallet response fills the three balance labels in the getDriverWallet branch of
        // OnComplete.
        apiInfo.getDriverWallet()

        val back_tv = this.findViewById<TextView>(R.id.back_tv)
        back_tv.setOnClickListener {
            finish()
        }

        val sure_go_logout = this.findViewById<TextView>(R.id.sure_go_logout)
        sure_go_logout.setOnClickListener {
            if (!isFastClick) {
                // This checks the label text, which onActivityResult fills after a card is chosen,
                // not the stored card code.
                if (RxTool.isNullString(findViewById<TextView>(R.id.driver_out_chose_bank).text.toString())) {
                    RxToast.error("银行卡不能为空")
                } else {
                    val intent = Intent(this@DriverOutActivity, DriverOutReasonActivity::class.java)
                    intent.putExtra("driver_bank_card_code",driver_bank_card_code)
                    startActivity(intent)
                }

            }
        }

        val driver_out_chose_bank = this.findViewById<TextView>(R.id.driver_out_chose_bank)
        driver_out_chose_bank.setOnClickListener {
            if (!isFastClick) {
                showProgressDialog("加载中...", true, this)
                // The answer arrives in the getDriverCash branch of OnComplete, which closes this
                // dialog and decides the next step.
                apiInfo.getDriverCash()
            }
        }

        // The phone number saved under sp_userPhone is shown masked, and only when it is not
        // empty.
        val phone = RxSPTool.getString(this, "sp_userPhone")
        if (!RxTool.isNullString(phone)) {
            this.findViewById<TextView>(R.id.driver_out_phone)
                .setText(DeviceUtils.maskPhoneNumber(phone))
        }

    }

    /**
     * Branches are chosen by substring match on the url, so a url that contains more than one key
     * would run each matching branch.
     */
    override fun OnComplete(url: String, json: String) {
        super.OnComplete(url, json)
        if (url.contains("getDriverWallet")) {//获取账号金额
            val jsonWallet = gson.fromJson(json, JsonWallet::class.java)
            val data = jsonWallet.data
            // When data is null, the balance labels keep their layout text.
            if (null != data) {
                findViewById<TextView>(R.id.bx_money).text = "服务费余额为" + data.insurance + "元"
                findViewById<TextView>(R.id.ye_money).text = "账户余额为" + data.unbalance_frozen + "元"
                findViewById<TextView>(R.id.yj_money).text = "账户押金为" + data.bond + "元"
            }
        }
        if (url.contains("bankCardLists")) {
            val jsonBankList = gson.fromJson(json, JsonBankList::class.java)
            val data = jsonBankList.data
            // With no cards, the driver is sent to bind one and no result is expected. Otherwise
            // the chooser starts with CHIOSE_BANK, so the pick comes back to onActivityResult.
            if (null == data || data.size == 0) {
                ARouter.getInstance()
                    .build("/bind_bank/BindBankAty")
                    .navigation()
            } else {
                ARouter.getInstance().build("/mybank/MyBankAty")
                    .navigation(this@DriverOutActivity, CodeCommon.CHIOSE_BANK)
            }

        }
        if (url.contains("getDriverCash")) {
            removeProgressDialog()
            // getJSONObject and getString throw JSONException when a key is missing; the exception
            // is only printed, and the screen stays as it is.
            try {
                val jsonObject = JSONObject(json)
                val data = jsonObject.getJSONObject("data")
                val driver_cash_conf = data.getString("driver_cash_conf")
                val is_member = data.getString("is_member")
                // Values 0, 3 and 5 go straight to the card list, while 1, 2 and 4 also depend on
                // is_member; any other value does nothing. For example, "2" with is_member "0"
                // opens the verify screen carrying "2", but "2" with "1" fetches the card list.
                if (driver_cash_conf == "0" || driver_cash_conf == "3" || driver_cash_conf == "5") {
                    apiInfo.bankCardLists()
                } else if (driver_cash_conf == "1" || driver_cash_conf == "2" || driver_cash_conf == "4") {
                    if(is_member == "0"){
                        ARouter.getInstance()
                            .build("/data/JinChengCompleteVerifyDataAty")
                            .withString("driver_cash_conf", driver_cash_conf)
                            .navigation()
                    }else{
                        apiInfo.bankCardLists()
                    }
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with no data intent is ignored, so any card chosen earlier stays in place.
        if (null == data) return
        when (requestCode) { // 根据上面发送过去的请求吗来区别
            CodeCommon.CHIOSE_BANK -> {
                var bankNumber = data.getStringExtra("bankNumber")
                driver_bank_card_code = data.getStringExtra("driver_bank_card_code")
                // formatCard turns the raw bankNumber extra into the text that the confirm button
                // later checks for emptiness.
                findViewById<TextView>(R.id.driver_out_chose_bank).setText(RxTool.formatCard(bankNumber))
            }

            else -> {
            }
        }
    }

}
