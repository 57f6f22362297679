/*
 * One option inside a PayMode select_array: an alias paired with a value.
 */
package com.Renvivex.JZDJDriver.V3.json.inspect

data class SelectArray(
    val alias: String,
    val `val`: String
)
