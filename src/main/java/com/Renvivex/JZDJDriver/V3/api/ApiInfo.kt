/*
 * Builds every server request the driver app makes and passes it, with the single HttpListener
 * fixed at construction, to one shared HttpUtils. Each method turns its arguments into an OkHttp
 * form body whose field names are the server's keys. When there is nothing to send it passes null
 * or an empty body, then calls doPost with a fixed endpoint on either the driver host or the
 * normal host. A few uploads use doFilePost, doHWFilePost or doHWimgFilePost, and the bank card
 * lookup uses doBankPost. No method returns a value, changes a field or reads a response, so any
 * result can come back only through what HttpUtils does with that listener. Six methods read
 * order_code or inspect_order_code from the GetInstanceInfo singleton when they run, so that value
 * has to be set before they are called.
 */
package com.Renvivex.JZDJDriver.V3.api

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import com.Renvivex.JZDJDriver.V3.https.HttpListener
import com.Renvivex.JZDJDriver.V3.https.HttpUtils
import com.selnevo.easypay.GetInstanceInfo
import java.io.File
import okhttp3.FormBody
import org.json.JSONObject

/**
 * The listener is fixed for the life of the object, and every method on this instance passes that
 * same httpListener. One ApiInfo therefore cannot send different requests to different listeners;
 * that takes separate instances. The activity is a plain constructor parameter, not a property, so
 * it is used only to build httpUtils and is not kept.
 */
class ApiInfo(activity: Activity, private val httpListener: HttpListener) {

    /**
     * Created once for each ApiInfo from the activity; every request method below goes through
     * this one instance.
     */
    private val httpUtils = HttpUtils(activity)

    // 获取扫码下单二维码
    fun getQrcode(qrcode_type:String){
        // qrcode_type is forwarded unchanged as the only form field, and its value is not checked
        // before the request.
        val formBody = FormBody.Builder()
                .add("qrcode_type",qrcode_type)
                .build()
        httpUtils.doPost("https://driver.api.example/mine/getScanOrderQrcode", formBody, httpListener)
    }

    /**
     * Sends a single qrcode_hash field that the caller supplies; nothing in this class links it to
     * the result of getQrcode.
     */
    fun saveAutolifeDriverQrcode(qrcode_hash:String){
        val formBody = FormBody.Builder()
                .add("qrcode_hash",qrcode_hash)
                .build()
        httpUtils.doPost("https://driver.api.example/mine/saveAutolifeDriverQrcode", formBody, httpListener)
    }

    //城市相关配置

    fun cityConfig(){
        // Passes null instead of a body. getHot, getUpdateInfo, systemMillisecond and
        // systemTimestamp build an empty FormBody instead, so doPost receives both forms and any
        // difference in how they are sent depends on HttpUtils.
        httpUtils.doPost("https://driver.api.example/home/cityConfig",null,httpListener)
    }

    //司机配置

    fun getDriverPreConf(){
        // Takes no arguments and sends no body, so the request is the same on every call.
        httpUtils.doPost("https://driver.api.example/home/getDriverConf",null,httpListener)
    }

    //更改司机配置

    fun changeDriverConf(pre_order_open:String){
        // pre_order_open is the only setting this method can send. The string goes out exactly as
        // passed, so the caller has to supply the exact value text.
        val formBody = FormBody.Builder()
                .add("pre_order_open", pre_order_open)
                .build()
        httpUtils.doPost("https://driver.api.example/home/changeConf", formBody, httpListener)
    }

    //首页年度报告按钮
    fun  showReportBtn(){
        httpUtils.doPost("https://driver.api.example/annualreport/hideDriverAnnualReport", null, httpListener)
    }

    //首页check是否有新的公告
    fun  checkNotice(){
        httpUtils.doPost("https://driver.api.example/notice/newCheckSeeNotice", null, httpListener)
    }

    //判断是否开启第三方支付
    fun isopenthirdpay(){
        // The order code is read from the GetInstanceInfo singleton at the moment of the call
        // rather than passed in, so it must be set first. isOpenThirdPay further down posts to the
        // same endpoint with no body at all.
        val formBody = FormBody.Builder()
                .add("order_code", GetInstanceInfo.getInstance().order_code)
                .build()
        httpUtils.doPost("https://normal.api.example/system/isopenthirdpay", formBody, httpListener)
    }

    //登录
    fun requestLogin(userName: String,userPwd: String){
        // userName is sent under the key phone and userPwd under password. FormBody encodes both
        // as ordinary form fields in the request body.
        val formBody = FormBody.Builder()
                .add("phone", userName)
                .add("password", userPwd)
                .build()
        httpUtils.doPost("https://driver.api.example/welcome/loginSubmit", formBody, httpListener)
    }

    //app time
    fun getSaveTimeSync(differenceTime:String,currentTime:String, postTime:String){
        // The parameter names differ from the keys: differenceTime goes out as time_difference,
        // currentTime as app_time and postTime as net_time. All three are strings the caller has
        // already computed; no arithmetic or parsing happens here.
        val formBody = FormBody.Builder()
                .add("time_difference", differenceTime)
                .add("app_time", currentTime)
                .add("net_time", postTime)
                .build()
        httpUtils.doPost("https://driver.api.example/mine/saveTimeSync", formBody, httpListener)
    }

    //新乘客信息
    fun getNewConsumer(phone: String){
        // phone is the only key sent. consumerInfo and newOrderMsg also send a lone phone field,
        // each to its own endpoint.
        val formBody = FormBody.Builder()
                .add("phone", phone)
                .build()
        httpUtils.doPost("https://driver.api.example/mine/getNewConsumer", formBody, httpListener)
    }

    //同城联盟

    fun addLeagueSubmit( league_name: String, league_phone: String){
        // add takes non-null Strings and these parameters are non-null, so Kotlin rejects a null
        // at compile time; a missing value has to be passed as some string.
        val formBody = FormBody.Builder()
                .add("league_name", league_name)
                .add("league_phone", league_phone)
                .build()
        httpUtils.doPost("https://normal.api.example/league/addLeagueSubmit", formBody, httpListener)
    }

    fun getCityLists(city_name: String){
        val formBody = FormBody.Builder()
                .add("city_name", city_name)
                .build()
        httpUtils.doPost("https://normal.api.example/city/getCityLists", formBody, httpListener)
    }

    //获取城市标签
    fun getCityTag(adCode:String) {
        // The adCode argument is sent under the key area_code.
        val body = FormBody.Builder()
                .add("area_code", adCode)
                .build()
        //请求
        httpUtils.doPost("https://normal.api.example/system/getCityTag", body, httpListener)
    }

    //判断是否显示邀请有礼
    fun isShowInvite(){
        httpUtils.doPost("https://driver.api.example/Invitecode/getInviteOpenStatus/", null, httpListener)
    }

    //获取token详情
    fun requestTokenDetails(){
        httpUtils.doPost("https://driver.api.example/mine/tokenDetails", null, httpListener)
    }
    //退出登录
    fun outLogin(){
        // Sends no body, and no local state is cleared by this class before or after the request.
        httpUtils.doPost("https://driver.api.example/welcome/logoutsubmit", null, httpListener)
    }
    // 获取可用卡券
    fun getEnableCard(orderCode: String){
        // orderCode is an argument here, unlike isopenthirdpay, which takes the order code from
        // GetInstanceInfo.
        val formBody = FormBody.Builder()
                .add("order_code", orderCode)
                .build()
        httpUtils.doPost("https://normal.api.example/card/getEnableCard", formBody, httpListener)
    }


    // 司机认证详情接口
    fun getDriverVerifyDetails(){
        httpUtils.doPost("https://driver.api.example/verify/getDriverVerifyDetails", null, httpListener)
    }

    /**
     * 获取订单接口
     * @lat 纬度
     * @lng 经度
     */
    fun getOrderRobPool(lat: String, lng: String){
        // The coordinates are strings, so their precision and format are whatever the caller
        // produced. lat is added before lng, and both are required.
        val formBody = FormBody.Builder()
                .add("lat", lat)
                .add("lng", lng)
                .build()
        httpUtils.doPost("https://driver.api.example/order/orderRobPool", formBody, httpListener)
    }


    //编辑司机信息提交
    fun editDriverNameSubmit( name: String, logo_img_hash: String, sex: String,
                              urgent_name:String, urgent_phone:String, address:String, end_coordinate:String){
        // The field order differs from the parameter order: urgent_phone is added before
        // urgent_name, and end_coordinate is sent under address_coordinate. OkHttp keeps fields in
        // the order they are added, so the body reads name, logo_img_hash, sex, urgent_phone,
        // urgent_name, address, address_coordinate.
        val formBody = FormBody.Builder()
                .add("name", name)
                .add("logo_img_hash", logo_img_hash)
                .add("sex", sex)
                .add("urgent_phone", urgent_phone)
                .add("urgent_name",urgent_name)
                .add("address", address)
                .add("address_coordinate", end_coordinate)
                .build()
        httpUtils.doPost("https://driver.api.example/mine/editDriverSubmit", formBody, httpListener)
    }

    //上传图片
    fun editDriverImgUpload( imgPath: String){
        // Uses doFilePost with a local file path instead of a FormBody. Only the path is handed
        // over, so opening the file and building the upload body happen inside HttpUtils.
        httpUtils.doFilePost("https://normal.api.example/qiniu/upload", imgPath, httpListener)
    }


