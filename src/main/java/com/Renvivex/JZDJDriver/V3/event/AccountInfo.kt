/*
 * Holds one title and value pair; both fields are nullable and reassignable.
 */
package com.Renvivex.JZDJDriver.V3.event

data class AccountInfo(
    var title : String?,
    var value : String?
)
