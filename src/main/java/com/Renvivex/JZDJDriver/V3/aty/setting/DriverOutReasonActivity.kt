/*
 * Runs the second step of account cancellation: it loads the list of cancellation reasons, lets
 * the driver toggle them, and submits the chosen codes with the card code from the first screen.
 * The intent supplies the card code, and driverOutLabelLists fills DriverOutReasonAdapter when
 * OnComplete receives the labelLists response. A tap flips an item's isChoose flag and keeps
 * lableList in step with it. A successful driverCash2Leave call shuts down the heartbeat timer,
 * the socket, text-to-speech and the player. It then clears user data, finishes every activity and
 * opens login.
 */
package com.Renvivex.JZDJDriver.V3.aty.setting

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Renvivex.JZDJDriver.V3.R
import com.Renvivex.JZDJDriver.V3.adapter.DriverOutReasonAdapter
import com.Renvivex.JZDJDriver.V3.api.ApiInfo
import com.Renvivex.JZDJDriver.V3.base.BaseActivity
import com.Renvivex.JZDJDriver.V3.base.BaseApplication
import com.Renvivex.JZDJDriver.V3.common.PlayerUtils
import com.Renvivex.JZDJDriver.V3.instance.HeartTimerUtils
import com.Renvivex.JZDJDriver.V3.json.JsonDriverOutReason
import com.Renvivex.JZDJDriver.V3.rxtool.RxActivityTool
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast
import com.Renvivex.JZDJDriver.V3.socket.SocketIntence
import com.Renvivex.JZDJDriver.V3.tts.LocationTTSUtils
import com.alibaba.android.arouter.launcher.ARouter

class DriverOutReasonActivity : BaseActivity() {
    private var driver_bank_card_code: String? = null
    private var driverOutReasonAdapter: DriverOutReasonAdapter? = null
    /**
     * Holds the labelCode of each selected item in tap order, kept in step with the isChoose flags
     * by the item click listener.
     */
    private var lableList = ArrayList<String>()
    override fun getLayout(): Int {
        return R.layout.activity_driver_out_reason
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        aty_title.text = "注销原因"
        // This is the card picked on DriverOutActivity; it is read once here and sent with the
        // submission.
        driver_bank_card_code = intent.getStringExtra("driver_bank_card_code")
        driverOutReasonAdapter = DriverOutReasonAdapter()
        findViewById<RecyclerView>(R.id.driver_out_reason_list).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.driver_out_reason_list).adapter = driverOutReasonAdapter
        apiInfo = ApiInfo(this, this)
        showProgressDialog("加载中",true,this)
        apiInfo.driverOutLabelLists()
        // A tap flips the flag and adds or removes that code, so tapping one item twice leaves
        // lableList as it was. remove drops only the first equal entry. notifyDataSetChanged
        // redraws every row, not just the tapped one.
        driverOutReasonAdapter?.setOnItemClickListener { adapter, view, position ->
            if(driverOutReasonAdapter?.data!![position].isChoose){
                driverOutReasonAdapter?.data!![position].isChoose = false
                lableList.remove(driverOutReasonAdapter?.data!![position].labelCode)
            }else{
                driverOutReasonAdapter?.data!![position].isChoose = true
                lableList.add(driverOutReasonAdapter?.data!![position].labelCode)
            }
            adapter.notifyDataSetChanged()
        }

        val back_tv = this.findViewById<TextView>(R.id.back_tv)
        back_tv.setOnClickListener {
            finish()
        }
        val sure_and_logout = this.findViewById<TextView>(R.id.sure_and_logout)
        sure_and_logout.setOnClickListener {
            if(!isFastClick){
                // Submission is blocked until at least one reason is selected.
                if(lableList.isEmpty()){
                    RxToast.error("请选择注销原因")
                }else{
                    showProgressDialog("加载中...",true,this)
                    // Gson writes the codes as a JSON array string; for example, codes "a" and "b"
                    // become ["a","b"].
                    val list = gson.toJson(lableList)
                    apiInfo.driverCash2Leave(driver_bank_card_code!!, list)
                }
            }
        }
    }

    override fun OnComplete(url: String, json: String) {
        super.OnComplete(url, json)
        // A missing data or label field leaves the adapter as it was. Otherwise setNewData
        // replaces the whole list.
        if(url.contains("labelLists")){
            val jsonDriverOutReason = gson.fromJson(json, JsonDriverOutReason::class.java)
            val data = jsonDriverOutReason.data
            if(null == data){
                return
            }
            if(null == data?.label){
                return
            }
            val label = data.label
            label.size
            driverOutReasonAdapter!!.setNewData(data.label);
        }
        // This branch runs on any response whose url contains driverCash2Leave, without reading
        // its body. It stops the background services and clears stored user data. It then closes
        // every activity, including this one, before opening the login route.
        if(url.contains("driverCash2Leave")){
            HeartTimerUtils.getInstance().onDestoryTimer()
            SocketIntence.getInstance().closeConnect()
            SocketIntence.getInstance().closeHandler()
            LocationTTSUtils.getInstance(this).shutdown()
            PlayerUtils.getInstance().destory()
            BaseApplication.getApplication().clearUserData()
            RxActivityTool.finishAllActivity()
            ARouter.getInstance().build("/login/LoginAty").navigation()
        }
    }

}