    //编辑收款二维码
    fun editCollectionImgSubmit(collection_img_hash: String){
        // Sends collection_img_hash. editCollectionAlImgSubmit posts to the same endpoint with
        // collection_img_al_hash, so on the client side the key name is the only thing that tells
        // the two images apart.
        val formBody = FormBody.Builder()
                .add("collection_img_hash", collection_img_hash)
                .build()
        httpUtils.doPost("https://driver.api.example/verify/editCollectionImgSubmit", formBody, httpListener)
    }

    //编辑收款二维码
    fun editCollectionAlImgSubmit(collection_img_al_hash: String){
        // The body differs from editCollectionImgSubmit only in its key, and the two endpoint
        // strings are written separately, so changing one does not change the other.
        val formBody = FormBody.Builder()
                .add("collection_img_al_hash", collection_img_al_hash)
                .build()
        httpUtils.doPost("https://driver.api.example/verify/editCollectionImgSubmit", formBody, httpListener)
    }
    /**
    接单缴费获取日期来源tag
     *
     */
    fun signDriverDay() {


        httpUtils.doPost("https://driver.api.example/signing/getSignDay", null, httpListener)
    }
    fun signDriverMonthList(job_type:String) {
        // job_type is the only filter sent. signSubmit sends the same job_type key along with four
        // other fields.
        val formBody = FormBody.Builder()
                .add("job_type",job_type)
                .build()
        httpUtils.doPost("https://driver.api.example/signing/signingMonthPreferentialLists", formBody, httpListener)
    }


    fun signDriverType() {


        httpUtils.doPost("https://driver.api.example/signing/getSignType", null, httpListener)
    }

    /**
     * Sends five fields in this order: pay_channel, job_type, pay_type, day_num,
     * driver_signing_month_preferential_code. Every value is a string formatted by the caller.
     * driverNewSigningByZero builds the same body for the same endpoint.
     */
    fun signSubmit(pay_channel:String,job_type:String,pay_type:String, day_num:String,
                   driver_signing_month_preferential_code:String) {
        val body = FormBody.Builder()
                .add("pay_channel", pay_channel)
                .add("job_type",job_type)
                .add("pay_type", pay_type)
                .add("day_num", day_num)
                .add("driver_signing_month_preferential_code",driver_signing_month_preferential_code)
                .build()
        httpUtils.doPost("https://driver.api.example/signing/driverNewSigningSubmit", body, httpListener)
    }


    // 我的模块--编辑司机信息
    fun getDriverCardMode(){
        httpUtils.doPost("https://normal.api.example/driver/getDriverCardMode", null, httpListener)
    }

    fun isWxAliPayOpen(){
        httpUtils.doPost("https://normal.api.example/system/is_weixnpay_alipay", null, httpListener)
    }

    //注册发送短信
    fun sendRegisterMsg(phone: String, code_mode: String) {
        // sendMsg further down sends the same two keys, phone and code_mode, to a different
        // endpoint, so picking the method picks the endpoint.
        val body = FormBody.Builder()
                .add("phone", phone)
                .add("code_mode", code_mode)
                .build()
        //请求
        httpUtils.doPost("https://normal.api.example/msg/registerSendMsg", body, httpListener)
    }

    fun registerDriverAccountSubmit(phone: String, v_code: String, pwd: String, c_pwd:String) {
        // All four values go out as passed. pwd and c_pwd are both sent, and this method does not
        // compare them.
        val body = FormBody.Builder()
                .add("phone", phone)
                .add("v_code", v_code)
                .add("pwd", pwd)
                .add("c_pwd", c_pwd)
                .build()
        //请求
        httpUtils.doPost("https://driver.api.example/welcome/registerDriverAccountSubmit", body, httpListener)
    }

    fun isBlanceSigningSub() {


        httpUtils.doPost("https://driver.api.example/mine/blanceSigningSub", null, httpListener)
    }


    fun isAttractInvestment() {


        httpUtils.doPost("https://normal.api.example/system/isAttractInvestment", null, httpListener)
    }
    /**
     * Nine required string fields. editDriverVerifySubmit sends the same set in the same order to
     * a different endpoint. editDriverVerifyImgSubmit leaves out driver_card_mode, driver_time and
     * remarks.
     */
    fun addDriverVerifySubmit(real_name: String,id_card: String,driver_card_mode: String,
                              driver_time: String,remarks: String,id_card_portrait_hash: String,

                              id_card_china_hash: String,driver_card_hash: String,id_card_hold_hash: String) {
        val driverVerify= FormBody.Builder()
                .add("real_name",real_name)
                .add("id_card",id_card)
                .add("driver_card_mode",driver_card_mode)
                .add("driver_time", driver_time)
                .add("remarks", remarks)
                .add("id_card_portrait_hash", id_card_portrait_hash)

                .add("id_card_china_hash", id_card_china_hash)
                .add("driver_card_hash", driver_card_hash)
                .add("id_card_hold_hash", id_card_hold_hash)
                .build()

        httpUtils.doPost("https://driver.api.example/verify/addDriverVerifySubmit", driverVerify, httpListener)
    }
    fun editDriverVerifyImgSubmit(real_name: String,id_card: String,
                                  id_card_portrait_hash: String, id_card_china_hash: String,driver_card_hash: String, id_card_hold_hash: String) {
        // Only the name, the ID number and the four image hashes are sent. The three
        // document-detail fields that the other two verify submits carry are absent from this
        // body.
        val driverVerify= FormBody.Builder()
                .add("real_name",real_name)
                .add("id_card",id_card)

                .add("id_card_portrait_hash", id_card_portrait_hash)
                .add("id_card_china_hash", id_card_china_hash)
                .add("driver_card_hash", driver_card_hash)
                .add("id_card_hold_hash", id_card_hold_hash)
                .build()
        httpUtils.doPost("https://driver.api.example/verify/editDriverImgSubmit", driverVerify, httpListener)
    }
    fun editDriverVerifySubmit(real_name: String,id_card: String
                               ,driver_card_mode: String, driver_time: String,remarks: String,id_card_portrait_hash: String,
                               id_card_china_hash: String,driver_card_hash: String,id_card_hold_hash: String) {
        val driverVerify= FormBody.Builder()
                .add("real_name",real_name)
                .add("id_card",id_card)
                .add("driver_card_mode",driver_card_mode)
                .add("driver_time", driver_time)
                .add("remarks", remarks)
                .add("id_card_portrait_hash", id_card_portrait_hash)

                .add("id_card_china_hash", id_card_china_hash)
                .add("driver_card_hash", driver_card_hash)
                .add("id_card_hold_hash", id_card_hold_hash)
                .build()
        httpUtils.doPost("https://driver.api.example/verify/editDriverVerifySubmit", driverVerify, httpListener)
    }


    fun getOpenTimeSync() {
        httpUtils.doPost("https://driver.api.example/mine/OpenTimeSync", null, httpListener)
    }

    // 我的模块--我的钱包
    fun getDriverWallet(){
        httpUtils.doPost("https://driver.api.example/wallet/getDriverWallet", null, httpListener)
    }

    fun isRecharge(){
        httpUtils.doPost("https://normal.api.example/system/is_recharge", null, httpListener)
    }

    /**
     * Same endpoint as isopenthirdpay but with no order_code field. Which method a caller picks
     * decides whether an order is named in the request.
     */
    fun isOpenThirdPay(){
        httpUtils.doPost("https://normal.api.example/system/isopenthirdpay", null, httpListener)
    }

    //查询拉卡拉是否签约
    fun checkSignLacara() {
        httpUtils.doPost("https://driver.api.example/lacara/checkSignLacara", null, httpListener)
    }

    // 公共模块----城市详情
    fun getCityDetails(){
        httpUtils.doPost("https://normal.api.example/city/getCityDetails", null, httpListener)
    }


    fun editPasswordSubmit(password: String, new_password: String){
        // The current and new passwords travel together in one request, and this method does not
        // check that they differ.
        val formBody:FormBody = FormBody.Builder()
                .add("password", password)
                .add("new_password", new_password)
                .build()
        httpUtils.doPost("https://driver.api.example/mine/editPasswordSubmit", formBody, httpListener)
    }


    fun sendMsg(phone: String, code_mode: String){
        // Same keys as sendRegisterMsg, posted to the general message endpoint on the normal host.
        val formBody = FormBody.Builder()
                .add("phone", phone)
                .add("code_mode", code_mode)
                .build()
        httpUtils.doPost("https://normal.api.example/msg/sendMsg", formBody, httpListener)
    }

    fun valiOldPhone(v_code: String){
        // Only the verification code is sent; the phone number is not included. Any pairing with
        // an earlier sendMsg call is not made in this method.
        val formBody = FormBody.Builder()
                .add("v_code", v_code)
                .build()
        httpUtils.doPost("https://driver.api.example/mine/validationOldPhone", formBody, httpListener)
    }


    fun editPhoneSubmit(phone: String, v_code: String){
        // Sends the new phone together with its code. valiOldPhone is a separate request, and
        // nothing here requires it to run first.
        val formBody = FormBody.Builder()
                .add("phone", phone)
                .add("v_code", v_code)
                .build()
        httpUtils.doPost("https://driver.api.example/mine/editPhoneSubmit", formBody, httpListener)
    }

