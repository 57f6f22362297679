package com.Renvivex.JZDJDriver.V3.https

interface HttpListener {

    /**
     * 接收成功
     *
     * @param url url
     * @param json json
     */
    fun OnComplete(url: String, json: String)

    /**
     * 异常说明
     *
     * @param msg 异常说明msg
     */
    fun OnError(msg: String)

    /**
     * Receives only the numeric code, while OnError gets a nullable message.
     */
    fun OnErrorCode(code: Int)
}
