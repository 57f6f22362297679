/*
 * Hosts a web page in an AgentWeb view, loading the "url" extra with caching turned off and file
 * access disabled. Script on the page can reach the activity through a JS object named "android"
 * and call backToAPP to close the screen. The toolbar's navigation button and the back key first
 * try to go back in the page history, and the screen closes only when that fails. onResume,
 * onPause and onDestroy forward to AgentWeb's lifecycle, and onDestroy then clears the reference.
 */
package com.Renvivex.JZDJDriver.V3.aty

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.Renvivex.JZDJDriver.V3.R
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb

class SignLaKaLaWebViewActivity : AppCompatActivity() {
    private var mAgentWeb: AgentWeb? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_la_ka_la_web_view)
        ImmersionBar.with(this)
            .statusBarColor(R.color.colorPrimary)
            .statusBarView(findViewById<View>(R.id.remarks_view))
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .keyboardEnable(false)
            .init()
        findViewById<Toolbar>(R.id.lakala_toolbar).setNavigationOnClickListener{
            // Comparing with true makes both a null mAgentWeb and a false back() result close the
            // activity.
            if (mAgentWeb?.back() != true) finish()
        }
        findViewById<Toolbar>(R.id.lakala_toolbar).setNavigationIcon(R.drawable.ic_all_back)
        val url = intent.getStringExtra("url")
        initWebView(url)
    }
    private fun initWebView(url: String?) {
        // This guard builds at most one AgentWeb instance for this activity.
        if (mAgentWeb == null){
            val web = AgentWeb.with(this)
                .setAgentWebParent(findViewById<LinearLayout>(R.id.url_lakala), LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .createAgentWeb()
                .ready()
                .go(url)
            mAgentWeb = web
            web.webCreator.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            web.webCreator.webView.settings.allowFileAccess = false

            // 让页面中的 js 可以通过 "android" 调用本页面的方法
            web.jsInterfaceHolder.addJavaObject("android", this)
            // Calls the page's JavaScript function backToAPP with the string argument "backToAPP".
            web.jsAccessEntrace.quickCallJs("backToAPP", "backToAPP")
        }
    }

    @JavascriptInterface
    fun backToAPP(){
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (mAgentWeb != null){
            // handleKeyEvent returns true when AgentWeb consumed the key itself. Otherwise the
            // default handling runs, which for back closes the activity.
            return if (mAgentWeb!!.handleKeyEvent(keyCode, event)) {
                true
            } else super.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        if (mAgentWeb != null){
            mAgentWeb!!.webLifeCycle.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (mAgentWeb != null){
            mAgentWeb!!.webLifeCycle.onPause()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        if (mAgentWeb != null){
            mAgentWeb!!.webLifeCycle.onDestroy()
            // Clearing the field after destroying it stops the key handler and lifecycle callbacks
            // from using a destroyed instance.
            mAgentWeb = null
        }
    }

}
