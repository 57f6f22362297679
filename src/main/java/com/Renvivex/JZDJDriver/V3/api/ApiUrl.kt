/*
 * Collects the client's server and web-page addresses as compile-time string constants in one
 * object. Most are made by joining a path onto one of three bases: WEB_URL for web pages, BASE_URL
 * for the driver API and NORMAL for the shared API. A few stand alone, namely the scan-code page,
 * the image address and the WebSocket address. Entries ending in "?" or "=" expect the caller to
 * append query text, entries ending in "/" take a further path segment, and the rest are used as
 * they are. The object holds no state and needs no call order, because every value is fixed when
 * the code is compiled.
 */
package com.Renvivex.JZDJDriver.V3.api

/**
 * Every member is a const val, so the compiler copies each string into the code that uses it and
 * folds "base + path" into one literal. After changing a value, rebuild every module that reads
 * it, or old copies stay in use. Being constant also lets these values serve as annotation
 * arguments.
 */
object ApiUrl {
    /**
     * A compile-time Int constant that none of the addresses in this object use.
     */
    const val MTYPE = 0
    /**
     * Everything after the "#" is a URL fragment, so the page paths joined onto this base, and any
     * query text added after their "?", stay in the client's fragment. The browser does not send
     * them to the server as a request path. For example, LAW_STATMENT becomes this base followed
     * by "lawstatment/lawstatment?", ready for "key=value" pairs.
     */
    const val WEB_URL = "https://h5.v3.ridehail.example/#/pages/"


    //支付宝扫码地址
    const val ZFB_CODE_URL = "https://autolife.v3.ridehail.example/driverQrcode?"
    //法律声明
    const val LAW_STATMENT =
        WEB_URL + "lawstatment/lawstatment?"

    //问题反馈
    const val BUG_UPDATE =
        WEB_URL + "feedBack/feedBack?"

    //联系我们
    const val CONTACT_WE =
        WEB_URL + "contactWe/contactWe?"

    //关于我们
    const val ABOUT_US =
        WEB_URL + "aboutUs/aboutUsSecondEdition?"

    //取消规则说明
    const val CANCEL_RULE_SORDER =
        WEB_URL + "cancelRulesorder/cancelRulesorder?"

    //订单规则说明
    const val ORDER_MODE =
        WEB_URL + "modeInfo/modeInfo?"
    /**
     * Unlike most WEB_URL pages this one has no trailing "?", so a caller adding parameters must
     * insert "?" itself.
     */
    const val ORDER_ROB_CENTER_RULE = WEB_URL + "Order-grabbing/Order-grabbing"//抢单大厅规则界面
    /**
     * Ends in "?" like the other invite pages, so callers append query pairs directly.
     */
    const val INVITEDRIVER =
        WEB_URL + "inviteDriver/demo?"

    //注册
    const val REGISTER =
        WEB_URL + "register/register?"

    //招商
    const val INVESTMENT =
        WEB_URL + "attract/merchants?"

    //邀请司机
    const val MAIN_INVITE =
        WEB_URL + "driverInvitation/driverInvitation-driver?"

    //邀请用户
    const val MAIN_INVITE_WECHET =
        WEB_URL + "driverInvitation/driverInvitation-consumer?"

    //保险免责声明
    const val MAIN_LIABILITU =
        WEB_URL + "register/Disclaimer"

    //保单信息
    const val MAIN_INSURANCE = WEB_URL + "register/insurance"

    //用户协议
    const val AGREEMENT = WEB_URL + "register/legal"
    /**
     * Like AGREEMENT above, this ends without "?" and is opened as a fixed page path.
     */
    const val PRIVACCY = WEB_URL + "register/privacy"

    //投诉举报的应用场景
    const val REPORT_URL = WEB_URL + "report/reportLoading"

    /**
     * Has no trailing "?", so any query text needs its own leading "?".
     */
    const val DRIVER_CLASS = WEB_URL + "employ/Employ"

    //司机荣誉等级规则
    const val DRIVER_DAN = WEB_URL + "driver/getDan?"

    /**
     * Differs from BUG_UPDATE only in the letter case of its page path, so the two constants are
     * distinct strings pointing at separately written routes.
     */
    const val FEED_BACK = WEB_URL + "Feedback/Feedback?"

