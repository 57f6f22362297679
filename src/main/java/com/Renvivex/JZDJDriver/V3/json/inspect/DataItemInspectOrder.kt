/*
 * List payload holding a count and a mutable list of ResultBean entries.
 */
package com.Renvivex.JZDJDriver.V3.json.inspect

data class DataItemInspectOrder(
    val count: Int,
    val result: MutableList<ResultBean>
)
