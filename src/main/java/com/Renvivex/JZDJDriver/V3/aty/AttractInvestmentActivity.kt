/*
 * Shows a franchise web page and lets the driver call a fixed number or submit their name and
 * phone. The page address is built from the stored token and the user's name and phone. Submitting
 * shows a progress dialog and calls addLeagueSubmit. OnComplete then closes the dialog, shows a
 * toast and finishes the screen.
 */
package com.Renvivex.JZDJDriver.V3.aty

import android.os.Bundle

import com.Renvivex.JZDJDriver.V3.R
import com.Renvivex.JZDJDriver.V3.api.ApiInfo
import com.Renvivex.JZDJDriver.V3.base.BaseApplication
import com.Renvivex.JZDJDriver.V3.base.BaseWebActivity
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool
import kotlinx.android.synthetic.main.activity_attract_investment.*

/**
 * @Dec 招商加盟
 */
@Suppress("DEPRECATION")
class AttractInvestmentActivity : BaseWebActivity() {

    override fun getLayout(): Int {
        return R.layout.activity_attract_investment
    }

    override fun initData() {
        aty_title.text = "招商加盟"

        //创建对象
        apiInfo = ApiInfo(this, this)

        // Supplies the name and phone used both in the page address and in the submission.
        val jsonUserInfo = getTokenDetails()
        // Token read from shared preferences through RxSPTool and put into the page address.
        val token = RxSPTool.getString(BaseApplication.getApplication().applicationContext, "token")

        initWebView(url_view, "https://h5.v3.service.example/#/pages/attract/merchants??token=$token&league_name=${jsonUserInfo.name}&league_phone=${jsonUserInfo.phone}&from_ide=android&source=driver_android")
        btn_call.setOnClickListener {
            // isFastClick filters out rapid repeated taps.
            if (!isFastClick()){
                RxTool.dial(this, "13000000000")
            }
        }

        btn_submit.setOnClickListener {
            // Submits only when both name and phone are non-empty by RxTool.isNullString;
            // otherwise the tap does nothing.
            if (!isFastClick() && !RxTool.isNullString(jsonUserInfo.name) && !RxTool.isNullString(jsonUserInfo.phone)){
                showProgressDialog("提交中...",false,this)
                apiInfo.addLeagueSubmit(jsonUserInfo.name,jsonUserInfo.phone)
            }
        }
    }

    // Runs the same steps for any completed request, without checking the URL.
    override fun OnComplete(url: String, json: String) {
        super.OnComplete(url, json)
        removeProgressDialog()
        RxToast.error("提交成功")
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