    //待雇人群
    const val DRIVER_HIRING = WEB_URL + "Hiringdriver/Hiringdriver?"

    //司机基础URL
    const val BASE_URL = "https://driver.v3.ridehail.example/"

    //公用基础URL
    const val NORMAL = "https://normal.v3.ridehail.example/"

    //音译接口
    const val GET_VOICE = BASE_URL + "thirkvoice/getVoiceText/"

    //获取车辆信息
    const val GET_CAR_MESSAGE = BASE_URL + "order/getCarMessage"

    /**
     * Built on NORMAL, the shared host, while the neighbouring coupon and car-message calls use
     * BASE_URL.
     */
    const val HAS_PREFERENTIAL = NORMAL + "card/getEnableCard"

    //查询优惠券
    const val GET_COUPON = BASE_URL + "order/getCoupon"

    //是否隐藏订单排行
    const val HIDE_ORDER_RANK = BASE_URL + "conf/getHiddenOrderRank"

    //检查升级
    const val GET_UPDATE_INFO = NORMAL + "app/getUpdateInfo"

    //行程覆盖物热力图
    const val GET_HOT = BASE_URL + "map/heatMap"

    //获取七牛的token
    const val GET_QNTOKEN = NORMAL + "qiniu/getToken"
    /**
     * Sits on NORMAL under the same path prefix as GET_QNTOKEN just above, while the verify and
     * order image submits go to BASE_URL.
     */
    const val UP_LOAD = NORMAL + "qiniu/upload"

    //登陆接口
    const val LOGIN = BASE_URL + "welcome/loginSubmit"

    //支付宝认证获取user-id
    const val USER_ID_BY_ALI = BASE_URL + "welcome/userIdByAli"

    //是否有钱包消息
    const val IS_CLIENT_MSG = BASE_URL + "mine/isWalletMsg"

    //是否开启招商
    const val IS_ATTRACT_INVESTMENT = NORMAL + "system/isAttractInvestment"

    //城市配置
    const val CITY_CONFIG = BASE_URL + "home/cityConfig"

    //司机钱包
    const val DRIVER_WALLET = BASE_URL + "wallet/getDriverWallet"

    //获取城市标签
    const val GET_CITY_TAG = NORMAL + "system/getCityTag"

    //验证原手机号
    const val VAIL_OLD_PHONE = BASE_URL + "mine/validationOldPhone"

    //修改司机信息
    const val EDIT_DRIVER_SUBMIT = BASE_URL + "mine/editDriverSubmit"

    //提交司机认证
    const val ADD_DRIVER_VERIFY_SUBMIT = BASE_URL + "verify/addDriverVerifySubmit"

    /**
     * Edit counterpart of ADD_DRIVER_VERIFY_SUBMIT, under the same "verify/" prefix on BASE_URL.
     */
    const val EDIT_DRIVER_VERIFY_SUBMIT = BASE_URL + "verify/editDriverVerifySubmit"

    //修改认证图片
    const val EDIT_DRIVER_VERIFY_IMG_SUBMIT = BASE_URL + "verify/editDriverImgSubmit"

    /**
     * Resolves to a "verify/" submit path on BASE_URL, next to EDIT_DRIVER_VERIFY_IMG_SUBMIT.
     */
    const val GET_COLLECTION_IMG = BASE_URL + "verify/editCollectionImgSubmit"

    /**
     * Driver API path under "mine/", used without a trailing separator.
     */
    const val DRIVER_IMAGE = BASE_URL + "mine/driverImg"

    /**
     * Driver API path under "mine/", with no query or path suffix.
     */
    const val GET_QRCODE = BASE_URL + "mine/getScanOrderQrcode"

    /**
     * Pairs with IS_End_CAR_PHOTOGRAPH on the next entry, and both paths end in "New".
     */
    const val IS_CAR_PHOTOGRAPH = BASE_URL + "mine/isCarPhotographNew"

    /**
     * End-of-trip counterpart of IS_CAR_PHOTOGRAPH, under the same "mine/" prefix.
     */
    const val IS_End_CAR_PHOTOGRAPH = BASE_URL + "mine/isEndCarPhotographNew"

