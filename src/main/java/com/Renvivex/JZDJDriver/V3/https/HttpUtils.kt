/*
 * Sends HTTP requests through one shared OkHttp client and hands each result to an HttpListener on
 * the owning activity's UI thread. doGet, doPost, doFilePost and the bank and HW posts each build
 * a Request and enqueue it asynchronously. doPost and doFilePost also attach identity headers read
 * from shared preferences and app info. Results come back through one of two inner callbacks:
 * HttpCallback parses the JSON envelope's "code" and "msg" and branches on that business code,
 * while BankCallback only checks that the body is JSON. Both turn transport failures and non-200
 * HTTP statuses into messages through ApiError, and a business code of 1001 on most URLs logs the
 * user out and opens the login screen.
 */
package com.Renvivex.JZDJDriver.V3.https

import android.app.Activity
import android.util.Log
import android.widget.Toast

import com.Renvivex.JZDJDriver.V3.base.BaseApplication
import com.Renvivex.JZDJDriver.V3.instance.PostMd5
import com.Renvivex.JZDJDriver.V3.rxtool.RxActivityTool
import com.Renvivex.JZDJDriver.V3.rxtool.RxAppTool
import com.Renvivex.JZDJDriver.V3.rxtool.RxLog
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast
import com.alibaba.android.arouter.launcher.ARouter
import com.kongzue.dialog.v3.WaitDialog

import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.create
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

/**
 * The activity is needed only to post listener calls onto its UI thread. Each instance keeps its
 * own reusable toast, but all instances share the one client in the companion object.
 */
class HttpUtils(private val activity: Activity) {
    /**
     * Kept between calls so that showOneToast updates one Toast's text instead of creating a new
     * Toast for every message.
     */
    private var toast: Toast? = null

    /**
     * enqueue returns at once and runs the call on OkHttp's dispatcher threads. The url is passed
     * along so that HttpCallback can log it, hand it to OnComplete and apply its URL-based special
     * cases.
     */
    private fun doRequest(url: String, request: Request, httpListener: HttpListener) {
        getInstence()!!.newCall(request).enqueue(HttpCallback(url, httpListener))
    }

    /**
     * Unlike doPost, no token or other identity headers are added, yet the response still goes
     * through HttpCallback's business-code handling.
     */
    fun doGet(url: String, httpListener: HttpListener) {
        doRequest(url, Request.Builder().url(url).get().build(), httpListener)
    }

    //  当formBody为空时，构造一个空的请求体。这样可以确保后续代码在处理请求时不会因为缺少请求体而出现错误
    fun doPost(url: String, formBody: FormBody?, httpListener: HttpListener) {
        var formBody = formBody
        if (formBody == null) {
            // 构造一个空的请求体，这里我们可以创建一个空的 FormBody.Builder
            formBody = FormBody.Builder().build()
        }
        // The hash-key value and the preference values below are read again on every call, so a
        // token saved after login takes effect on the next request.
        val md5 = PostMd5.getInstance().md5
        val token =
            RxSPTool.getString(BaseApplication.getApplication().applicationContext, "token")
        val registrationId = RxSPTool.getString(
            BaseApplication.getApplication().applicationContext,
            "sp_registrationID"
        )
        val app_version =
            RxAppTool.getAppVersionName(BaseApplication.getApplication().applicationContext)
        val city_tag =
            RxSPTool.getString(BaseApplication.getApplication().applicationContext, "city_tag")
        val service_tag =
            RxSPTool.getString(BaseApplication.getApplication().applicationContext, "service_tag")

        // These log lines read the same preferences and version name a second time rather than
        // reusing the locals above.
        Log.d(
            "city_tag: -----",
            RxSPTool.getString(BaseApplication.getApplication().applicationContext, "city_tag")
        )
        Log.d(
            "service_tag: -----",
            RxSPTool.getString(
                BaseApplication.getApplication().applicationContext,
                "service_tag"
            )
        )
        Log.d(
            "app_version: -----",
            RxAppTool.getAppVersionName(BaseApplication.getApplication().applicationContext)
        )
        Log.d(
            "registration_id: -----",
            RxSPTool.getString(
                BaseApplication.getApplication().applicationContext,
                "sp_registrationID"
            )
        )
        // doFilePost sends the same eight headers with the same values, so a header added or
        // renamed here also needs the change there.
        val request = Request.Builder()
            .url(url)
            .addHeader("token", token)
            .addHeader("hash-key", md5)
            .addHeader("platform", "android")
            .addHeader("app-version", app_version)
            .addHeader("registration-id", registrationId)
            .addHeader("port", "driver")
            .addHeader("city-tag", city_tag)
            .addHeader("service-tag", service_tag)
            .post(formBody)
            .build()
        doRequest(url, request, httpListener)
    }

