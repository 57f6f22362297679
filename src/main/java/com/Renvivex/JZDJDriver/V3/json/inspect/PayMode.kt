/*
 * An alias, a current value and its list of options.
 */
package com.Renvivex.JZDJDriver.V3.json.inspect

data class PayMode(
    val alias: String,
    val select_array: List<SelectArray>,
    val `val`: String
)