    //手机号码修改
    const val EDIT_PHONE_SUBMIT = BASE_URL + "mine/editPhoneSubmit"

    //修改密码
    const val CHANGE_PWD = BASE_URL + "mine/editPasswordSubmit"

    //修改银行卡
    const val EDIT_BANK_CARD_SUBMIT = BASE_URL + "bankCard/editBankCardSubmit"

    //获取司机的银行卡列表
    const val DRIVER_BANK_CARD = BASE_URL + "mine/getDriverBankCard"

    /**
     * Driver API path under "mine/", next to the bank-card lookups.
     */
    const val GET_CONF_ALI_FUND_PAY = BASE_URL + "mine/getConfAliFundPay"

    //修改司机端的保险余额
    const val EDIT_BALANCE_INSURANCE_SUBMIT = BASE_URL + "mine/editBalanceInsuranceSubmit"

    /**
     * Its path segment starts with a capital letter, unlike SAVE_TIME_SYNC below, so copy it
     * exactly when building requests by hand.
     */
    const val OPEN_TIME_SYNC = BASE_URL + "mine/OpenTimeSync"

    /**
     * Companion of OPEN_TIME_SYNC under the same "mine/" prefix.
     */
    const val SAVE_TIME_SYNC = BASE_URL + "mine/saveTimeSync"

    //获取司机积分
    const val GET_DRIVER_POINTS = BASE_URL + "mine/getDriverPoints"

    //保险列表
    const val INSURANCE_LIST = BASE_URL + "insurance/insuranceList"

    /**
     * Driver API path under "mine/", with no trailing separator.
     */
    const val TOKENDETAILS = BASE_URL + "mine/tokenDetails"

    /**
     * Sits under "cash/", while the cash lists and cash submit further down use "wallet/".
     */
    const val DRIVER_CASH = BASE_URL + "cash/getDriverCash"

    //司机签约价格
    const val DRIVER_SIGNING_PRICE = BASE_URL + "signing/driverSigningPrice"

    //司机签约提交
    const val DRIVER_SIGNING_SUBMIT = BASE_URL + "signing/driverSigningSubmit"

    //签约优惠列表
    const val SIGNING_PREFEREN_TIAL_LISTS = BASE_URL + "signing/signingPreferentialLists"

    //订单模式列表
    const val ORDER_MODE_LISTS = BASE_URL + "order/orderModeLists"

    //解绑
    const val UNBINDING_SUBMIT = NORMAL + "system/unbindingSubmit"

    //余额充值
    const val RECHARGE_BALANCE = BASE_URL + "mine/rechargeBalance"

    /**
     * Sits under the "cash/" prefix shared with DRIVER_CASH and GONG_MALL_SIGN.
     */
    const val ADD_MEMBER = BASE_URL + "cash/addMember"

    //发送消息
    const val SEND_WALLET_MESSAGE = BASE_URL + "mine/sendWalletMsg"

    //积分商品信息
    const val IntegralGoodsInfo = BASE_URL + "integral/IntegralGoodsInfo"

    //司机认证详情
    const val DRIVER_VERIFY_DETAILS = BASE_URL + "verify/getDriverVerifyDetails"

    /**
     * The only path here starting "driver/signing/". The other signing calls use the bare
     * "signing/" prefix.
     */
    const val DRIVER_SIGN_BY_ZERO = BASE_URL + "driver/signing/driverNewSigningByZero"

    /**
     * Driver API path under "mine/".
     */
    const val CMBC_STATUS = BASE_URL + "mine/getCMBCStatus"

    //发送验证码
    const val GET_CODE = NORMAL + "msg/sendMsg"

    //隐藏司机年度报告
    const val SHOW_REPORT = BASE_URL + "annualreport/hideDriverAnnualReport"

    //邀请码开启状态
    const val IS_SHOW_INVITE = BASE_URL + "Invitecode/getInviteOpenStatus/"

    //提现到支付宝
    const val DRIVER_CASH_2ALI_SUBMIT = BASE_URL + "mine/driverCash2AliSubmit"

    //充值保险
    const val RECHARGE_INSURANCE = BASE_URL + "mine/rechargeInsurance"

