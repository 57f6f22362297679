/*
 * Lets a driver enter a new phone number, request a verification code for it, and submit both to
 * change the account's phone number. Both button handlers trim the input, reject blanks with a
 * toast, and call the shared ApiInfo. Results come back through OnComplete, which picks a branch
 * by the request URL. A successful send starts a countdown on the code button. A successful submit
 * opens the profile route, posts a "chang_phone" event carrying the new number, and closes the
 * screen. The countdown is cancelled on error code 102 and on destroy.
 */
package com.Renvivex.JZDJDriver.V3.aty.my

import android.os.Bundle
import com.Renvivex.JZDJDriver.V3.R
import com.Renvivex.JZDJDriver.V3.api.ApiInfo
import com.Renvivex.JZDJDriver.V3.base.BaseActivity
import com.Renvivex.JZDJDriver.V3.event.EventCommon
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.android.synthetic.main.activity_change_phone_two.*
import org.greenrobot.eventbus.EventBus

class ChangePhoneTwoActivity : BaseActivity() {
    override fun getLayout(): Int {
        return R.layout.activity_change_phone_two
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        aty_title.text = "修改新手机号"

        // Created before either click handler can run, so both share one instance whose results
        // arrive in OnComplete and OnErrorCode below.
        apiInfo = ApiInfo(this,this)


        get_code.setOnClickListener {
            // The trim removes spaces and control characters, so input made only of whitespace
            // counts as empty.
            if (RxTool.isNullString(new_phone.text.toString().trim { it <= ' ' })) {
                RxToast.error("手机号不能为空")
                return@setOnClickListener
            }

            //发送验证码
            apiInfo.sendMsg(new_phone.text.toString().trim { it <= ' ' }, "new_phone_driver")
        }

        commit.setOnClickListener {
            //修改
            if (RxTool.isNullString(new_phone.text.toString().trim { it <= ' ' })) {
                RxToast.error("手机号不能为空")
                return@setOnClickListener
            }
            if (RxTool.isNullString(v_code.text.toString().trim { it <= ' ' })) {
                RxToast.error("验证码不能为空")
                return@setOnClickListener
            }
            // Both fields are read again at submit time, so the number sent is the current text,
            // not necessarily the one a code was requested for.
            apiInfo.editPhoneSubmit(new_phone.text.toString().trim { it <= ' ' }, v_code.text.toString().trim { it <= ' ' })
        }


        back_tv.setOnClickListener {
            finish()
        }



    }


    override fun OnComplete(url: String, json: String) {
        super.OnComplete(url, json)
        // The branch is chosen by a substring of the URL, so a URL matching neither does nothing
        // here.
        if (url.contains("editPhoneSubmit")) {
            RxToast.error("修改成功")
            ARouter.getInstance().build("/changeMy/ChangeMyAty").navigation()
            EventBus.getDefault().post(EventCommon("chang_phone", new_phone.text.toString().trim { it <= ' ' }))
            finish()
        } else if (url.contains("sendMsg")) {
            RxToast.error("发送成功")
            RxTool.registerCountDown(get_code, 60000, 10, "重新获取")
            get_code.setBackgroundResource(R.drawable.white_left_left_right_shape_20)
        }

    }

    override fun OnError(msg: String) {
        super.OnError(msg)
    }

    override fun OnErrorCode(code: Int) {
        super.OnErrorCode(code)
        // Cancels the running countdown and registers a zero-length one, which puts the retry
        // label back on the button.
        if (code == 102) {
            RxTool.cancle()
            RxTool.registerCountDown(get_code, 0, 0, "重新获取")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its timer no longer updates get_code once the activity is
        // destroyed.
        RxTool.cancle()
    }

}
