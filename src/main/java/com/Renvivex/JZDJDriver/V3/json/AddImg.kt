/*
 * Pairs two values typed Any, named as a head and a bottom image.
 */
package com.Renvivex.JZDJDriver.V3.json

data class AddImg(
    val headImg: Any,
    val bottomImg: Any,
)