    //我的招募奖励
    const val DRIVER_RECRUIT = BASE_URL + "recruit/getMyRewardResult/"

    //公告详情
    const val NOTICEDETAILS = BASE_URL + "notice/getNoticeDetails"

    //邀请码信息
    const val GET_INVITE_INFO = BASE_URL + "Invitecode/getInviteCodeInfo/"

    //保险详情
    const val INSURANCE_DETAIL = BASE_URL + "Insurance/insuranceDetail/"

    //添加保险
    const val ADD_INSURANCE = BASE_URL + "Insurance/addInsurance/"

    //修改保险
    const val EDIT_INSURANCE = BASE_URL + "Insurance/editInsurance/"

    //保险订单列表
    const val INSURANCE_ORDER = BASE_URL + "Insurance/orderLists/"

    //是否司机转单
    const val IS_DRIVER_TRANSFER = BASE_URL + "order/isDriverTransferOrder"

    //公告列表
    const val ARTICLE_LISTS = BASE_URL + "notice/noticeLists"

    /**
     * Lives under "notice/" next to ARTICLE_LISTS, and is a separate path from NOTICEDETAILS and
     * NOTICEDETAILS_NEW.
     */
    const val CHECK_NOTICE = BASE_URL + "notice/newCheckSeeNotice"

    //获取司机信息
    const val DRIVER_TIME = BASE_URL + "driver_online/driverDetail"

    //修改司机状态
    const val DRIVER_STATUS = BASE_URL + "driver_online/driverStatusAfterChoosePay"

    //包月签约优惠列表
    const val SIGN_DRIVER_MONTH_LIST = BASE_URL + "signing/signingMonthPreferentialLists"

    //获取银行卡列表
    const val BANK_CARD_LIST = BASE_URL + "bankcard/bankCardLists"

    //新增银行卡
    const val ADD_BANK_CARD_SUBMIT = BASE_URL + "bankcard/addBankCardSubmit"

    //城市详情
    const val CITY_RAIL = NORMAL + "city/getCityDetails"

    //系统通知消息接口
    const val PUSH_LIST = BASE_URL + "push/pushLists"

    //新系统公告详情接口
    const val NOTICEDETAILS_NEW = BASE_URL + "notice/announcementNotice"

    //支付宝图片地址
    const val BANK_IMG = "https://apimg.alipay.com/combo.png?d=cashier&t="

    //查看订单信息
    const val GETORDERDETAILS = BASE_URL + "order/getDriverOrderDetails"

    //订单模式信息
    const val ORDER_MODE_NEW = NORMAL + "order/orderModeInfoNew"

    //订单列表
    const val ORDER_LIST = BASE_URL + "order/orderLists"

    //新订单消息
    const val NEW_ORDER_MSG = BASE_URL + "order/newOrderMsg"

    //订单录音提交
    const val ORDER_RECORDING_SUBMIT = BASE_URL + "order/orderRecordingsubmit"

    //验车订单接口
    const val ORDER_INSPECT_LISTS = BASE_URL + "order/inspectionorderLists"

    //订单评价列表
    const val ORDER_ASSESS_LISTS = BASE_URL + "order/orderAssessLists"

    //抢单记录
    const val ORDERLOG = BASE_URL + "order/orderRobLists"

    /**
     * Another "order/" path on BASE_URL. Compare GETORDERCOUNTSTATISTICS and
     * DRIVER_ORDER_COUNT_LISTS, which are separate paths.
     */
    const val GET_ORDER_COUNT = BASE_URL + "order/getOrderCountSubmit"

    //抢单池
    const val ORDER_ROB_POOL = BASE_URL + "order/orderRobPool"

    //订单统计
    const val GETORDERCOUNTSTATISTICS = BASE_URL + "order/getOrderCountStatistics"

    //订单标签列表
    const val LABEL_LISTS = BASE_URL + "order/labelLists"

    //上传订单图片
    const val EDIT_ORDER_IMG_SUBMIT = BASE_URL + "order/editOrderImgSubmit"

    //上传结束订单图片
    const val EDIT_END_ORDER_IMG_SUBMIT = BASE_URL + "order/editEndOrderImgSubmit"

