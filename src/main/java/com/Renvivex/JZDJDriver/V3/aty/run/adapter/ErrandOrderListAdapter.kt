/*
 * Binds each ResultBean errand order to one item_order row, showing the finish amount with a
 * currency sign, a fixed order-type label, the formatted order time, the status alias, the start
 * and end names and the bill number.
 */
package com.Renvivex.JZDJDriver.V3.aty.run.adapter

import com.Renvivex.JZDJDriver.V3.R
import com.Renvivex.JZDJDriver.V3.json.inspect.ResultBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ErrandOrderListAdapter : BaseQuickAdapter<ResultBean, BaseViewHolder>(R.layout.item_order) {
    /**
     * The list calls this once for each row it shows; each setText returns the same holder, so the
     * calls chain on one view.
     */
    override fun convert(helper: BaseViewHolder, item: ResultBean) {
        // 显示文本
        helper.setText(R.id.order_money, "￥ ${item.finish_amount}")
            .setText(R.id.order_model, "跑腿单")
            .setText(R.id.order_time, item.order_time.ymdHis)
            .setText(R.id.order_status, item.status.getAlias())
            .setText(R.id.order_start, item.start_name)
            .setText(R.id.order_end, item.end_name)
            .setText(R.id.order_number, "订单编号:${item.billno}")
    }
}
