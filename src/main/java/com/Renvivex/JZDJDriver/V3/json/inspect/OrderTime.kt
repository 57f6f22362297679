/*
 * One point in time given as several strings and a stamp.
 */
package com.Renvivex.JZDJDriver.V3.json.inspect

import com.google.gson.annotations.SerializedName

data class OrderTime(
    val Ymd: String,
    @SerializedName("YmdHis")
    val ymdHis: String,
    val mdHi: String,
    val stamp: String
)