    //编辑银行卡校验银行卡接口
    fun getBankName(bankNum: String){
        // The form body is built with no fields. The card number goes in the query string instead,
        // and the request goes through doBankPost to an external host rather than either of the
        // app's two hosts.
        val formBody = FormBody.Builder()
                .build()
        // bankNum is inserted by a string template. For bankNum "1234" the query reads
        // cardNo=1234&cardBinCheck=true.
        httpUtils.doBankPost("https://ccdcapi.alipay.com/validateAndCacheCardInfo.json?cardNo=$bankNum&cardBinCheck=true", formBody, httpListener)
    }

    fun driverPartyLists(page: Int, limit: String) {
        // page is an Int turned into text with toString, so page 3 is sent as "3". limit is
        // already a string and passes through unchanged.
        val formBody = FormBody.Builder()
                .add("page", page.toString())
                .add("limit", limit)
                .build()
        httpUtils.doPost("https://driver.api.example/tasknew/getDriverTaskList", formBody, httpListener)
    }

    fun driverPartyGetMoneyLists(type: String, page: Int, limit: String) {
        // Sends type, page and limit in that order. page is converted from Int in the same way as
        // in driverPartyLists.
        val formBody = FormBody.Builder()
                .add("type",type)
                .add("page", page.toString())
                .add("limit", limit)
                .build()
        httpUtils.doPost("https://driver.api.example/tasknew/getTaskRewardRecord", formBody, httpListener)
    }

    fun getTaskRewardTag() {

        httpUtils.doPost("https://driver.api.example/tasknew/getTaskRewardTag", null, httpListener)
    }

    /**
     * driver_task_code is declared nullable, but the !! in the body throws a NullPointerException
     * on null. That happens before the builder finishes or doPost runs, so no request is sent in
     * that case.
     */
    fun driverPartyDetails(driver_task_code:String?) {
        val formBody = FormBody.Builder()
                .add("driver_task_code",driver_task_code!!)
                .build()

        httpUtils.doPost("https://driver.api.example/tasknew/getDriverTaskDetail", formBody, httpListener)
    }


    fun isWalletMsg() {


        httpUtils.doPost("https://driver.api.example/mine/isWalletMsg", null, httpListener)
    }

    fun sendWalletMessage(order_code:String) {
        // Sends one order_code field. isWalletMsg just above takes no order and sends no body.
        val formBody = FormBody.Builder()
                .add("order_code",order_code)
                .build()

        httpUtils.doPost("https://driver.api.example/mine/sendWalletMsg", formBody, httpListener)
    }



    /**
     * Follows the same null rule as driverPartyDetails: a null driver_task_code throws at the !!
     * and nothing is posted.
     */
    fun driverGetParty(driver_task_code:String?) {
        val formBody = FormBody.Builder()
                .add("driver_task_code",driver_task_code!!)
                .build()

        httpUtils.doPost("https://driver.api.example/task/driverDrawTask", formBody, httpListener)
    }
    fun driverRecordLists(page: String,date_ym: String){
        // limit is fixed at "10" here rather than passed in, so every page request asks for ten
        // records. date_ym is forwarded in whatever format the caller uses.
        val formBody: FormBody = FormBody.Builder()
                .add("page",page)
                .add("limit","10")
                .add("date_ym",date_ym)
                .build()
        httpUtils.doPost("https://driver.api.example/wallet/driverRecordLists", formBody, httpListener)
    }

    fun getAdvertAppointDetails( advert_key:String){
        // Looks up by advert_key, while getAdvertDetails just below looks up by advert_code; the
        // two keys go to different endpoints.
        val body: FormBody = FormBody.Builder()
                .add("advert_key",advert_key)
                .build()
        httpUtils.doPost("https://driver.api.example/advert/getAdvertAppointDetails", body, httpListener)
    }

    fun getAdvertDetails(advert_code:String) {
        val body: FormBody = FormBody.Builder()
                .add("advert_code",advert_code)
                .build()
        httpUtils.doPost("https://driver.api.example/advert/getAdvertDetails", body, httpListener);
    }


    //文章
    fun articleLists(page: String, limit: String,top: String){
        val formBody: FormBody = FormBody.Builder()
                .add("page",page)
                .add("limit",limit)
                .add("top",top)
                .build()
        httpUtils.doPost("https://driver.api.example/notice/noticeLists", formBody, httpListener)
    }

    fun driverOrderConnectRecordLists(page: Int,limit: String){
        val formBody: FormBody = FormBody.Builder()
                .add("page",page.toString())
                .add("limit",limit)
                .build()
        httpUtils.doPost("https://driver.api.example/order/driverOrderConnectRecordLists", formBody, httpListener)
    }

    //文章详情
    fun getNoticeDetails( notice_code:String){
        // getNoticeDetails and getNewNoticeDetails send the same single notice_code field to
        // different endpoints, so the method chosen decides which endpoint answers.
        val formBody: FormBody = FormBody.Builder()
                .add("notice_code",notice_code)
                .build()
        httpUtils.doPost("https://driver.api.example/notice/getNoticeDetails", formBody, httpListener)
    }

    //新版公告
    fun getNewNoticeDetails(notice_code:String){
        val formBody: FormBody = FormBody.Builder()
                .add("notice_code",notice_code)
                .build()
        httpUtils.doPost("https://driver.api.example/notice/announcementNotice", formBody, httpListener)
    }

    // 银行卡列表
    fun bankCardLists(){
        httpUtils.doPost("https://driver.api.example/bankcard/bankCardLists", null, httpListener)
    }
    //新增银行卡
    fun addBankCardSubmit(bank_card_name: String,bank_card_no: String,address:String){
        // bank_card_no is sent as typed. getBankName's lookup is a separate request, and nothing
        // here requires it to run first.
        val formBody: FormBody = FormBody.Builder()
                .add("bank_card_name",bank_card_name)
                .add("bank_card_no",bank_card_no)
                .add("address",address)
                .build()
        httpUtils.doPost("https://driver.api.example/bankcard/addBankCardSubmit", formBody, httpListener)
    }

    //编辑银行卡提交
    fun editBankCardSubmit(driver_bank_card_code: String,bank_card_name: String,
                           bank_card_no: String,address: String){
        // Carries the same fields as addBankCardSubmit, with driver_bank_card_code added first.
        val formBody:FormBody = FormBody.Builder()
                .add("driver_bank_card_code",driver_bank_card_code)
                .add("bank_card_name",bank_card_name)
                .add("bank_card_no",bank_card_no)
                .add("address",address)
                .build()
        httpUtils.doPost("https://driver.api.example/bankCard/editBankCardSubmit", formBody, httpListener)
    }


    /**
     * 接单缴费
     */
    fun driverSigningSubmit(day_num:String , pay_mode:String) {
        // pay_mode is sent under the key pay_channel, so the body reads day_num and then
        // pay_channel.
        val body = FormBody.Builder()
                .add("day_num", day_num)
                .add("pay_channel", pay_mode)
                .build()
        httpUtils.doPost("https://driver.api.example/signing/driverSigningSubmit", body, httpListener)
    }

    fun driverSigningMonthSubmit(type:String,pay_channel:String){
        // Sends only type and pay_channel. errandDriverSigningMonthSubmit sends the same two keys
        // to its own endpoint.
        val formBody = FormBody.Builder()
                .add("type",type)
                .add("pay_channel", pay_channel)
                .build()
        httpUtils.doPost("https://driver.api.example/signing/driverSigningMonthSubmit", formBody, httpListener)
    }
    fun errandDriverSigningSubmit(day_num:String , pay_mode:String) {
        // Puts a fixed type of "0" ahead of the caller's fields. A call with day_num "30" and
        // pay_mode "x" sends type=0, day_num=30, pay_channel=x. driverSigningSubmit sends no type
        // field at all.
        val body = FormBody.Builder()
                .add("type","0")
                .add("day_num", day_num)
                .add("pay_channel", pay_mode)
                .build()
        httpUtils.doPost("https://driver.api.example/signing/legworkSigningSubmit", body, httpListener)
    }

    fun errandDriverSigningMonthSubmit(type:String,pay_channel:String){
        val formBody = FormBody.Builder()
                .add("type",type)
                .add("pay_channel", pay_channel)
                .build()
        httpUtils.doPost("https://driver.api.example/signing/legworkSigningMonthSubmit", formBody, httpListener)
    }

    fun getsigningDriverMonthMoney() {
        httpUtils.doPost("https://driver.api.example/signing/getsigningDriverMonthMoney", null, httpListener)
    }

    /**
     * Like getsigningDriverMonthMoney just above, this takes no arguments; the two differ only in
     * endpoint.
     */
    fun getErrandSigningDriverMonthMoney() {
        httpUtils.doPost("https://driver.api.example/signing/getSigningLegworkMonthMoney", null, httpListener)
    }

    fun driverSigningPrice(day_num:String) {
        val formBody = FormBody.Builder()
                .add("day_num", day_num)
                .build()
        httpUtils.doPost("https://driver.api.example/signing/driverSigningPrice", formBody, httpListener)
    }
    /**
     * Builds the same one-field day_num body as driverSigningPrice; only the endpoint string
     * differs.
     */
    fun errandDriverSigningPrice(day_num:String) {
        val formBody = FormBody.Builder()
                .add("day_num", day_num)
                .build()
        httpUtils.doPost("https://driver.api.example/signing/legworkSigningPrice", formBody, httpListener)
    }

    /**
     * 优惠
     */
    fun signingPreferentialLists() {
        httpUtils.doPost("https://driver.api.example/signing/signingPreferentialLists", null, httpListener)
    }

