package com.Renvivex.JZDJDriver.V3.json.inspect

/**
 * One time held in four string forms; stamp is a String, not a number.
 */
data class OrderTime(
    val Ymd: String,
    val YmdHis: String,
    val mdHi: String,
    val stamp: String
)
