/*
 * Shows a payment QR code for an order and lets the driver switch between two payment channels.
 * The amount and order code come from the launching Intent. Each orderUnionCScanB call requests a
 * code for one channel. OnComplete loads the returned image into iv_qrcode and shows the channel
 * switcher only when pay_mode is "5". Tapping a channel requests a new code and restyles both
 * buttons so the chosen one is highlighted.
 */
package com.Renvivex.JZDJDriver.V3.aty

import android.view.View

import androidx.core.content.ContextCompat

import com.Renvivex.JZDJDriver.V3.R
import com.Renvivex.JZDJDriver.V3.api.ApiInfo
import com.Renvivex.JZDJDriver.V3.base.BaseActivity
import com.Renvivex.JZDJDriver.V3.common.DeviceUtils
import com.Renvivex.JZDJDriver.V3.json.JsonQrCodeB
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool
import com.hjq.gson.factory.GsonFactory
import kotlinx.android.synthetic.main.activity_online_pay_code.*

class FinishQrcodeActivity : BaseActivity() {

    private var finish_amount: String = ""
    private var order_code: String = ""
    private var pay_channel: String = ""

    override fun getLayout(): Int {
        return R.layout.activity_online_pay_code
    }

    override fun initData() {
        aty_title.text = "二维码收款"

        // An absent extra yields null, which toString turns into the text "null".
        finish_amount = intent.getStringExtra("finish_amount").toString()
        order_code = intent.getStringExtra("order_code").toString()
        // pay_channel stays empty unless a non-empty pay_mode extra is given; the first request
        // uses it as passed.
        if (!RxTool.isNullString(intent.getStringExtra("pay_mode"))) {
            pay_channel = intent.getStringExtra("pay_mode").toString()
        }

        //创建对象
        apiInfo = ApiInfo(this, this)

        showProgressDialog(true, this)
        apiInfo.orderUnionCScanB(pay_channel, finish_amount, order_code)

        back.setOnClickListener { this.finish() }

        // The request goes out before the restyling; the new image appears only once OnComplete
        // runs.
        wechat_ll.setOnClickListener {
            apiInfo.orderUnionCScanB("wexinpay", finish_amount, order_code)
            wechat_ll.setBackgroundResource(R.drawable.theme_circle_40)
            wechat_img.setImageResource(R.mipmap.wechat_true)
            wechat_text.setTextColor(ContextCompat.getColor(this, R.color.white))

            zfb_ll.setBackgroundResource(R.drawable.gray_line_circle)
            zfb_img.setImageResource(R.mipmap.zfb_false)
            zfb_text.setTextColor(ContextCompat.getColor(this, R.color.color_6060))
        }

        zfb_ll.setOnClickListener {
            apiInfo.orderUnionCScanB("applet", finish_amount, order_code)
            wechat_ll.setBackgroundResource(R.drawable.gray_line_circle)
            wechat_img.setImageResource(R.mipmap.wechat_false)
            wechat_text.setTextColor(ContextCompat.getColor(this, R.color.color_6060))

            zfb_ll.setBackgroundResource(R.drawable.theme_circle_40)
            zfb_img.setImageResource(R.mipmap.zfb_true)
            zfb_text.setTextColor(ContextCompat.getColor(this, R.color.white))
        }
    }

    override fun OnComplete(url: String, json: String) {
        super.OnComplete(url, json)
        // Only the QR code response is handled here.
        if (url.contains("orderUnionCScanB")) {
            val jsonLoadStatus = GsonFactory.getSingletonGson().fromJson(json, JsonQrCodeB::class.java)
            // Every '%' in pay_url becomes '/' before loading, so "a%b%c.png" becomes "a/b/c.png".
            DeviceUtils.GlideImg(this, jsonLoadStatus.data.pay_url.replace("%".toRegex(), "/"), iv_qrcode)

            // The string "5" is the only pay_mode value that shows the channel switcher.
            if ("5" == jsonLoadStatus.data.pay_mode) {
                code_change_ll.visibility = View.VISIBLE
            } else {
                code_change_ll.visibility = View.GONE
            }
        }
    }

}