    /**
     * There are no headers, and BankCallback does not look at "code" or "msg", so any well-formed
     * JSON body with HTTP 200 reaches OnComplete.
     */
    fun doBankPost(url: String, formBody: FormBody, httpListener: HttpListener) {
        val request = Request.Builder().url(url).post(formBody).build()
        getInstence()!!.newCall(request).enqueue(BankCallback(url, httpListener))
    }

    /**
     * The multipart part "file" uses the whole imagePath as its filename, not just the last path
     * segment. Its media type is image/jpg whatever the real format is. The response is handled by
     * HttpCallback like doPost.
     */
    fun doFilePost(url: String, imagePath: String, httpListener: HttpListener) {
        //本地文件路径
        val file = File(imagePath)
        // OkHttp opens the file only when it writes the body, so a bad path shows up later as a
        // call failure in onFailure, not as an exception here.
        val fileBody = create("image/jpg".toMediaTypeOrNull(), file)
        //创建MultipartBody.Builder，用于添加请求的数据
        val builder2 = MultipartBody.Builder()
        //创建RequestBody，用于封装构建RequestBody
        val body = builder2
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", imagePath, fileBody)  //file 服务器给的内容名
            .addFormDataPart("port", "driver")
            .build()               //根据body  生成一个multipart/form-data请求Body
        val hashKey = PostMd5.getInstance().md5
        val token =
            RxSPTool.getString(BaseApplication.getApplication().applicationContext, "token")
        val app_version =
            RxAppTool.getAppVersionName(BaseApplication.getApplication().applicationContext)
        val registrationId = RxSPTool.getString(
            BaseApplication.getApplication().applicationContext,
            "sp_registrationID"
        )
        val city_tag =
            RxSPTool.getString(BaseApplication.getApplication().applicationContext, "city_tag")
        val service_tag =
            RxSPTool.getString(BaseApplication.getApplication().applicationContext, "service_tag")
        //生成 带请求体的请求对象
        val request = Request.Builder()
            .url(url)
            .addHeader("token", token)
            .addHeader("hash-key", hashKey)
            .addHeader("platform", "android")
            .addHeader("app-version", app_version)
            .addHeader("registration-id", registrationId)
            .addHeader("port", "driver")
            .addHeader("city-tag", city_tag)
            .addHeader("service-tag", service_tag)
            .post(body)
            .build()
        doRequest(url, request, httpListener)
    }

    /**
     * This is the same as doRequest except that responses go through BankCallback, which skips the
     * business-code checks.
     */
    private fun hwdoRequest(url: String, request: Request, httpListener: HttpListener) {
        getInstence()!!.newCall(request).enqueue(BankCallback(url, httpListener))
    }

    /**
     * The caller supplies the X-Auth-Token, and none of the app's identity headers are sent. The
     * URL string appears twice, once for the request and once for the callback, so both copies
     * must match for OnComplete to report the called address.
     */
    fun doHWFilePost(file: File, token: String, httpListener: HttpListener) {
        val fileBody = create("image/jpg".toMediaTypeOrNull(), file)
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("files", "" + file.name, fileBody)
            .build()
        val request = Request.Builder().url(
            "https://rtc.cn-north-1.myhuaweicloud.com/v1/privatenumber/a-number/files" +
                    "?agree_authorization_statement=true"
        )
            .addHeader("X-Auth-Token", token)
            .post(requestBody)
            .build()
        hwdoRequest(
            "https://rtc.cn-north-1.myhuaweicloud.com/v1/privatenumber/a-number/files" +
                    "?agree_authorization_statement=true", request, httpListener
        )
    }

