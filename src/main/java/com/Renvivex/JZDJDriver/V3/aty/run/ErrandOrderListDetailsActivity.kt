/*
 * Shows an errand order's details as a list of title and value rows. initData requests the details
 * for the "legwork_order_code" extra and sets up the RecyclerView with a divider. OnComplete pairs
 * each entry of titleStr with the value at the same index in valueStr, wraps each pair in a
 * JsonOrderDetails, and hands the list to the adapter. A response without a data object leaves the
 * list unchanged.
 */
package com.Renvivex.JZDJDriver.V3.aty.run

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Renvivex.JZDJDriver.V3.R
import com.Renvivex.JZDJDriver.V3.api.ApiInfo
import com.Renvivex.JZDJDriver.V3.base.BaseActivity
import com.Renvivex.JZDJDriver.V3.inspect.adapter.MyInspectOrderDetailsAdapter
import com.Renvivex.JZDJDriver.V3.json.JsonOrderDetails
import com.Renvivex.JZDJDriver.V3.json.inspect.DataInspectOrderDetails
import com.Renvivex.JZDJDriver.V3.view.RecycleViewDivider
import com.kongzue.dialog.v3.WaitDialog

class ErrandOrderListDetailsActivity : BaseActivity() {
    /**
     * Row titles; rows pair by index, so this order must match the field order in valueStr built
     * in OnComplete, 11 entries each.
     */
    private val titleStr = arrayOf("保单寻踪", "司机编号", "下单时间", "出发地点", "目的地", "支付方式", "支付通道", "支付时间", "客户姓名", "服务人员姓名", "服务人员电话")
    private var valueStr: Array<String?>? = null
    private var jsonOrderDetails: ArrayList<JsonOrderDetails>? = null
    private var myInspectOrderDetailsAdapter: MyInspectOrderDetailsAdapter? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun initData() {
        aty_title.setText("订单详情")
        apiInfo = ApiInfo(this, this)
        try {
            val intent = intent
            if (null != intent) {
                val reservation_order_code = "${intent.getStringExtra("legwork_order_code")}"
                apiInfo.legworkOrderDetails(reservation_order_code)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        myInspectOrderDetailsAdapter = MyInspectOrderDetailsAdapter()
        findViewById<RecyclerView>(R.id.errand_order_info_recycle).setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.errand_order_info_recycle).adapter = myInspectOrderDetailsAdapter
        findViewById<RecyclerView>(R.id.errand_order_info_recycle).addItemDecoration(RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 2, resources.getColor(R.color.view_bg)))

    }

    override fun OnComplete(url: String, json: String) {
        super.OnComplete(url, json)
        try {
            // The wait dialog is dismissed before parsing, so it closes even when the response
            // cannot be read.
            WaitDialog.dismiss()
            val data = gson.fromJson(json, DataInspectOrderDetails::class.java)
            if (null == data.data) {
                return
            }
            // The field order here follows titleStr, so reordering one array without the other
            // puts values under the wrong titles.
            valueStr = arrayOf(data.data.billno,
                    data.data.driver_code,
                    data.data.order_time.ymdHis,
                    data.data.start_name,
                    data.data.end_name,
                    data.data.pay_mode.alias,
                    data.data.pay_channel.alias,
                    data.data.pay_time.ymdHis,
                    data.data.send_consumer_name,
                    data.data.driver_real_name,
                    data.data.driver_phone)
            jsonOrderDetails = ArrayList()
            // Index i pairs titleStr[i] with valueStr[i]; for example, i = 2 gives the order time
            // title with order_time.ymdHis.
            for (i in 0..(titleStr.size - 1)) {
                jsonOrderDetails!!.add(JsonOrderDetails(titleStr[i], valueStr!![i]))
            }

            myInspectOrderDetailsAdapter!!.setNewData(jsonOrderDetails)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun getLayout(): Int {
        return R.layout.activity_errand_order_list_details
    }
}
