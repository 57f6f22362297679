/*
 * Response wrapper whose data carries a count and a list of order results.
 */
package com.Renvivex.JZDJDriver.V3.json.inspect

data class DataInspectOrderList(
    val code: Int,
    val msg: String,
    val data: DataItemInspectOrder
)
