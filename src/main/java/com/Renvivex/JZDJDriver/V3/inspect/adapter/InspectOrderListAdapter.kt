/*
 * Binds each ResultBean from the inspection order list into an item_order row. The amount gets a
 * yuan-sign prefix, the model slot always shows a fixed label, and the end slot shows the
 * inspection line name rather than a destination.
 */
package com.Renvivex.JZDJDriver.V3.inspect.adapter

import com.Renvivex.JZDJDriver.V3.R
import com.Renvivex.JZDJDriver.V3.json.inspect.ResultBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class InspectOrderListAdapter : BaseQuickAdapter<ResultBean, BaseViewHolder>(R.layout.item_order, null) {
    override fun convert(helper: BaseViewHolder, item: ResultBean) {
        helper.setText(R.id.order_money, "￥ ${item.finish_amount}")
            .setText(R.id.order_model, "检车单")
            .setText(R.id.order_time,item.order_time.ymdHis )
            .setText(R.id.order_status, item.status.alias)
            .setText(R.id.order_start, item.start_name)
            .setText(R.id.order_end, item.inspection_line_name)
            .setText(R.id.order_number, "订单编号:${item.billno}")
    }
}
