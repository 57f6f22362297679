/*
 * Shows a privacy-consent screen that can only be left through its agree or disagree buttons,
 * because the back key is swallowed. Agreeing stores the boolean preference "isReadPrivacy" as
 * true and closes the screen. Disagreeing closes every activity tracked by RxActivityTool. The two
 * link texts open ShareUrlActivity with "url" and "title" extras. When the activity is destroyed,
 * it posts an EventLatLng event to the default EventBus.
 */
package com.Renvivex.JZDJDriver.V3.aty

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.TextView
import com.Renvivex.JZDJDriver.V3.R
import com.Renvivex.JZDJDriver.V3.base.BaseNoTitleActivity
import com.Renvivex.JZDJDriver.V3.event.EventLatLng
import com.Renvivex.JZDJDriver.V3.rxtool.RxActivityTool
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast
import org.greenrobot.eventbus.EventBus

class PrivacyActivity : BaseNoTitleActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getLayout(): Int {
        return R.layout.activity_privacy
    }

    override fun initData() {
        // Disagreeing never writes isReadPrivacy, so the stored flag keeps whatever value it had
        // before.
        findViewById<TextView>(R.id.disagree_tv).setOnClickListener{
                RxActivityTool.finishAllActivity()
                finish()

            RxToast.error("请同意后使用星河司机V3APP")
        }

        findViewById<TextView>(R.id.agree_tv).setOnClickListener{
            // The flag is written before finish(), so it is already stored by the time onDestroy
            // posts its event.
            RxSPTool.putBoolean(this,"isReadPrivacy",true)
            finish()
        }

        findViewById<TextView>(R.id.agreement_tv).setOnClickListener{
            val intent = Intent(this,ShareUrlActivity::class.java)
            intent.putExtra("url", "https://h5.driver.example/#/pages/register/legal")
            intent.putExtra("title","用户协议")
            startActivity(intent)
        }

        findViewById<TextView>(R.id.privacy_tv).setOnClickListener{
            val intent = Intent(this,ShareUrlActivity::class.java)
            intent.putExtra("url", "https://h5.driver.example/#/pages/register/privacy")
            intent.putExtra("title","用户隐私政策")
            startActivity(intent)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so it never reaches the default handling that
        // would close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //这里重写返回键
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is posted on every destroy, after either button, so subscribers cannot learn the
        // user's choice from the event alone.
        EventBus.getDefault().post(EventLatLng("privacy_success"))
    }
}
