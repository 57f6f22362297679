/*
 * Order detail fields, with names matching the JSON keys.
 */
package com.Renvivex.JZDJDriver.V3.json.inspect

data class InspectOrderDetails(
    val billno: String,
    val driver_code: String,
    val start_name: String,
    val end_name: String,
    val consumer_name: String,
    val send_consumer_name: String,
    val driver_real_name: String,
    val driver_phone: String,
    val inspection_line_name: String,
    val order_time: OrderTime,
    val pay_time: OrderTime,
    val pay_mode: PayMode,
    val pay_channel: PayMode
)