    fun doHWimgFilePost(token: String, json: JSONObject, httpListener: HttpListener) {
        val type = "application/json; charset=utf-8".toMediaTypeOrNull()
        // Concatenating with "" calls JSONObject.toString(), which sends the object as compact
        // JSON text.
        val requestBody: RequestBody = create(type, "" + json)
        val request = Request.Builder().url(
            "https://rtc.cn-north-1.myhuaweicloud.com/v1.0/privatenumber/a-number" +
                    "?agree_authorization_statement=true"
        )
            .addHeader("X-Auth-Token", token)
            .post(requestBody)
            .build()
        hwdoRequest(
            "https://rtc.cn-north-1.myhuaweicloud.com/v1.0/privatenumber/a-number" +
                    "?agree_authorization_statement=true", request, httpListener
        )
    }

    /**
     * OkHttp calls both methods on a background thread, which is why every listener call below is
     * wrapped in runOnUiThread.
     */
    private inner class HttpCallback(
        private val url: String,
        private val httpListener: HttpListener
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            // When the exception text contains "closed", the call is cancelled before the error is
            // reported.
            if (e.toString().contains("closed")) {
                call.cancel()
            }
            val httpError = e.message
            val apiError = ApiError()
            // If the exception has no message, its toString() is used instead, so catchError never
            // receives null.
            val msg = apiError.catchError(httpError ?: e.toString())
            activity.runOnUiThread {
                httpListener.OnError(msg)
            }
        }