    //扫码支付
    const val ORDER_UNION_SCAN = BASE_URL + "wallet/orderUnionCScanB"

    /**
     * Listing path under "wallet/", while ADD_DRIVER_CASH_SUBMIT below writes to the same prefix.
     */
    const val DRIVER_CASH_LISTS = BASE_URL + "wallet/driverCashLists"

    //账单记录
    const val DRIVER_RECORD_LISTS = BASE_URL + "wallet/driverRecordLists"

    /**
     * Goes to the shared NORMAL host under "msg/", beside GET_CODE. The two are different paths,
     * so the register flow and the general code flow call different endpoints.
     */
    const val GET_REGISTER_CODE = NORMAL + "msg/registerSendMsg"

    //司机提现
    const val ADD_DRIVER_CASH_SUBMIT = BASE_URL + "wallet/driverCashSubmit"

    //WebSocket 地址
    const val WS = "wss://socket.v3.ridehail.example:9505?"

    //注册司机账号
    const val DRIVER_ACCOUNT_SUBMIT = BASE_URL + "welcome/registerDriverAccountSubmit";

    //退出
    const val OUT_LOGIN = BASE_URL + "welcome/logoutsubmit";

    //招募司机列表
    const val DRIVER_RECRUIT_LIST = BASE_URL + "recruit/getRecruitDriverList/"

    //招募配置
    const val DRIVER_RECRUIT_CONF = BASE_URL + "recruit/getRecruitConf/"

    //积分兑换商品
    const val exchangeGoods = BASE_URL + "integral/exchangeGoods"

    //用户连续签到设置
    const val SIGNINSET = BASE_URL + "integral/signinSet"

    /**
     * One of the "integral/" paths on BASE_URL.
     */
    const val TASKlIST = BASE_URL + "integral/taskList"

    /**
     * Another "integral/" path, ending in "CallBack".
     */
    const val SEEVIDEO = BASE_URL + "integral/seeVideoCallBack"

    /**
     * Separate from CHECK_SEND_CODE and GET_SEND_CODE further down, which use different paths.
     */
    const val IS_CHECK_SEND_CODE = BASE_URL + "order/isCheckSendCode"

    /**
     * From here to CHECK_PAY_CHANNEL, entries on NORMAL and BASE_URL are mixed, so check the base
     * before moving one.
     */
    const val CONSUMER_INFO = NORMAL + "order/consumerInfo"
    /**
     * Shared-host "order/" path.
     */
    const val CHECK_COMPANY_SUBMIT = NORMAL + "order/checkCompanySubmit"
    /**
     * Shared-host "order/" path, named in lower camel case like the later integral and contract
     * entries.
     */
    const val getOrderStatus = NORMAL + "order/getOrderStatus"
    /**
     * Shared-host "city/" path, beside CITY_RAIL, which also lives under "city/".
     */
    const val GET_CITY_LISTS = NORMAL + "city/getCityLists"
    /**
     * Driver API path, and one of two entries under the "Jin_Cheng/" prefix.
     */
    const val CHECK_SIGN_JIN_CHENG = BASE_URL + "Jin_Cheng/checkSingByJinCheng"
    /**
     * Second entry under the "Jin_Cheng/" prefix on BASE_URL.
     */
    const val GET_JIN_CHENG_DRIVER_VERIFY = BASE_URL + "Jin_Cheng/getDriverVerify"
    /**
     * Shared-host "order/" submit path.
     */
    const val CHECK_JIUZHOUBI_SUBMIT = NORMAL + "order/checkCoinSubmit"
    /**
     * Shared-host "order/" submit path. The path text is kept exactly as the server route spells
     * it.
     */
    const val LEGWORK_REFUND_MONEY_SUBMIT = NORMAL + "order/legworkRefundMoenySubmit"
    /**
     * Shared-host "order/" path.
     */
    const val ESTIMATED_PRICE = NORMAL + "order/estimatedPrice"
    /**
     * Shared-host "driver/" path.
     */
    const val DRIVER_CARD_MODE = NORMAL + "driver/getDriverCardMode"
    /**
     * Opposite of UNBINDING_SUBMIT, and on the same NORMAL "system/" prefix.
     */
    const val BINDING_SUBMIT = NORMAL + "system/bindingSubmit"
    /**
     * Shared-host "order/" path.
     */
    const val CHECK_PAY_CHANNEL = NORMAL + "order/checkPayChannel"

