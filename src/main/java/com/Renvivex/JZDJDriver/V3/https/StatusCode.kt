package com.Renvivex.JZDJDriver.V3.https

/**
 * 接口返回的状态码
 */
object StatusCode {
    //请求成功
    const val STATUS_200 = 200
    //没有权限访问 需要登录
    const val STATUS_108 = 108
    //服务器异常
    const val STATUS_102 = 102
    //请求冲突
    const val STATUS_409 = 409
    //失败请求错误
    const val STATUS_400 = 400
    //未授权错误
    const val STATUS_401 = 401
    //指定资源没有找到
    const val STATUS_404 = 404
    //禁止执行请求
    const val STATUS_403 = 403
    //服务器内部错误
    const val STATUS_500 = 500
    //服务器暂时不可接受请求
    const val STATUS_503 = 503
    //请求超时
    const val STATUS_408 = 408
    //服务器拒绝当前请求的媒体类
    const val STATUS_415 = 415
    //服务器重定向,永久访问转移
    const val STATUS_301 = 301
    //登录失败
    const val STATUS_999 = 999
    //验证失败
    const val STATUS_888 = 888
    //数据错误
    const val STATUS_402 = 402
    //需要重新登录
    const val STATUS_1001 = 1001
}