        @Throws(IOException::class)
        override fun onResponse(call: Call, response: Response) {
            val code = response.code     //请求返回的状态码
            val entity = response.body    //返回请求体
            // string() reads and uses up the whole body here, off the UI thread. The body can be
            // read only once, so json1 is what the logs and parsing below use.
            val json1 = entity!!.string()
            RxLog.d("TAGH", "url = $url")
            RxLog.d("TAGH", "json = $json1")
            // This checks the HTTP status only; the business result is the separate "code" inside
            // the JSON. For example, HTTP 200 with {"code":1001,"msg":"x"} takes the 1001 branch
            // below.
            if (code == 200) {
                activity.runOnUiThread {
                    try {
                        val jsonObject = JSONObject(json1)
                        val errorResponseCode = jsonObject.getInt("code")
                        val msg = jsonObject.getString("msg")
                        // Business codes not listed here, such as 888, 999 or 409 from StatusCode,
                        // are reported to the caller through OnError.
                        when (errorResponseCode) {
                            200 -> httpListener.OnComplete(url, json1)
                            // For URLs containing getUpdateInfo, a 102 triggers no listener call
                            // at all. For other URLs, OnError gets the message and then
                            // OnErrorCode gets 102.
                            102 -> {
                                //服务器异常，取消该界面数据初始化
                                if (!url.contains("getUpdateInfo")) {
                                    httpListener.OnError(msg)
                                    httpListener.OnErrorCode(errorResponseCode)
                                }
                            }

                            // Only the code is passed on, with no message, so the screen decides
                            // for itself how to handle being logged out.
                            108 -> //需要登录(未登录)
                                httpListener.OnErrorCode(errorResponseCode)

                            // The wait dialog is closed and the server's message is shown here.
                            // The listener is not called, so callers get no OnComplete or OnError
                            // for 402 or 404.
                            404, 402 -> {
                                WaitDialog.dismiss()
                                RxToast.error(msg)
                            }

                            // For the two URLs below, a 1001 is dropped silently. Any other URL
                            // goes through the forced logout: dismiss the dialog, toast, clear
                            // stored user data, finish every activity, then route to login. The
                            // listener is never told.
                            1001 -> {
                                if (url.contains("getAdvertAppointDetails") || url.contains("loginSubmit")) {
                                    return@runOnUiThread
                                }
                                //提示用户,需要重新登录
                                WaitDialog.dismiss()
                                showOneToast(msg)
                                //清除所有登录过的数据
                                BaseApplication.getApplication().clearUserData()
                                //退出之前所有activity
                                RxActivityTool.finishAllActivity()
                                ARouter.getInstance().build("/login/LoginAty").navigation()
                            }

                            else -> httpListener.OnError(msg)
                        }
                    } catch (e: JSONException) {
                        // getInt("code") and getString("msg") throw when either key is missing. A
                        // malformed body is printed and reported through OnError.
                        e.printStackTrace()
                        httpListener.OnError(ApiError().catchError(e.toString()))
                    }
                }
            } else {
                // For a non-200 status such as 500, the body was already read and logged but is
                // not parsed. The message comes from catchErrorFromCode(500) instead.
                val apiError = ApiError()
                val msg = apiError.catchErrorFromCode(code)
                activity.runOnUiThread {
                    httpListener.OnError(msg)
                }
            }
        }
    }

    /**
     * The failure path is the same as in HttpCallback. On success, the raw body goes to OnComplete
     * as long as it parses as JSON, whatever fields it contains.
     */
    private inner class BankCallback(
        private val url: String,
        private val httpListener: HttpListener
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            if (e.toString().contains("closed")) {
                call.cancel()
            }
            val httpError = e.message
            val apiError = ApiError()
            val msg = apiError.catchError(httpError ?: e.toString())
            activity.runOnUiThread {
                httpListener.OnError(msg)
            }
        }

        @Throws(IOException::class)
        override fun onResponse(call: Call, response: Response) {
            val code = response.code     //请求返回的状态码
            val entity = response.body    //返回请求体
            val json1 = entity!!.string()
            if (code == 200) {
                activity.runOnUiThread {
                    try {
                        // 仅校验返回内容是否为合法 JSON
                        JSONObject(json1)
                        httpListener.OnComplete(url, json1)
                        Log.e("TAG", "json = $json1")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        httpListener.OnError(ApiError().catchError(e.toString()))
                    }
                }
            } else {
                val apiError = ApiError()
                val msg = apiError.catchErrorFromCode(code)
                activity.runOnUiThread {
                    httpListener.OnError(msg)
                }
            }
        }
    }

    /**
     * The Toast is made with the application context, which outlives the activities that the 1001
     * branch finishes right after showing it.
     */
    private fun showOneToast(msg: String) {
        if (toast != null) {
            toast!!.setText(msg)
            toast!!.duration =Toast.LENGTH_SHORT
            toast!!.show()
        } else {
            toast = Toast.makeText(
                BaseApplication.getApplication().applicationContext,
                msg,
                Toast.LENGTH_SHORT
            )
            toast!!.show()
        }
    }

    companion object {
        private var okHttpClient: OkHttpClient? = null
        /**
         * This is double-checked lazy creation under the class lock, so every HttpUtils instance
         * shares one client and its connection pool. After the first call it returns non-null,
         * which the !! at the call sites relies on.
         */
        private fun getInstence(): OkHttpClient? {
            if (okHttpClient == null) {
                synchronized(HttpUtils::class.java) {
                    if (okHttpClient == null) {
                        // The client speaks only HTTP/1.1, retries on connection failures, and
                        // allows 15 seconds each for connect, read and write.
                        okHttpClient = OkHttpClient.Builder()
                            //设置请求失败时自动重试连接
                            .retryOnConnectionFailure( true)
                            //设置协议为Http1.1
                            .protocols(listOf<Protocol>(Protocol.HTTP_1_1))
                            //设置连接超时时间
                            .connectTimeout( 15, TimeUnit.SECONDS)
                            //设置读超时时间
                            .readTimeout( 15, TimeUnit.SECONDS)
                            //设置写超时时间
                            .writeTimeout( 15,TimeUnit.SECONDS)
                            .build()
                    }
                }
            }
            return okHttpClient
        }
    }
}
