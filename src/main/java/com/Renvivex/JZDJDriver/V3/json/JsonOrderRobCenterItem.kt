/*
 * Holds one order entry as eleven fields, all typed as String.
 */
package com.Renvivex.JZDJDriver.V3.json

/**
 * Distances, amounts and times stay strings, so callers must parse them.
 */
data class JsonOrderRobCenterItem(
    val consumer_name: String,
    val distance: String,
    val end_name: String,
    val estimatedAmount: String,
    val order_code: String,
    val order_type: String,
    val order_time: String,
    val reservation_order_stamp: String,
    val start_name: String,
    val type: String,
    val dynamic_markup_amount: String
)