    /**
     * 获取信用积分
     */
    fun getDriverPoints() {
        httpUtils.doPost("https://driver.api.example/mine/getDriverPoints", null, httpListener)
    }


    // 邀请码信息
    fun getInviteInfo(){
        httpUtils.doPost("https://driver.api.example/Invitecode/getInviteCodeInfo/", null, httpListener)
    }


    // 提现列表
    fun driverCashLists() {
        // This no-argument overload posts to a different endpoint than the three-argument
        // driverCashLists below. The arguments at the call site choose the overload, and with it
        // the endpoint.
        httpUtils.doPost("https://driver.api.example/lacara/lacaraRecordList", null, httpListener)
    }
    fun driverCashLists(page: String,limit:String, status: String) {
        // page, limit and status are all strings here, unlike the Int page in driverPartyLists.
        val body: FormBody = FormBody.Builder()
                .add("page",page)
                .add("limit",limit)
                .add("status",status)
                .build()
        httpUtils.doPost("https://driver.api.example/wallet/driverCashLists", body, httpListener)
    }
    fun getTradeInfoLacara(trade_no: String) {
        val body: FormBody = FormBody.Builder()
                .add("trade_no",trade_no)
                .build()
        httpUtils.doPost("https://driver.api.example/lacara/getTradeInfoLacara", body, httpListener)
    }
    fun addThirdDriverCashSubmit(  driver_bank_card_code:String, amount:String){
        // addThirdDriverCashSubmit and addDriverCashSubmit both send driver_bank_card_code and
        // then amount. amount is a string, so its decimal format is set by the caller.
        val finishAmount= FormBody.Builder()
                .add("driver_bank_card_code",driver_bank_card_code)
                .add("amount",amount).build()
        httpUtils.doPost("https://driver.api.example/lacara/agentPaymentLacara", finishAmount, httpListener)
    }
    fun addDriverCashSubmit(  driver_bank_card_code:String, amount:String){
        // Same body as addThirdDriverCashSubmit, sent to the wallet endpoint instead.
        val finishAmount= FormBody.Builder()
                .add("driver_bank_card_code",driver_bank_card_code)
                .add("amount",amount).build()
        httpUtils.doPost("https://driver.api.example/wallet/driverCashSubmit", finishAmount, httpListener)
    }

    //订单列表
    fun oderList(page: String, limit: String, time_key: String, pay_status: String) {
        // The four-argument overload takes time_key from the caller; the five-argument one below
        // never does.
        val formBody = FormBody.Builder()
                .add("page", page)
                .add("limit", limit)
                .add("time_key", time_key)
                .add("pay_status", pay_status)
                .build()
        httpUtils.doPost("https://driver.api.example/order/orderLists", formBody, httpListener)
    }

    fun oderList(page: String, limit: String, pay_status: String, order_type: String,
                 is_reservation_order: String) {
        // time_key is always sent as an empty string, so this overload still carries every field
        // of the four-argument one. order_type and is_reservation_order follow after pay_status.
        val formBody = FormBody.Builder()
                .add("page", page)
                .add("limit", limit)
                .add("time_key", "")
                .add("pay_status", pay_status)
                .add("order_type", order_type)
                .add("is_reservation_order", is_reservation_order)
                .build()
        httpUtils.doPost("https://driver.api.example/order/orderLists", formBody, httpListener)
    }

    //验车订单列表
    fun inspectionorderLists(page: String, limit: String) {
        // The two-argument overload fills time_key and pay_status with empty strings. The
        // three-argument overload below sends order_type instead and leaves out both of those
        // keys.
        val formBody = FormBody.Builder()
                .add("page", page)
                .add("limit", limit)
                .add("time_key", "")
                .add("pay_status", "")
                .build()
        httpUtils.doPost("https://driver.api.example/order/inspectionorderLists", formBody, httpListener)
    }

    fun inspectionorderLists(page: String, limit: String, order_type: String) {
        val formBody = FormBody.Builder()
                .add("page", page)
                .add("limit", limit)
                .add("order_type", order_type)
                .build()
        httpUtils.doPost("https://driver.api.example/order/inspectionorderLists", formBody, httpListener)
    }

    //跑腿订单列表
    fun legworkOrderLists(page: String, limit: String) {
        // Both legworkOrderLists overloads always send status, start_time and end_time as empty
        // strings; the three-argument one adds order_type last.
        val formBody = FormBody.Builder()
                .add("page", page)
                .add("limit", limit)
                .add("status", "")
                .add("start_time", "")
                .add("end_time", "")
                .build()
        httpUtils.doPost("https://driver.api.example/legwork/orderLists", formBody, httpListener)
    }

    fun legworkOrderLists(page: String, limit: String, order_type: String) {
        val formBody = FormBody.Builder()
                .add("page", page)
                .add("limit", limit)
                .add("status", "")
                .add("start_time", "")
                .add("end_time", "")
                .add("order_type", order_type)
                .build()
        httpUtils.doPost("https://driver.api.example/legwork/orderLists", formBody, httpListener)
    }

    fun getOrderCountSubmit() {
        httpUtils.doPost("https://driver.api.example/order/getOrderCountSubmit", null, httpListener)
    }

    //订单评价列表
    fun orderAssessLists(page: String, limit: String) {
        val formBody = FormBody.Builder()
                .add("page", page)
                .add("limit", limit)
                .build()
        httpUtils.doPost("https://driver.api.example/order/orderAssessLists", formBody, httpListener)
    }

    //推送列表
    fun pushLists(page: String, limit: String) {
        val formBody = FormBody.Builder()
                .add("page", page)
                .add("limit", limit)
                .build()
        httpUtils.doPost("https://driver.api.example/push/pushLists", formBody, httpListener)
    }

    fun labelLists() {
        httpUtils.doPost("https://driver.api.example/order/labelLists", null, httpListener)
    }

    fun driverOutLabelLists() {
        httpUtils.doPost("https://driver.api.example/mine/labelLists", null, httpListener)
    }

    fun driverCash2Leave(driver_bank_card_code: String, leave_code_array: String) {
        // leave_code_array is a single string, so any list has to be serialized by the caller
        // before this call; the method forwards it untouched.
        val formBody = FormBody.Builder()
                .add("driver_bank_card_code", driver_bank_card_code)
                .add("leave_code_array", leave_code_array)
                .build()
        httpUtils.doPost("https://driver.api.example/wallet/driverCash2Leave", formBody, httpListener)
    }

    fun editBalanceInsuranceSubmit() {
        httpUtils.doPost("https://driver.api.example/mine/editBalanceInsuranceSubmit", null, httpListener)
    }

    //余额充值
    fun rechargeBalance(amount: String, pay_channel: String) {
        val formBody = FormBody.Builder()
                .add("amount", amount)
                .add("pay_channel", pay_channel)
                .build()
        httpUtils.doPost("https://driver.api.example/mine/rechargeBalance", formBody, httpListener)
    }

    //保险充值
    fun rechargeInsurance(amount: String, pay_channel: String) {
        // Builds the same amount and pay_channel body as rechargeBalance; only the endpoint
        // differs.
        val formBody = FormBody.Builder()
                .add("amount", amount)
                .add("pay_channel", pay_channel)
                .build()
        httpUtils.doPost("https://driver.api.example/mine/rechargeInsurance", formBody, httpListener)
    }

    fun orderLists() {
        httpUtils.doPost("https://driver.api.example/order/orderModeLists", null, httpListener)
    }

    //热力图
    fun getHot() {
        // Builds a FormBody with no fields instead of passing null as cityConfig does.
        // getUpdateInfo, systemMillisecond and systemTimestamp do the same.
        val formBody = FormBody.Builder()
                .build()
        httpUtils.doPost("https://driver.api.example/map/heatMap", formBody, httpListener)
    }

    //版本更新信息
    fun getUpdateInfo() {
        val formBody = FormBody.Builder()
                .build()
        httpUtils.doPost("https://normal.api.example/app/getUpdateInfo", formBody, httpListener)
    }

    //预估价格
    fun estimatedPrice(order_mode_code: String, start_coordinate: String, end_coordinate: String) {
        // The coordinates are strings in the caller's format. order_mode_code comes first, then
        // start_coordinate before end_coordinate, and all three are required.
        val formBody = FormBody.Builder()
                .add("order_mode_code", order_mode_code)
                .add("start_coordinate", start_coordinate)
                .add("end_coordinate", end_coordinate)
                .build()
        httpUtils.doPost("https://normal.api.example/order/estimatedPrice", formBody, httpListener)
    }

    fun consumerInfo(phone: String) {
        // Sends phone to the normal host, while getNewConsumer sends the same key to the driver
        // host.
        val formBody = FormBody.Builder()
                .add("phone", phone)
                .build()
        httpUtils.doPost("https://normal.api.example/order/consumerInfo", formBody, httpListener)
    }

    fun getOrderCountStatistics(fixed_array: String) {
        // fixed_array is one string, so whatever the array holds must already be encoded by the
        // caller.
        val formBody = FormBody.Builder()
                .add("fixed_array", fixed_array)
                .build()
        httpUtils.doPost("https://driver.api.example/order/getOrderCountStatistics", formBody, httpListener)
    }