    //合作半径
    const val PARTENRRADIUS =
        BASE_URL + "conf/partnerRadius"

    //上传验车订单图片
    const val EDIT_INSPECT_ORDER_IMG_SUBMIT = BASE_URL + "order/editInspectionOrderImgSubmit"

    //推广列表
    const val PROMOTION_LIST = BASE_URL + "offlinepromotion/promotionList/"
    
    //报名推广任务
    const val PROMOTION_TASK = BASE_URL + "offlinepromotion/joinPromotionTask/"
    
    //推广任务详情查询
    const val PROMOTION_DETAIL = BASE_URL + "offlinepromotion/getPromotionTaskDetail/"
    
    //图片上传
    const val PROMOTION_UPLOAD_IMG = BASE_URL + "offlinepromotion/promotionSignUploadImg/"
    
    //图片删除
    const val PROMOTION_DELETE_IMG = BASE_URL + "offlinepromotion/movePromotionSignImg/"

    /**
     * Driver-API "order/" path, separate from GET_ORDER_COUNT and GETORDERCOUNTSTATISTICS.
     */
    const val DRIVER_ORDER_COUNT_LISTS = BASE_URL + "order/driverOrderCountLists"
    //排单记录
    const val DRIVER_PRIORITY_LIST = BASE_URL + "priority/priorityRecordLists"
    //修改优先状态
    const val PRIORITY_STATUS = BASE_URL + "priority/changeStatus"
    //修改司机配置
    const val DRIVER_PRE_LISTEN_CHANGE = BASE_URL + "home/changeConf"
    //获取司机配置
    const val DRIVER_PRE_LISTEN_GET = BASE_URL + "home/getDriverConf"

    /**
     * Lives under "legwork/", unlike the "order/" send-code checks.
     */
    const val GET_SEND_CODE = BASE_URL + "legwork/getSendCode"

    /**
     * Under "signing/", next to SIGN_DRIVER_DAY and the month-money call.
     */
    const val SIGN_DRIVER_TYPE = BASE_URL + "signing/getSignType"

    //包月签约金额
    const val GET_SIGNING_DRIVER_MONTH_MONEY = BASE_URL + "signing/getsigningDriverMonthMoney"

    //司机大厅筛选条件的选择
    const val DRIVER_OUT_LABEL_LISTS = BASE_URL + "mine/labelLists"

    /**
     * First of three "promote/" entries, covering the list, the details and the submit.
     */
    const val PROMOTE = BASE_URL + "promote/driverPromoteConfLists"

    /**
     * Details call in the "promote/" group.
     */
    const val PROMOTE_DETAILS = BASE_URL + "promote/getDriverPromoteConfDetails"

    /**
     * Submit call in the "promote/" group.
     */
    const val ADD_PROMOTE_SUBMIT = BASE_URL + "promote/addPromoteSubmit"

    //是否可使用线下卡
    const val IS_CHECK_USE_CARD = BASE_URL + "offlinecard/isCheckUseOfflineCard"

    //线下卡信息
    const val GET_OFFLINE_CARD_INFO = BASE_URL + "offlinecard/getOfflineCardInfo"

    /**
     * Under the "cash/" prefix on BASE_URL.
     */
    const val GONG_MALL_SIGN = BASE_URL + "cash/gongMallSignContract"

    /**
     * List call for the "ipc_shopping/" prefix. The next entry fetches details under the same
     * prefix.
     */
    const val IPC_SHOPPING_LISTS = BASE_URL + "ipc_shopping/ipcDriverShoppingLists"
    /**
     * Details call under "ipc_shopping/".
     */
    const val GET_IPC_SHOPPING_DETAILS = BASE_URL + "ipc_shopping/getIpcShoppingDetails"

    //跑腿商品图片提交
    const val GET_RUN_CAMERA = BASE_URL + "legwork/editProductImgSubmit"

