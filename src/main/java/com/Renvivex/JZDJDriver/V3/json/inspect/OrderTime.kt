package com.Renvivex.JZDJDriver.V3.json.inspect

import com.google.gson.annotations.SerializedName

/**
 * One time held in four string forms; stamp is a String, not a number.
 */
data class OrderTime(
    val Ymd: String,
    // The JSON key is YmdHis, as in the other time objects. Callers read it both as ymdHis and
    // as getYmdHis(); the function below serves the second form, so the getter's JVM name moves
    // aside for it.
    @get:JvmName("ymdHis")
    @SerializedName("YmdHis")
    val ymdHis: String,
    val mdHi: String,
    val stamp: String
) {
    fun getYmdHis(): String = ymdHis
}