    fun getDriverOrderDetails(order_code: String, coordinate: String, synchronization: String,
                              order_track: String) {
        // Four fields, all passed through unchanged. synchronization and order_track are strings,
        // so any structured value must already be text.
        val formBody = FormBody.Builder()
                .add("order_code", order_code)
                .add("coordinate", coordinate)
                .add("synchronization", synchronization)
                .add("order_track", order_track)
                .build()
        httpUtils.doPost("https://driver.api.example/order/getDriverOrderDetails", formBody, httpListener)
    }

    fun getOrderDetail(order_code: String) {
        // Sends only order_code, to a different endpoint than getDriverOrderDetails, which also
        // sends coordinate, synchronization and order_track.
        val formBody = FormBody.Builder()
                .add("order_code", order_code)
                .build()
        httpUtils.doPost("https://driver.api.example/order/getOrderDetails", formBody, httpListener)
    }

    fun isSurcharget() {
        httpUtils.doPost("https://driver.api.example/mine/isSurcharget", null, httpListener)
    }

    fun getFreeCoordinate(order_mode_code: String) {
        // Sends order_mode_code alone to the normal host.
        val formBody = FormBody.Builder()
                .add("order_mode_code", order_mode_code)
                .build()
        httpUtils.doPost("https://normal.api.example/order/getOrderModeCoordinate", formBody, httpListener)
    }

    fun getInspectionOrderDetails(inspection_order_code: String) {
        val formBody = FormBody.Builder()
                .add("inspection_order_code", inspection_order_code)
                .build()
        httpUtils.doPost("https://driver.api.example/order/getInspectionOrderDetails", formBody, httpListener)
    }

    fun legworkOrderDetails(inspection_order_code: String) {
        // The argument named inspection_order_code is sent under the key legwork_order_code; the
        // parameter name does not appear in the request.
        val formBody = FormBody.Builder()
                .add("legwork_order_code", inspection_order_code)
                .build()
        httpUtils.doPost("https://driver.api.example/legwork/legworkOrderDetails", formBody, httpListener)
    }

    fun orderRobLists(page: String, limit: String) {
        val formBody = FormBody.Builder()
                .add("page", page)
                .add("limit", limit)
                .build()
        httpUtils.doPost("https://driver.api.example/order/orderRobLists", formBody, httpListener)
    }

    fun driverOrderCountLists(page: String, limit: String, is_month: String) {
        // is_month is forwarded as a string, and its value is not checked here.
        val formBody = FormBody.Builder()
                .add("page", page)
                .add("limit", limit)
                .add("is_month", is_month)
                .build()
        httpUtils.doPost("https://driver.api.example/order/driverOrderCountLists", formBody, httpListener)
    }

    fun driverPromoteConfLists(page: String, limit: String) {
        val formBody = FormBody.Builder()
                .add("page", page)
                .add("limit", limit)
                .build()
        httpUtils.doPost("https://driver.api.example/promote/driverPromoteConfLists", formBody, httpListener)
    }

    fun getDriverPromoteConfDetails(driver_promote_conf_code: String) {
        val formBody = FormBody.Builder()
                .add("driver_promote_conf_code", driver_promote_conf_code)
                .build()
        httpUtils.doPost("https://driver.api.example/promote/getDriverPromoteConfDetails", formBody, httpListener)
    }

    /**
     * Ten fields: the config code followed by nine image hashes. Each one is a required non-null
     * string, so a slot with no image still needs some string value from the caller.
     */
    fun addPromoteSubmit(driver_promote_conf_code: String, img_one_hash: String, img_two_hash: String,
                         img_three_hash: String, img_four_hash: String, img_fives_hash: String,
                         img_six_hash: String, img_seven_hash: String, img_eight_hash: String,
                         img_nine_hash: String) {
        val formBody = FormBody.Builder()
                .add("driver_promote_conf_code", driver_promote_conf_code)
                .add("img_one_hash", img_one_hash)
                .add("img_two_hash", img_two_hash)
                .add("img_three_hash", img_three_hash)
                .add("img_four_hash", img_four_hash)
                .add("img_fives_hash", img_fives_hash)
                .add("img_six_hash", img_six_hash)
                .add("img_seven_hash", img_seven_hash)
                .add("img_eight_hash", img_eight_hash)
                .add("img_nine_hash", img_nine_hash)
                .build()
        httpUtils.doPost("https://driver.api.example/promote/addPromoteSubmit", formBody, httpListener)
    }

    //服务器时间(毫秒)
    fun systemMillisecond() {
        val formBody = FormBody.Builder()
                .build()
        httpUtils.doPost("https://normal.api.example/system/systemMillisecond", formBody, httpListener)
    }

    //服务器时间戳
    fun systemTimestamp() {
        // systemMillisecond and systemTimestamp both send an empty FormBody and differ only in
        // endpoint.
        val formBody = FormBody.Builder()
                .build()
        httpUtils.doPost("https://normal.api.example/system/systemTimestamp", formBody, httpListener)
    }

    fun ipcShoppingLists(lat: String, lng: String, search_radius: String) {
        // search_radius goes out as text after lat and lng, with no range check here.
        val formBody = FormBody.Builder()
                .add("lat", lat)
                .add("lng", lng)
                .add("search_radius", search_radius)
                .build()
        httpUtils.doPost("https://driver.api.example/ipc_shopping/ipcDriverShoppingLists", formBody, httpListener)
    }

    fun getIpcShoppingDetails(ipc_shopping_code: String) {
        val formBody = FormBody.Builder()
                .add("ipc_shopping_code", ipc_shopping_code)
                .build()
        httpUtils.doPost("https://driver.api.example/ipc_shopping/getIpcShoppingDetails", formBody, httpListener)
    }

    fun newOrderMsg(phone: String) {
        // Sends phone alone, like getNewConsumer and consumerInfo, but to its own endpoint.
        val formBody = FormBody.Builder()
                .add("phone", phone)
                .build()
        httpUtils.doPost("https://driver.api.example/order/newOrderMsg", formBody, httpListener)
    }

    fun checkThirdPay(order_code: String) {
        // Unlike isopenthirdpay, the order code is an argument here, so this method does not
        // depend on GetInstanceInfo.
        val formBody = FormBody.Builder()
                .add("order_code", order_code)
                .build()
        httpUtils.doPost("https://normal.api.example/order/checkThirdPay", formBody, httpListener)
    }

    //跑腿商品图片提交
    fun getRunCamera(legwork_order_code: String, product_img_hash1: String, product_img_hash2: String,
                     product_img_hash3: String) {
        // The parameter names differ from the keys: product_img_hash1 goes out as
        // product_img1_hash, and the same holds for 2 and 3. All three slots are required strings.
        val formBody = FormBody.Builder()
                .add("legwork_order_code", legwork_order_code)
                .add("product_img1_hash", product_img_hash1)
                .add("product_img2_hash", product_img_hash2)
                .add("product_img3_hash", product_img_hash3)
                .build()
        httpUtils.doPost("https://driver.api.example/legwork/editProductImgSubmit", formBody, httpListener)
    }

    fun legworkRefundMoenySubmit(legwork_order_code: String) {
        val formBody = FormBody.Builder()
                .add("legwork_order_code", legwork_order_code)
                .build()
        httpUtils.doPost("https://normal.api.example/order/legworkRefundMoenySubmit", formBody, httpListener)
    }

    fun getSendCode(legwork_order_code: String) {
        val formBody = FormBody.Builder()
                .add("legwork_order_code", legwork_order_code)
                .build()
        httpUtils.doPost("https://driver.api.example/legwork/getSendCode", formBody, httpListener)
    }

    fun partnerRadius() {
        httpUtils.doPost("https://driver.api.example/conf/partnerRadius", null, httpListener)
    }

    fun changeStatus(status: String) {
        // status is the only field and is forwarded unchecked.
        val formBody = FormBody.Builder()
                .add("status", status)
                .build()
        httpUtils.doPost("https://driver.api.example/priority/changeStatus", formBody, httpListener)
    }


    //解绑
    fun unbindSubmit( ){
        // TextUtils.isEmpty is true for both null and a zero-length string, so in either case
        // doPost is never called and the method does nothing.
        if (!TextUtils.isEmpty(GetInstanceInfo.getInstance().order_code)){
            // The singleton is read a second time here, so the value sent is whatever order_code
            // holds at this point, not a copy taken at the check.
            val unbindingSub= FormBody.Builder()
                    .add("order_code", GetInstanceInfo.getInstance().order_code)
                    .build()
            httpUtils.doPost("https://normal.api.example/system/unbindingSubmit", unbindingSub, httpListener)
        }
    }


    //绑定
    fun bindSubmit( order_code:String){
        // Takes the order code as an argument, while unbindSubmit reads it from GetInstanceInfo.
        // Nothing here stores the bound code into the singleton.
        val unbindingSub= FormBody.Builder()
                .add("order_code",order_code)
                .build()
        httpUtils.doPost("https://normal.api.example/system/bindingSubmit", unbindingSub, httpListener)
    }


    fun orderRecordingsubmit( synchronization:String){
        // synchronization is the only field sent.
        val unbindingSub= FormBody.Builder()
                .add("synchronization",synchronization)
                .build()
        httpUtils.doPost("https://driver.api.example/order/orderRecordingsubmit", unbindingSub, httpListener)
    }
    fun checkSendCode( msgCode:String,orderCode:String){
        // msgCode is sent under msg_code, ahead of order_code. isCheckSendCode takes only the
        // order code.
        val unbindingSub= FormBody.Builder()
                .add("msg_code",msgCode)
                .add("order_code",orderCode)
                .build()
        httpUtils.doPost("https://driver.api.example/order/checkSendCode", unbindingSub, httpListener)
    }


