/*
 * Shows the reason the driver's balance is frozen, taken from the "reason" extra, and offers a
 * button that dials customer service.
 */
package com.Renvivex.JZDJDriver.V3.aty.my.wallet

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.Renvivex.JZDJDriver.V3.R
import com.Renvivex.JZDJDriver.V3.base.BaseActivity
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool

/**
 * 司机账户余额冻结中
 */
class WalletFreezeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun getLayout(): Int {
        return R.layout.activity_wallet_freeze
    }

    override fun initData() {
        aty_title.setText("账户余额冻结中")
        findViewById<TextView>(R.id.wallet_freeze_reason_txt).text = intent.getStringExtra("reason")
        findViewById<Button>(R.id.wallet_freeze_call_service).setOnClickListener {
            // Repeated fast taps are ignored, so the dialer opens only once.
            if (isFastClick()) {
                return@setOnClickListener
            }
            val service = RxSPTool.getString(this, "service_phone")
            // The number comes from the "service_phone" preference, and a fixed number is dialed
            // when that preference is empty.
            RxTool.dial(this, if (RxTool.isNullString(service)) "01234567890" else service)
        }
    }
}
