/*
 * Response wrapper pairing a status code and message with one order's details.
 */
package com.Renvivex.JZDJDriver.V3.json.inspect

data class DataInspectOrderDetails(
    val code: Int,
    val msg: String,
    val data: InspectOrderDetails
)
