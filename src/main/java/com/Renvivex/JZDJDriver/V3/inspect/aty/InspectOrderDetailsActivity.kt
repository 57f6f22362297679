/*
 * Shows one inspection order's details as a list of title/value rows. initData reads the order
 * code from the launching intent, asks ApiInfo for the details with this activity as the callback,
 * and sets up the RecyclerView. OnComplete then parses the response, pairs each fixed title with
 * the matching field by index, and hands the rows to the adapter.
 */
package com.Renvivex.JZDJDriver.V3.inspect.aty

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.Renvivex.JZDJDriver.V3.R
import com.Renvivex.JZDJDriver.V3.api.ApiInfo
import com.Renvivex.JZDJDriver.V3.base.BaseActivity
import com.Renvivex.JZDJDriver.V3.inspect.adapter.MyInspectOrderDetailsAdapter
import com.Renvivex.JZDJDriver.V3.json.JsonOrderDetails
import com.Renvivex.JZDJDriver.V3.json.inspect.DataInspectOrderDetails
import com.Renvivex.JZDJDriver.V3.view.RecycleViewDivider
import com.kongzue.dialog.v3.WaitDialog
import kotlinx.android.synthetic.main.activity_inspect_order_details.*

class InspectOrderDetailsActivity : BaseActivity() {
    // These are the row labels, and their order matters: entry i is paired with valueStr[i] in
    // OnComplete, so both arrays must keep the same length and order.
    private val titleStr = arrayOf(
        "保单寻踪",
        "司机编号",
        "下单时间",
        "出发地点",
        "目的地",
        "支付方式",
        "支付通道",
        "支付时间",
        "客户姓名",
        "服务人员姓名",
        "服务人员电话"
    )

    // This is only assigned once a response with non-null data arrives.
    private lateinit var valueStr: Array<String>
    private lateinit var jsonOrderDetails: ArrayList<JsonOrderDetails>
    private lateinit var myInspectOrderDetailsAdapter: MyInspectOrderDetailsAdapter
    override fun getLayout(): Int = R.layout.activity_inspect_order_details

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun initData() {
        aty_title.text = "订单详情"
        apiInfo = ApiInfo(this, this)
        try {
            val intent = intent
            if (intent != null) {
                // A missing extra becomes the text "null" here, because toString on a null String?
                // returns that text, and that text is then passed as the order code.
                val inspection_order_code = intent.getStringExtra("inspection_order_code").toString()
                apiInfo.getInspectionOrderDetails(
                    inspection_order_code
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        myInspectOrderDetailsAdapter = MyInspectOrderDetailsAdapter()

        inspect_order_info_recycle.layoutManager = LinearLayoutManager(this)
        inspect_order_info_recycle.adapter = myInspectOrderDetailsAdapter

        inspect_order_info_recycle.addItemDecoration(
            RecycleViewDivider(
                this,
                LinearLayoutManager.VERTICAL,
                2,
                resources.getColor(R.color.view_bg)
            )
        )
    }


    override fun OnComplete(url: String, json: String) {
        super.OnComplete(url, json)
        try {
            WaitDialog.dismiss()
            // Every completed response is parsed as order details, whatever the url is.
            val mdata = gson.fromJson(json, DataInspectOrderDetails::class.java)

            // When data is null, the whole block is skipped and the list keeps its previous rows.
            mdata.data?.run {
                valueStr = arrayOf(
                    billno,
                    driver_code,
                    order_time.ymdHis,
                    start_name,
                    inspection_line_name,
                    pay_mode.alias,
                    pay_channel.alias,
                    pay_time.ymdHis,
                    consumer_name,
                    driver_real_name,
                    driver_phone
                )
                jsonOrderDetails = ArrayList()
                // The loop runs over titleStr's indices, so a valueStr shorter than titleStr would
                // throw and be swallowed by the catch below. With both arrays at 11 entries, the
                // list gets 11 rows.
                for (i in titleStr.indices) {
                    val details = JsonOrderDetails(titleStr[i], valueStr[i])
                    jsonOrderDetails.add(details)
                }
                myInspectOrderDetailsAdapter.setNewData(jsonOrderDetails)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


}
