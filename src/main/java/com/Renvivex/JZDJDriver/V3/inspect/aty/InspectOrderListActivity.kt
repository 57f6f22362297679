/*
 * Lists inspection orders in pages of 10, with pull-to-refresh and load-more. The page field is
 * the shared state: initData requests page 1, refresh resets it to 1, and load-more increments it.
 * OnComplete reads page to decide whether the returned rows replace or extend the list, and lowers
 * it again if handling fails. Tapping a row opens InspectOrderDetailsActivity with that row's
 * inspection_order_code.
 */
package com.Renvivex.JZDJDriver.V3.inspect.aty

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.Renvivex.JZDJDriver.V3.R
import com.Renvivex.JZDJDriver.V3.api.ApiInfo
import com.Renvivex.JZDJDriver.V3.base.BaseActivity
import com.Renvivex.JZDJDriver.V3.inspect.adapter.InspectOrderListAdapter
import com.Renvivex.JZDJDriver.V3.json.inspect.DataInspectOrderList
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_inspect_order_list.*

class InspectOrderListActivity : BaseActivity() {

    // This is the 1-based page number sent with the next list request.
    private var page = 1
    private var inspectOrderListAdapter: InspectOrderListAdapter? = null
    override fun getLayout(): Int = R.layout.activity_inspect_order_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        aty_title.text = "检车订单"
        inspectOrderListAdapter = InspectOrderListAdapter()
        apiInfo = ApiInfo(this, this)
        showProgressDialog("获取列表...", true, this)
        apiInfo.inspectionorderLists(page.toString(), "10")

        inspect_order_list.layoutManager = LinearLayoutManager(this)
        inspect_order_list.adapter = inspectOrderListAdapter

        inspect_order_refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                apiInfo.inspectionorderLists(page.toString(), "10")
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request, so a failed load is undone in
                // OnComplete's catch block.
                page++
                apiInfo.inspectionorderLists(page.toString(), "10")
            }
        })


        inspectOrderListAdapter?.setOnItemClickListener { adapter, view, position ->

            if (isFastClick())return@setOnItemClickListener

            //跳转订单详情页
            val intent = Intent(this@InspectOrderListActivity, InspectOrderDetailsActivity::class.java)
            // A null code is still put as the extra, and the details screen then reads it as the
            // text "null".
            val inspection_order_code = inspectOrderListAdapter?.data?.get(position)?.inspection_order_code
            intent.putExtra("inspection_order_code", inspection_order_code)
            startActivity(intent)
        }


    }

    override fun OnComplete(url: String, json: String) {
        super.OnComplete(url, json)

        try {
            val mdata = gson.fromJson(json, DataInspectOrderList::class.java)

            // A positive count with an empty result is treated as running past the last page, so
            // load-more ends with the no-more-data state.
            if (mdata.data.count > 0){

                if (mdata.data.result.isNotEmpty()){

                    inspect_order_refresh.setEnableRefresh(true)
                    inspect_order_refresh.setEnableLoadMore(true)
                    inspect_order_refresh.finishRefresh()
                    inspect_order_refresh.finishLoadMore()
                    inspectOrderListAdapter?.run {
                        // Page 1 means the first load or a refresh, so the rows replace the list;
                        // any later page is appended.
                        if (page == 1) {
                            setNewData(mdata.data.result)
                        } else {
                            addData(mdata.data.result)
                        }
                        setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
                    }
                }else{
                    inspect_order_refresh.finishLoadMoreWithNoMoreData()
                }
            } else {
                // A count of 0 or less disables both gestures, resets the list to whatever result
                // holds and shows the data_empty layout. Because refresh is disabled, the user
                // cannot pull again from this state.
                inspectOrderListAdapter?.run {
                    inspect_order_refresh.finishRefresh()
                    inspect_order_refresh.setEnableRefresh(false)
                    inspect_order_refresh.setEnableLoadMore(false)
                    setNewData(mdata.data.result)
                    setEmptyView(R.layout.data_empty)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
            inspect_order_refresh.finishRefresh()
            inspect_order_refresh.finishLoadMore()
            // This rolls back the increment from onLoadMore: a failed page 3 leaves page at 2, so
            // the next load-more asks for page 3 again. Page 1 is never lowered.
            if (page > 1) page--
        }
    }


}
