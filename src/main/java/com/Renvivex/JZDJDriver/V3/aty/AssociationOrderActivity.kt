/*
 * Lists orders in a pull-to-refresh, pageable list and hands the tapped order's details back to
 * the screen that opened this one. initData requests page 1 and sets up the list. onRefresh and
 * onLoadMore change `page` and request again. OnComplete takes the order-list response and uses
 * `page` to decide whether to replace or append the adapter data. It then sets the refresh
 * layout's no-more-data and enabled state from the total count and from whether an empty view is
 * showing.
 */
package com.Renvivex.JZDJDriver.V3.aty

import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.Renvivex.JZDJDriver.V3.R
import com.Renvivex.JZDJDriver.V3.adapter.MyOrderAdapter
import com.Renvivex.JZDJDriver.V3.api.ApiInfo
import com.Renvivex.JZDJDriver.V3.base.BaseActivity
import com.Renvivex.JZDJDriver.V3.json.JsonOrderList
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_association_order.*

class AssociationOrderActivity : BaseActivity() , OnRefreshLoadMoreListener {

    // Current 1-based page; OnComplete reads it to choose between replacing and appending, so it
    // must be set before each request.
    private var page = 1

    // Items of the most recently received page only; the adapter holds the accumulated list.
    private var dataBean: MutableList<JsonOrderList.DataBean>? = null
    private var myOrderAdapter: MyOrderAdapter? = null

    override fun getLayout(): Int {
        return R.layout.activity_association_order
    }

    override fun initData() {
        aty_title.text = "关联订单"

        //创建对象
        apiInfo = ApiInfo(this, this)

        setRefresh(insurance_refresh)

        // Requests 10 items per page; the response arrives later in OnComplete.
        apiInfo.insuranceOrderLists(page, "10")

        back_tv.setOnClickListener {
            finish()
        }

        initList()
    }

    private fun initList() {
        val layoutManager = LinearLayoutManager(this)
        insurance_rv.layoutManager = layoutManager //这里用线性显示 类似于listview
        myOrderAdapter = MyOrderAdapter()

        insurance_rv.adapter = myOrderAdapter
        // Copies five fields of the tapped row into the result Intent, returns it with result code
        // 0 and closes this screen.
        myOrderAdapter?.setOnItemClickListener { _, view, position ->
            val intent = Intent(this, AddInsuranceActivity::class.java)
            intent.putExtra("bill_no", myOrderAdapter?.data?.get(position)?.billno)
            intent.putExtra("order_code", myOrderAdapter?.data?.get(position)?.order_code)
            intent.putExtra("driver_name", myOrderAdapter?.data?.get(position)?.driver_name)
            intent.putExtra("driver_phone", myOrderAdapter?.data?.get(position)?.driver_phone)
            intent.putExtra("consumer_phone", myOrderAdapter?.data?.get(position)?.consumer_phone)
            setResult(0, intent)
            finish()

        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        // Resetting to 1 makes OnComplete replace the list rather than append to it.
        page = 1
        apiInfo.insuranceOrderLists(page, "10")
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        super.onLoadMore(refreshLayout)
        // Advancing before the request makes OnComplete append the new page.
        page++
        apiInfo.insuranceOrderLists(page, "10")
    }

    override fun OnComplete(url: String, json: String) {
        super.OnComplete(url, json)
        if (url.contains("Insurance/orderLists/")) {
            // Both indicators are stopped whichever gesture started the request, before parsing,
            // so they stop even when the parse returns null.
            insurance_refresh.finishLoadMore()
            insurance_refresh.finishRefresh()
            val jsonLoadStatus = gson.fromJson(json, JsonOrderList::class.java) ?: return
            // Total across all pages, compared below with the adapter's accumulated size.
            val count: Int = jsonLoadStatus.count //获取列表数据的个数
            dataBean = jsonLoadStatus.data

            if (dataBean == null || dataBean!!.size == 0 || dataBean == null) {
                myOrderAdapter?.setEmptyView(R.layout.empty_view)
            }

            if (page == 1) {
                myOrderAdapter?.setNewData(dataBean)
            } else {
                dataBean?.let { myOrderAdapter?.addData(it) }
            }
            // For example, with count 23, pages of 10, 10 and 3 give 23 rows and no more data is
            // signalled; after two pages (20 rows) the flag is reset. A count of 0 always resets
            // it.
            if (count != 0) {
                val data: MutableList<JsonOrderList.DataBean>? = myOrderAdapter?.data
                if (myOrderAdapter != null && data != null && data.size == count) {
                    insurance_refresh.finishLoadMoreWithNoMoreData()
                } else {
                    insurance_refresh.resetNoMoreData()
                }
            } else {
                insurance_refresh.resetNoMoreData()
            }

            // While the adapter reports an empty view, both refresh and load-more are turned off;
            // otherwise both are turned on.
            if (myOrderAdapter!!.hasEmptyView()){
                insurance_refresh.setEnableRefresh(false);
                insurance_refresh.setEnableLoadMore(false);
            }else{
                insurance_refresh.setEnableRefresh(true);
                insurance_refresh.setEnableLoadMore(true);
            }
        }
    }
}
