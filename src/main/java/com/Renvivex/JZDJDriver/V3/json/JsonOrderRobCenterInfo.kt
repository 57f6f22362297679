/*
 * Wraps a code, count, message and a mutable list of order items.
 */
package com.Renvivex.JZDJDriver.V3.json

data class JsonOrderRobCenterInfo (
    val code: Int,
    val count: Int,
    val data: MutableList<JsonOrderRobCenterItem>,
    val msg: String
)
