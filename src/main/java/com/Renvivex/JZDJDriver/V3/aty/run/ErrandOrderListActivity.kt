/*
 * Lists errand orders ten per page, with pull-to-refresh and load-more, and opens the detail page
 * for a tapped row. The shared state is `page`: initData and onRefresh request page 1, and
 * onLoadMore increments it before requesting. OnComplete reads `page` to decide whether a response
 * replaces the adapter data or extends it. A response whose count is zero empties the list, shows
 * the empty layout and turns off both gestures. A tapped row passes its legwork_order_code to
 * ErrandOrderListDetailsActivity.
 */
package com.Renvivex.JZDJDriver.V3.aty.run

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.Renvivex.JZDJDriver.V3.R
import com.Renvivex.JZDJDriver.V3.api.ApiInfo
import com.Renvivex.JZDJDriver.V3.aty.run.adapter.ErrandOrderListAdapter
import com.Renvivex.JZDJDriver.V3.base.BaseActivity
import com.Renvivex.JZDJDriver.V3.json.inspect.DataInspectOrderList
import com.Renvivex.JZDJDriver.V3.json.inspect.ResultBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class ErrandOrderListActivity : BaseActivity() {
    /**
     * 1-based number of the last page requested; OnComplete steps it back after a failed response,
     * so the next load-more asks for the same page again.
     */
    private var page = 1
    private var errandOrderListAdapter: ErrandOrderListAdapter? = null

    override fun initData() {
        aty_title.setText("检车订单")
        errandOrderListAdapter = ErrandOrderListAdapter()
        apiInfo = ApiInfo(this, this)
        showProgressDialog("获取列表...", true, this)
        apiInfo.legworkOrderLists(page.toString(), "10")

        findViewById<RecyclerView>(R.id.errand_order_list).setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.errand_order_list).adapter = errandOrderListAdapter

        findViewById<SmartRefreshLayout>(R.id.errand_order_refresh).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                apiInfo.legworkOrderLists(page.toString(), "10")
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                apiInfo.legworkOrderLists(page.toString(), "10")
            }
        })

        errandOrderListAdapter?.setOnItemClickListener { adapter, view, position ->
            if (isFastClick()) {
                return@setOnItemClickListener
            }
            var intent = Intent(this, ErrandOrderListDetailsActivity::class.java)
            // Rows are cast to ResultBean to read the code that the details page requests.
            intent.putExtra("legwork_order_code", (errandOrderListAdapter?.data?.get(position) as ResultBean).legwork_order_code)
            startActivity(intent)
        }

    }

    override fun OnComplete(url: String, json: String) {
        super.OnComplete(url, json)
        // Any parse or field error is logged, finishes the indicators, steps the page back and leaves the list as it was.
        try {
            val data = gson.fromJson(json, DataInspectOrderList::class.java)
            // A positive count with an empty result means the request went past the last page, so
            // load-more ends in the no-more-data state and the existing rows stay. For example, if
            // page 3 returns count 25 but no rows, the rows of pages 1 and 2 remain shown.
            if (data.data.count > 0) {
                if (data.data.result.isNotEmpty()) {
                    findViewById<SmartRefreshLayout>(R.id.errand_order_refresh).setEnableRefresh(true)
                    findViewById<SmartRefreshLayout>(R.id.errand_order_refresh).setEnableLoadMore(true)
                    findViewById<SmartRefreshLayout>(R.id.errand_order_refresh).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.errand_order_refresh).finishLoadMore()
                    errandOrderListAdapter?.also {
                        // Page 1, from the first load or a refresh, replaces all rows; any later
                        // page appends, so page 2 adds rows 11 to 20 after the first ten.
                        if (page == 1) {
                            it.setNewData(data.data.result)
                        } else {
                            it.addData(data.data.result)
                        }
                        it.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
                    }
                } else {
                    findViewById<SmartRefreshLayout>(R.id.errand_order_refresh).finishLoadMoreWithNoMoreData()
                }
            } else {
                // A count of zero or less clears the rows, shows the empty layout and turns off
                // both refresh and load-more.
                errandOrderListAdapter?.also {
                    findViewById<SmartRefreshLayout>(R.id.errand_order_refresh).finishRefresh()
                    findViewById<SmartRefreshLayout>(R.id.errand_order_refresh).setEnableRefresh(false)
                    findViewById<SmartRefreshLayout>(R.id.errand_order_refresh).setEnableLoadMore(false)
                    it.setNewData(data.data.result)
                    it.setEmptyView(R.layout.data_empty)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            findViewById<SmartRefreshLayout>(R.id.errand_order_refresh).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.errand_order_refresh).finishLoadMore()
            // Only pages after the first are stepped back, so `page` never drops below 1.
            if (page > 1) {
                page--
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_errand_order_list
    }
}