    fun checkJiuZhouBiSubmit( order_code:String){
        val unbindingSub= FormBody.Builder()
                .add("order_code",order_code)
                .build()
        httpUtils.doPost("https://normal.api.example/order/checkCoinSubmit", unbindingSub, httpListener)
    }



    fun checkCompanySubmit( order_code:String){
        // checkJiuZhouBiSubmit and checkCompanySubmit send the same single order_code field; only
        // the endpoint differs.
        val unbindingSub= FormBody.Builder()
                .add("order_code",order_code)
                .build()
        httpUtils.doPost("https://normal.api.example/order/checkCompanySubmit", unbindingSub, httpListener)
    }



        // 获取七牛上传token
    fun getQiniuToken( policyName:String){
        // policyName is sent with that exact camel-case key. Nothing in this class stores the
        // token the server gives back.
        val  man= FormBody.Builder()
                .add("policyName",policyName)
                .build()

        httpUtils.doPost("https://normal.api.example/qiniu/getToken", man, httpListener)
    }


    //图片上传
    fun uploadImages(driver_task_code:String,image_json:String){
        // image_json must already be a JSON string; this method neither builds nor checks it.
        val  man= FormBody.Builder()
                .add("driver_task_code",driver_task_code)
                .add("image_json",image_json)
                .build()

        httpUtils.doPost("https://driver.api.example/tasknew/uploadImages", man, httpListener)
    }

    //判断是否要回传截图
    fun isCarPhotograph(order_mode_code:String){
        // order_mode_code comes from the caller, but order_code comes from GetInstanceInfo, so the
        // order sent is whichever one the singleton holds at call time. isEndCarPhotograph sends
        // only order_mode_code.
        val finishOrderCheck= FormBody.Builder()
                .add("order_mode_code",order_mode_code)
                .add("order_code", GetInstanceInfo.getInstance().order_code)
                .build()
        httpUtils.doPost("https://driver.api.example/mine/isCarPhotographNew", finishOrderCheck, httpListener)
    }



    //判断是否要回传截图
    fun isEndCarPhotograph(order_mode_code:String){
        val finsishOrderCheck= FormBody.Builder()
                .add("order_mode_code",order_mode_code)
                .build()
        httpUtils.doPost("https://driver.api.example/mine/isEndCarPhotographNew", finsishOrderCheck, httpListener)
    }

    //回传截图
    fun  editOrderImgSubmit( img1_hash:String,img2_hash:String,
                             img3_hash:String,img4_hash:String,vin_no_img_hash:String,other_img:String,
                             order_code: String,
                             vin_no:String,plate:String){

        // Nine fields with order_code first. vin_no_img_hash sets this body apart from
        // gzeditOrderImgSubmit, which posts to the same endpoint with img9_hash in that slot.
        val formBody = FormBody.Builder()
                .add("order_code",order_code)
                .add("img1_hash",img1_hash)
                .add("img2_hash",img2_hash)
                .add("img3_hash",img3_hash)
                .add("img4_hash",img4_hash)
                .add("vin_no_img_hash",vin_no_img_hash)
                .add("other_img",other_img)
                .add("vin_no",vin_no)
                .add("plate",plate)
                .build()

        httpUtils.doPost("https://driver.api.example/order/editOrderImgSubmit", formBody, httpListener)
    }
    fun   gzeditOrderImgSubmit(img1_hash:String,img2_hash:String,
                               img3_hash:String,img4_hash:String,img9_hash:String,other_img:String,
                               order_code: String,
                               vin_no:String,plate:String){

        // Same endpoint and field order as editOrderImgSubmit except for the sixth field, which is
        // img9_hash here.
        val formBody = FormBody.Builder()
                .add("order_code",order_code)
                .add("img1_hash",img1_hash)
                .add("img2_hash",img2_hash)
                .add("img3_hash",img3_hash)
                .add("img4_hash",img4_hash)
                .add("img9_hash",img9_hash)
                .add("other_img",other_img)
                .add("vin_no",vin_no)
                .add("plate",plate)
                .build()

        httpUtils.doPost("https://driver.api.example/order/editOrderImgSubmit", formBody, httpListener)
    }
    fun    editInspectionOrderImgSubmit(img1_hash:String,img2_hash:String,
                                        img3_hash:String,img4_hash:String,
                                        other_img:String,
                                        ){

        // inspection_order_code is read from GetInstanceInfo's inspect_order_code, not passed in.
        // The trailing comma in the parameter list is allowed by Kotlin and adds no parameter.
        val formBody = FormBody.Builder()
                .add("inspection_order_code", GetInstanceInfo.getInstance().inspect_order_code)
                .add("img1_hash",img1_hash)
                .add("img2_hash",img2_hash)
                .add("img3_hash",img3_hash)
                .add("img4_hash",img4_hash)
                .add("other_img",other_img)
                .build()
        httpUtils.doPost("https://driver.api.example/order/editInspectionOrderImgSubmit", formBody, httpListener)
    }
    fun    editEndOrderImgSubmit(img1_hash:String,img2_hash:String,
                                 img3_hash:String,img4_hash:String,
                                   order_code:String,other_img: String,
                                ){

        // img1_hash to img4_hash are sent as img5_hash to img8_hash. A call with img1_hash "a"
        // produces the field img5_hash=a, while other_img keeps its name.
        val formBody = FormBody.Builder()
                .add("order_code", order_code)
                .add("img5_hash",img1_hash)
                .add("img6_hash",img2_hash)
                .add("img7_hash",img3_hash)
                .add("img8_hash",img4_hash)
                .add("other_img", other_img)
                .build()
        httpUtils.doPost("https://driver.api.example/order/editEndOrderImgSubmit", formBody, httpListener)
    }


    fun    gzeditInspectionOrderImgSubmit(img1_hash:String,img2_hash:String,
                                          img3_hash:String,img4_hash:String,img9_hash:String,
                                          other_img:String

    ){

        // Same as editInspectionOrderImgSubmit, with img9_hash added after img4_hash; both take
        // the inspection code from GetInstanceInfo.
        val formBody = FormBody.Builder()
                .add("inspection_order_code", GetInstanceInfo.getInstance().inspect_order_code)
                .add("img1_hash",img1_hash)
                .add("img2_hash",img2_hash)
                .add("img3_hash",img3_hash)
                .add("img4_hash",img4_hash)
                .add("img9_hash",img9_hash)
                .add("other_img",other_img)
                .build()
        httpUtils.doPost("https://driver.api.example/order/editInspectionOrderImgSubmit", formBody, httpListener)
    }
    fun    gzeditEndOrderImgSubmit(img1_hash:String,img2_hash:String,
                                   img3_hash:String,img4_hash:String,
                                   img10_hash:String,
                                   order_code:String,other_img: String,
    ){

        // Keeps the img5-to-img8 renaming of editEndOrderImgSubmit and adds img10_hash, which goes
        // out under its own name.
        val formBody = FormBody.Builder()
                .add("order_code", order_code)
                .add("img5_hash",img1_hash)
                .add("img6_hash",img2_hash)
                .add("img7_hash",img3_hash)
                .add("img8_hash",img4_hash)
                .add("img10_hash",img10_hash)
                .add("other_img", other_img)
                .build()
        httpUtils.doPost("https://driver.api.example/order/editEndOrderImgSubmit", formBody, httpListener)
    }









    fun    getConfAliFundPay(){
        httpUtils.doPost("https://driver.api.example/mine/getConfAliFundPay", null, httpListener)
    }

    fun    userIdByAli(authCode:String){
        // authCode is sent with that exact key, and the value is forwarded as given.
        val getConfAliFundPay= FormBody.Builder()
                .add("authCode",authCode)

                .build()
        httpUtils.doPost("https://driver.api.example/welcome/userIdByAli", getConfAliFundPay, httpListener)
    }

    fun    driverCash2AliSubmit(amount:String){
        // amount is a string whose format the caller decides; for example "12.50" reaches the
        // server as those five characters.
        val getConfAliFundPay= FormBody.Builder()
                .add("amount",amount)

                .build()
        httpUtils.doPost("https://driver.api.example/mine/driverCash2AliSubmit", getConfAliFundPay, httpListener)
    }


    fun    getCarDriverInfo(order_code:String){
        val getConfAliFundPay= FormBody.Builder()
                .add("order_code",order_code)

                .build()
        httpUtils.doPost("https://driver.api.example/order/getCarMessage", getConfAliFundPay, httpListener)
    }

    //司机图片提交
    fun driverImage(img_hash:String){
        // img_hash is the caller's argument, but order_code is read from GetInstanceInfo, so the
        // image hash is sent with whatever order the singleton holds when this runs.
        val driverImage= FormBody.Builder()
                .add("img_hash",img_hash)
                .add("order_code", GetInstanceInfo.getInstance().order_code)
                .build()
        httpUtils.doPost("https://driver.api.example/mine/driverImg", driverImage, httpListener)
    }


    //判断是否金城单

    fun    checkSingByJinCheng(){
        httpUtils.doPost("https://driver.api.example/Jin_Cheng/checkSingByJinCheng", null, httpListener)
    }


    //获取金城司机信息

    fun    getDriverCash(){
        httpUtils.doPost("https://driver.api.example/cash/getDriverCash", null, httpListener)
    }






