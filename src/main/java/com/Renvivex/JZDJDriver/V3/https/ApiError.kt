/*
 * Turns a failed request into a short Chinese message, taken either from the failure's text or
 * from an HTTP status code. It keeps no state between calls.
 */
package com.Renvivex.JZDJDriver.V3.https

import com.Renvivex.JZDJDriver.V3.rxtool.RxTool

class ApiError {
    private val NOADDRESSASSOCIATEDWITHHOSTNAME = "No address associated with hostname"
    private val FAILEDTOCONNECT = "failed to connect"
    private val FAILEDTOCONNECTUPPER = "Failed to connect"
    private val TIMEOUT = "timeout"

    /**
     * 统一获取网络请求的错误类型
     */
    fun catchError(reason: String): String {
        val result: String?
        if (!RxTool.isNullString(reason)) {
            // The checks run in order, and contains is case-sensitive, so both spellings are
            // listed. For example, "failed to connect: timeout" matches the connection case, not
            // the timeout one.
            result = when {
                reason.contains(NOADDRESSASSOCIATEDWITHHOSTNAME) -> "无法连接到服务器"
                reason.contains(FAILEDTOCONNECT) -> "服务器连接失败"
                reason.contains(FAILEDTOCONNECTUPPER) -> "服务器连接失败"
                reason.contains(TIMEOUT) -> "连接超时"
                else -> "未知错误"
            }
        } else {
            result = "未知错误"
        }
        return result
    }

    /**
     * 统一获取网络请求的错误码
     */
    fun catchErrorFromCode(code: Int): String {
        // Any code not listed, including success codes, gives the unknown-error message.
        return when (code) {
            400 -> "错误请求"
            401 -> "身份验证错误"
            403 -> "服务器拒绝请求"
            404 -> "未找到"
            408 -> "请求超时"
            409 -> "请求冲突"
            415 -> "不支持的媒体类型"
            500 -> "服务器内部错误"
            503 -> "服务不可用"
            else -> "未知错误"
        }
    }
}
