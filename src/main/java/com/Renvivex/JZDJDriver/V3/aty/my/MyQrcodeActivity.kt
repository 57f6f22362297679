/*
 * Shows the logged-in driver's name and loads an order QR code image from the server. initData
 * sends the getQrcode request. OnComplete parses the response as JsonQrCode and draws the image
 * into web_img when its address is non-empty.
 */
package com.Renvivex.JZDJDriver.V3.aty.my

import android.os.Bundle
import android.text.TextUtils
import com.Renvivex.JZDJDriver.V3.R
import com.Renvivex.JZDJDriver.V3.api.ApiInfo
import com.Renvivex.JZDJDriver.V3.base.BaseActivity
import com.Renvivex.JZDJDriver.V3.common.DeviceUtils
import com.Renvivex.JZDJDriver.V3.json.JsonQrCode
import com.hjq.gson.factory.GsonFactory
import kotlinx.android.synthetic.main.activity_my_qrcode.*

class MyQrcodeActivity : BaseActivity() {
    override fun getLayout(): Int {
        return R.layout.activity_my_qrcode
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        aty_title.text="下单码"

        // If reading the token details throws, the error is only printed and the name label keeps
        // its layout text.
        try{
            var userBean = getTokenDetails()
            driver_name.text = "司机姓名："+ userBean.name
        }catch ( e: Exception){
            e.printStackTrace()
        }


        ApiInfo(this,this).getQrcode("1")
    }


    override fun OnComplete(url: String, json: String) {
        if (url.contains("getScanOrderQrcode")) {
            var  bean   = GsonFactory.getSingletonGson().fromJson(json,JsonQrCode::class.java)
            if ( !TextUtils.isEmpty(bean.data.image)){
              // Every '%' in the returned image string is replaced with '/' before the image is
              // loaded.
              DeviceUtils.GlideImg(this,bean.data.image.replace("%","/"),web_img)

            }

        }
    }
}