    fun    getJinChengVerify(){
        httpUtils.doPost("https://driver.api.example/Jin_Cheng/getDriverVerify", null, httpListener)
    }


    //获取银行卡

    fun    getDriverBankCard(){
        httpUtils.doPost("https://driver.api.example/mine/getDriverBankCard", null, httpListener)
    }


    //新增member

    fun    editDriverVerifyJinChengSubmit(real_name: String,
                                          user_tel: String,
                                          identity_card: String,
                                          sex: String,
                                          user_email: String,
                                          front_card_hash: String,
                                          side_card_hash: String,
                                          bank_name: String,
                                          bank_account: String,
                                          birth_date: String,
                                          cert_validity_type: String,
                                          cert_begin_date: String,
                                          cert_end_date: String,
                                          area_id: String,
                                          driver_bank_card_code: String){
        // Fifteen fields in parameter order. Every one is a required string, so a caller without a
        // value for one of them still has to pass a string.
        val checkSingByJinCheng= FormBody.Builder()
                .add("real_name",real_name)
                .add("user_tel",user_tel)
                .add("identity_card",identity_card)
                .add("sex",sex)
                .add("user_email",user_email)
                .add("front_card_hash",front_card_hash)
                .add("side_card_hash",side_card_hash)
                .add("bank_name",bank_name)
                .add("bank_account",bank_account)
                .add("birth_date",birth_date)
                .add("cert_validity_type",cert_validity_type)
                .add("cert_begin_date",cert_begin_date)
                .add("cert_end_date",cert_end_date)
                .add("area_id",area_id)
                .add("driver_bank_card_code",driver_bank_card_code)
                .build()
        // Writes cert_validity_type and area_id to the debug log under the tag postContent---. It
        // is the only logging in the class and does not change the request.
        Log.d("postContent---",cert_validity_type+"    "+area_id)
        httpUtils.doPost("https://driver.api.example/cash/addMember", checkSingByJinCheng, httpListener)
    }

    //检查支付渠道
    fun checkPayChannel(orderCode:String,card_code:String){
        // card_code is sent after order_code. getOfflineCardInfo sends the same two keys to a
        // different endpoint.
        val checkPayChannel= FormBody.Builder()
                .add("order_code",orderCode)
                .add("card_code",card_code)
                .build()
        httpUtils.doPost("https://normal.api.example/order/checkPayChannel", checkPayChannel, httpListener)
    }

    fun priorityRecordLists(page: Int, limit: String) {
        // page is converted from Int with toString; limit passes through as given.
        val body = FormBody.Builder()
                .add("page",page.toString())
                .add("limit",limit)
                .build()
        httpUtils.doPost("https://driver.api.example/priority/priorityRecordLists", body, httpListener)
    }

    /**
     * Builds exactly the same five fields, in the same order, for the same endpoint as signSubmit.
     * The two bodies are written separately, so editing one leaves the other unchanged.
     */
    fun driverNewSigningByZero(pay_channel:String,job_type:String,pay_type:String, day_num:String, driver_signing_month_preferential_code:String) {

        val body = FormBody.Builder()
                .add("pay_channel", pay_channel)
                .add("job_type",job_type)
                .add("pay_type", pay_type)
                .add("day_num", day_num)
                .add("driver_signing_month_preferential_code",driver_signing_month_preferential_code)
                .build()
        httpUtils.doPost("https://driver.api.example/signing/driverNewSigningSubmit", body, httpListener)
    }

    //分享司乘付
    fun orderUnionCScanB(pay_channel:String,finishAmount:String,order_code:String) {
        // finishAmount goes out under finish_amount, placed between pay_channel and order_code.
        val orderUnionCScanB= FormBody.Builder()
                .add("pay_channel",pay_channel)
                .add("finish_amount",finishAmount)
                .add("order_code",order_code)
                .build()
        httpUtils.doPost("https://driver.api.example/wallet/orderUnionCScanB", orderUnionCScanB, httpListener)
    }

    fun beginOverPass(order_code:String,start_coordinate:String,top_speed:String) {
        // Sends start_coordinate, order_code and top_speed. endOverPass takes overspeed_code
        // instead of an order code; this class neither obtains nor stores that code, so the caller
        // must supply it.
        val beginOverPass = FormBody.Builder()
                .add("start_coordinate", start_coordinate)
                .add("order_code", order_code)
                .add("top_speed", top_speed)
                .build()
        httpUtils.doPost("https://driver.api.example/overspeed/begin", beginOverPass, httpListener)
    }
    fun endOverPass(overspeed_code:String,end_coordinate:String,top_speed:String) {

        val beginOverPass = FormBody.Builder()
                .add("end_coordinate", end_coordinate)
                .add("overspeed_code", overspeed_code)
                .add("top_speed", top_speed)
                .build()
        httpUtils.doPost("https://driver.api.example/overspeed/end", beginOverPass, httpListener)
    }
    fun overPassConfig() {
        httpUtils.doPost("https://driver.api.example/overspeed/getConfig", null, httpListener)
    }

    fun isCheckSendCode(orderCode:String) {
        // Sends order_code only; checkSendCode is the call that also carries the message code.
        val beginOverPass = FormBody.Builder()
                .add("order_code", orderCode)
                .build()
        httpUtils.doPost("https://driver.api.example/order/isCheckSendCode", beginOverPass, httpListener)
    }

    fun isCheckUseOfflineCard(orderCode:String) {
        val beginOverPass = FormBody.Builder()
                .add("order_code", orderCode)
                .build()
        httpUtils.doPost("https://driver.api.example/offlinecard/isCheckUseOfflineCard", beginOverPass, httpListener)
    }

    fun getOfflineCardInfo(orderCode:String,card_code:String) {
        val beginOverPass = FormBody.Builder()
                .add("order_code", orderCode)
                .add("card_code", card_code)
                .build()
        httpUtils.doPost("https://driver.api.example/offlinecard/getOfflineCardInfo", beginOverPass, httpListener)
    }

    fun driverDetail(month:String){
        // month is forwarded as text in whatever format the caller uses.
        val me= FormBody.Builder()
                .add("month",month)
                .build()
        httpUtils.doPost("https://driver.api.example/driver_online/driverDetail", me, httpListener)
    }

    fun  gongMallSignContract(captcha:String,user_tel:String,contractId:String){
        // captcha, user_tel and contractId go out with exactly those keys, and contractId keeps
        // its camel case.
        val getConfAliFundPay= FormBody.Builder()
                .add("captcha",captcha)
                .add("user_tel",user_tel)
                .add("contractId",contractId)
                .build()
        httpUtils.doPost("https://driver.api.example/cash/gongMallSignContract", getConfAliFundPay, httpListener)
    }


    fun getHiddenOrderRank() {
        httpUtils.doPost("https://driver.api.example/conf/getHiddenOrderRank", null, httpListener)
    }


    fun driverStatusAfterChoosePay(){

        httpUtils.doPost("https://driver.api.example/driver_online/driverStatusAfterChoosePay", null, httpListener)
    }
    fun driverAmount(orderCode: String){
        val driverAmount= FormBody.Builder()
                .add("order_code",orderCode)
                .build()
        httpUtils.doPost("https://driver.api.example/third_order/amount", driverAmount, httpListener)
    }

    fun getCMBCStatus(){
        httpUtils.doPost("https://driver.api.example/mine/getCMBCStatus", null, httpListener)
    }

    fun addCallRecords(orderCode: String){
        // Sends only order_code; no call duration or time is included in this body.
        val date= FormBody.Builder()
                .add("order_code",orderCode)
                .build()
        httpUtils.doPost("https://driver.api.example/callrecords/addCallRecords/", date, httpListener)
    }

    // 获取语音文本
    fun getVoiceText(orderCode: String){
        val getVoiceText= FormBody.Builder()
                .add("order_code",orderCode)
                .build()
        httpUtils.doPost("https://driver.api.example/thirkvoice/getVoiceText/", getVoiceText, httpListener)
    }

    fun   orderModeInfoNew(order_mode_code:String){
        val finishOrder= FormBody.Builder()
                .add("order_mode_code",order_mode_code)
                .build()
        httpUtils.doPost("https://normal.api.example/order/orderModeInfoNew", finishOrder, httpListener)
    }

    //保险列表

    fun insuranceList(page:Int,limit: String){

        // insuranceList and insuranceOrderLists send the same page and limit fields, with page 1
        // sent as "1".
        val  man= FormBody.Builder()
                .add("page",page.toString())
                .add("limit",limit)
                .build()

        httpUtils.doPost("https://driver.api.example/insurance/insuranceList", man, httpListener)
    }

    //保险订单列表

