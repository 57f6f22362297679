/*
 * Renders the grab-order list: customer, estimated amount, start and end address and distance. It
 * also shows an optional dynamic markup, a price label, and the order type with its matching time.
 * The grab button is registered as a child click view, so the hosting screen takes orders through
 * the child click listener.
 */
package com.Renvivex.JZDJDriver.V3.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.Renvivex.JZDJDriver.V3.R
import com.Renvivex.JZDJDriver.V3.json.JsonOrderRobCenterItem
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 抢单列表
 */
class OrderRobCenterAdapter :
    BaseQuickAdapter<JsonOrderRobCenterItem, BaseViewHolder>(R.layout.item_order_rob_center) {

    init {
        addChildClickViewIds(R.id.order_rob_btn)
    }

    override fun convert(helper: BaseViewHolder, item: JsonOrderRobCenterItem) {
        // When the end address is missing, the row shows "暂无目的地" (no destination yet). The same
        // check decides the price label further down.
        helper.setText(R.id.consumer_name, item.consumer_name)
            .setText(R.id.estimated_money, item.estimatedAmount)
            .setText(R.id.start_address, item.start_name)
            .setText(
                R.id.end_address,
                if (RxTool.isNullString(item.end_name)) "暂无目的地" else item.end_name
            )
            .setText(R.id.away_from_you, item.distance)

        // 订单类型
        val orderType = helper.getView<TextView>(R.id.order_type)

        // 预约时间或下单时间
        val orderTime = helper.getView<TextView>(R.id.order_time)

        // 预估价，起步价
        val priceType = helper.getView<TextView>(R.id.price_type)

        val dynamicMarkupAmountLl = helper.getView<LinearLayout>(R.id.dynamic_markup_amount_ll)

        val dynamicMarkupAmountTv = helper.getView<TextView>(R.id.dynamic_markup_amount_tv)

        // The markup row appears only when the value is non-empty and not the exact string "0". So
        // "5" shows "5", while "0" or an empty value hides the row. "0.00" does not equal "0", so
        // it is still shown.
        if (!RxTool.isNullString(item.dynamic_markup_amount)) {
            if (item.dynamic_markup_amount == "0") {
                dynamicMarkupAmountLl.visibility = View.GONE
            } else {
                dynamicMarkupAmountLl.visibility = View.VISIBLE
                dynamicMarkupAmountTv.text = item.dynamic_markup_amount
            }
        } else {
            dynamicMarkupAmountLl.visibility = View.GONE
        }

        // Without a destination the amount is labelled a starting price (起步价); with one it is
        // labelled an estimate (预估价).
        priceType.text = if (RxTool.isNullString(item.end_name)) "起步价" else "预估价"

        // An order_type of "1" is a reservation and shows its reservation time. Every other value,
        // null included, is treated as a real-time order and shows its order time.
        if ("1" == item.order_type) {

            orderTime.text = item.reservation_order_stamp

            orderType.text = "预约单"

        } else {
            orderTime.text = item.order_time

            orderType.text = "实时单"

        }
    }
}