    //司机包月签约提交
    const val DRIVER_SIGNING_MONTH_SUBMIT = BASE_URL + "signing/driverSigningMonthSubmit"
    //司机签约
    const val SIGN_SUBMIT = BASE_URL + "signing/driverNewSigningSubmit"
    //司机signing的日期
    const val SIGN_DRIVER_DAY = BASE_URL + "signing/getSignDay"


    /**
     * Under the "integral/" prefix, named in lower camel case.
     */
    const val driverIntegrateRecordList = BASE_URL + "integral/driverIntegrateRecordList"
    /**
     * Another "integral/" path on BASE_URL.
     */
    const val getIntegrateGoods = BASE_URL + "integral/getIntegrateGoods"

    //上传图片
    const val uploadImages = BASE_URL + "tasknew/uploadImages"

    //合同签署
    const val contractLaunch = BASE_URL + "/contract/contractLaunch"
    /**
     * Same "contract/" prefix as contractLaunch. The path literal keeps its leading "/".
     */
    const val contractAuthLaunch = BASE_URL + "/contract/authLaunch"
    /**
     * Status call in the "contract/" group.
     */
    const val contractAuthStatus = BASE_URL + "/contract/authStatus"
    /**
     * List call in the "contract/" group.
     */
    const val contractList = BASE_URL + "/contract/contractList"
    /**
     * Status call in the "contract/" group.
     */
    const val contractStatus = BASE_URL + "/contract/contractStatus"
    /**
     * Details call in the "contract/" group.
     */
    const val contractDetail = BASE_URL + "/contract/contractDetail"
    /**
     * First of two "recording/" paths on BASE_URL.
     */
    const val recordingHuaWeiAuth = BASE_URL + "recording/HuaWeiAuth"
    /**
     * Second "recording/" path on BASE_URL.
     */
    const val recordingAuthSet = BASE_URL + "recording/authSet"

    //奖励列表
    const val DRIVER_GET_MONEY_LIST = BASE_URL + "tasknew/getTaskRewardRecord"
    //任务详情
    const val DRIVER_PARTY_DETAILS = BASE_URL + "tasknew/getDriverTaskDetail"
    //任务列表
    const val DRIVER_PARTY_LIST = BASE_URL + "tasknew/getDriverTaskList"
    //领取任务
    const val DRIVER_GET_PARTY = BASE_URL + "task/driverDrawTask"
    //任务奖励标签
    const val DRIVER_PARTY_TAG = BASE_URL + "tasknew/getTaskRewardTag"

    //保存司机收款码
    const val saveAutolifeDriverQrcode = BASE_URL + "mine/saveAutolifeDriverQrcode"
    //系统时间戳
    const val SYSTEM_TIMES_TAMP = NORMAL + "system/systemTimestamp"
    /**
     * Companion of SYSTEM_TIMES_TAMP on NORMAL's "system/" prefix, but a separate path, so the two
     * are not interchangeable.
     */
    const val SYSTEM_MILLI_TIME_TAMP = NORMAL + "system/systemMillisecond"

    //广告详情
    const val GET_ADVERT_DETAILS = BASE_URL + "advert/getAdvertDetails"
    //预约广告详情
    const val GET_ADVERT_APPOINT_DWTAILS = BASE_URL + "advert/getAdvertAppointDetails"

    //订单模式坐标
    const val FREE_COORDINATE = NORMAL + "order/getOrderModeCoordinate"

    //超速开始/结束
    const val BEGIN_OVER_SPEED = BASE_URL + "overspeed/begin"
    /**
     * Pairs with BEGIN_OVER_SPEED under the same "overspeed/" prefix.
     */
    const val END_OVER_SPEED = BASE_URL + "overspeed/end"
    /**
     * "order/" path, separate from IS_CHECK_SEND_CODE and GET_SEND_CODE.
     */
    const val CHECK_SEND_CODE = BASE_URL + "order/checkSendCode"
    /**
     * Third "overspeed/" path, for the configuration call.
     */
    const val OVER_SPEED_CONFIG = BASE_URL + "overspeed/getConfig"

    //添加通话记录
    const val ADD_RECORD = BASE_URL + "callrecords/addCallRecords/"

    /**
     * The only path under "third_order/", used without a suffix.
     */
    const val DRIVER_AMOUNT = BASE_URL + "third_order/amount"
}