    fun insuranceOrderLists(page:Int,limit: String){

        val  man= FormBody.Builder()
                .add("page",page.toString())
                .add("limit",limit)
                .build()

        httpUtils.doPost("https://driver.api.example/Insurance/orderLists/", man, httpListener)
    }
    /**
     * Ten required string fields. accident_img_arr can carry a list only if the caller has already
     * turned it into one string. editInsurance sends the same ten with out_insure_no added first.
     */
    fun addInsurance(order_code: String,
                     accident_addr: String,
                     accident_desc: String,
                     accident_img_arr: String,
                     out_insure_name: String,
                     out_insure_phone: String,
                     driver_card_hash: String,
                     consumer_phone: String,
                     consumer_img_hash: String,
                     time_stamp: String){

        val  man= FormBody.Builder()
                .add("order_code",order_code)
                .add("accident_addr",accident_addr)
                .add("accident_desc",accident_desc)
                .add("accident_img_arr",accident_img_arr)
                .add("out_insure_name",out_insure_name)
                .add("out_insure_phone",out_insure_phone)
                .add("driver_card_hash",driver_card_hash)
                .add("consumer_phone",consumer_phone)
                .add("consumer_img_hash",consumer_img_hash)
                .add("time_stamp",time_stamp)
                .build()

        httpUtils.doPost("https://driver.api.example/Insurance/addInsurance/", man, httpListener)
    }
    fun editInsurance(out_insure_no: String,
                      order_code: String,
                      accident_addr: String,
                      accident_desc: String,
                      accident_img_arr: String,
                      out_insure_name: String,
                      out_insure_phone: String,
                      driver_card_hash: String,
                      consumer_phone: String,
                      consumer_img_hash: String,
                      time_stamp: String){

        // Identical to addInsurance except that out_insure_no leads the body. insuranceDetail
        // sends only that key.
        val  man= FormBody.Builder()
                .add("out_insure_no",out_insure_no)
                .add("order_code",order_code)
                .add("accident_addr",accident_addr)
                .add("accident_desc",accident_desc)
                .add("accident_img_arr",accident_img_arr)
                .add("out_insure_name",out_insure_name)
                .add("out_insure_phone",out_insure_phone)
                .add("driver_card_hash",driver_card_hash)
                .add("consumer_phone",consumer_phone)
                .add("consumer_img_hash",consumer_img_hash)
                .add("time_stamp",time_stamp)
                .build()

        httpUtils.doPost("https://driver.api.example/Insurance/editInsurance/", man, httpListener)
    }

    fun insuranceDetail(out_insure_no: String){

        val  man= FormBody.Builder()
                .add("out_insure_no",out_insure_no)
                .build()

        httpUtils.doPost("https://driver.api.example/Insurance/insuranceDetail/", man, httpListener)
    }


    //获取邀请奖励任务配置
    fun getRecruitConf(){
        httpUtils.doPost("https://driver.api.example/recruit/getRecruitConf/", null, httpListener)
    }

    //获取本月奖励情况
    fun getMyRewardResult(month: String){
        // month is the only field and is forwarded as text.
        val  man= FormBody.Builder()
                .add("month",month)
                .build()
        httpUtils.doPost("https://driver.api.example/recruit/getMyRewardResult/", man, httpListener)
    }

    //获取邀请列表
    fun getRecruitDriverList(page:Int,limit: String){
        // page is converted from Int in the same way as in the other paged lists.
        val  man= FormBody.Builder()
                .add("page",page.toString())
                .add("limit",limit)
                .build()
        httpUtils.doPost("https://driver.api.example/recruit/getRecruitDriverList/", man, httpListener)
    }

    //宣传任务
    //加载列表
    fun promotionList(page:Int,limit: String){
        val  man= FormBody.Builder()
                .add("page",page.toString())
                .add("limit",limit)
                .build()
        httpUtils.doPost("https://driver.api.example/offlinepromotion/promotionList/", man, httpListener)
    }
    //任务详情
    fun getPromotionTaskDetail(task_code: String){
        // getPromotionTaskDetail and joinPromotionTask send the same task_code field to different
        // endpoints.
        val  man= FormBody.Builder()
                .add("task_code",task_code)
                .build()
        httpUtils.doPost("https://driver.api.example/offlinepromotion/getPromotionTaskDetail/", man, httpListener)
    }

    //参与任务
    fun joinPromotionTask(task_code: String){
        val  man= FormBody.Builder()
                .add("task_code",task_code)
                .build()
        httpUtils.doPost("https://driver.api.example/offlinepromotion/joinPromotionTask/", man, httpListener)
    }

    //上传图片
    fun promotionSignUploadImg(task_code: String,hash:String){
        // The hash argument is sent under the key img_hash, after task_code.
        val  man= FormBody.Builder()
                .add("task_code",task_code)
                .add("img_hash",hash)
                .build()
        httpUtils.doPost("https://driver.api.example/offlinepromotion/promotionSignUploadImg/", man, httpListener)
    }

    //再次上传
    fun movePromotionSignImg(sign_code: String){
        // Identifies by sign_code rather than task_code.
        val  man= FormBody.Builder()
                .add("sign_code",sign_code)
                .build()
        httpUtils.doPost("https://driver.api.example/offlinepromotion/movePromotionSignImg/", man, httpListener)
    }

    //是否可转单
    fun isDriverTransferOrder(){
        httpUtils.doPost("https://driver.api.example/order/isDriverTransferOrder", null, httpListener)
    }
    //有优惠券查询

    fun getCoupon(order_mode_code:String,order_code:String) {
        // status is always sent as "1"; only order_mode_code and order_code come from the caller.
        val orderUnionCScanB= FormBody.Builder()
                .add("order_mode_code",order_mode_code)
                .add("order_code",order_code)
                .add("status","1")
                .build()
        httpUtils.doPost("https://driver.api.example/order/getCoupon", orderUnionCScanB, httpListener)
    }
    //积分记录接口
    fun  driverIntegrateRecordList(page:Int,limit: String,mode:String,time:String){
        // page is converted from Int; mode and time are forwarded as text after limit.
        val  man= FormBody.Builder()
                .add("page",page.toString())
                .add("limit",limit)
                .add("mode",mode)
                .add("time",time)
                .build()

        httpUtils.doPost("https://driver.api.example/integral/driverIntegrateRecordList", man, httpListener)
    }


    //兑换积分商品

    fun exchangeGoods(integral_goods_code:String){
        // Sends the same integral_goods_code field as IntegralGoodsInfo, and nothing here requires
        // that method to run first.
        val  man= FormBody.Builder()
                .add("integral_goods_code",integral_goods_code)
                .build()
        httpUtils.doPost("https://driver.api.example/integral/exchangeGoods", man, httpListener)
    }


    //获取积分商城商品详情

    fun IntegralGoodsInfo(integral_goods_code:String){
        val  man= FormBody.Builder()
                .add("integral_goods_code",integral_goods_code)
                .build()
        httpUtils.doPost("https://driver.api.example/integral/IntegralGoodsInfo", man, httpListener)
    }



    fun getOrderStatus(order_code: String) {
        // Goes to the normal host with order_code; getOrderDetail sends the same key to the driver
        // host.
        val orderCheck= FormBody.Builder()
                .add("order_code",order_code)
                .build()
        httpUtils.doPost("https://normal.api.example/order/getOrderStatus", orderCheck, httpListener)
    }

    //积分系统，任务
    fun taskList(){
        httpUtils.doPost("https://driver.api.example/integral/taskList", null, httpListener)
    }
    //获取签到配置

    fun signinSet(){
        httpUtils.doPost("https://driver.api.example/integral/signinSet", null, httpListener)
    }


    //看广告增加积分

    fun seeVideoCallBack(){
        // Sends no body, so the request itself reports nothing about the advert that was watched.
        httpUtils.doPost("https://driver.api.example/integral/seeVideoCallBack", null, httpListener)
    }


    //获取可兑换列表

    fun getIntegrateGoods(){
        httpUtils.doPost("https://driver.api.example/integral/getIntegrateGoods", null, httpListener)
    }

    //华为云录制相关

    fun getRecordingHuaWeiAuth(){
        httpUtils.doPost("https://driver.api.example/recording/HuaWeiAuth", null, httpListener)
    }

    fun hwysUpdataImage(file: File, token: String){
        // No endpoint is given here: doHWFilePost receives only the file and the token, so the
        // target is chosen inside HttpUtils.
        httpUtils.doHWFilePost(file,token, httpListener)
    }

    fun hwliveFaceImage(token: String, jsonstr: JSONObject){
        // The JSONObject is handed over as an object, not as form fields; turning it into a
        // request body is left to doHWimgFilePost.
        httpUtils.doHWimgFilePost(token,jsonstr, httpListener)
    }

    //获取录制授权设置
    fun hwRecordingAuthSet(){
        httpUtils.doPost("https://driver.api.example/recording/authSet", null, httpListener)
    }

    //合同相关
    //查询合同状态
    fun getContractStatus(){
        // The four contract status and launch calls take no arguments and send null bodies.
        httpUtils.doPost("https://driver.api.example//contract/contractStatus", null, httpListener)
    }
    //查询请求授权状态
    fun getContractAuthStatus(){
        httpUtils.doPost("https://driver.api.example//contract/authStatus", null, httpListener)
    }
    //请求授权
    fun postAuthLaunch(){
        httpUtils.doPost("https://driver.api.example//contract/authLaunch", null, httpListener)
    }
    //合同拉起
    fun contractLaunch(){
        httpUtils.doPost("https://driver.api.example//contract/contractLaunch", null, httpListener)
    }

    //历史合同
    fun contractList(page: String,limit: String){
        // page and limit are strings here, so no Int conversion happens.
        val body = FormBody.Builder()
                .add("page",page)
                .add("limit",limit)
                .build()
        httpUtils.doPost("https://driver.api.example//contract/contractList", body, httpListener)
    }

    //合同详情
    fun contractDetail(driver_contract_code: String){
        // driver_contract_code is the only field sent.
        val body = FormBody.Builder()
                .add("driver_contract_code",driver_contract_code)
                .build()
        httpUtils.doPost("https://driver.api.example//contract/contractDetail", body, httpListener)
    }
}
