/*
 * Holds the app's screen route paths as compile-time string constants, so callers name a page
 * instead of repeating its path string. Every value except PATH has the form "/segment/Name", and
 * related pages often share the first segment, for example "/driver/", "/order/" or "/promotion/".
 * All path values are distinct, so no two names lead to the same page.
 */
package com.Renvivex.JZDJDriver.V3.common

/**
 * As an object with only const members it keeps no state, and each constant is inlined where it is
 * read, so a changed value takes effect only where that code is recompiled.
 */
object ArouterConfig {
    /**
     * Unlike every other value here, PATH has no leading slash and no second segment, so it is not
     * in route form.
     */
    const val PATH = "path"

    /*主页*/
    const val APP = "/app/MainAty"

    /*登录*/
    const val LOGIN = "/login/LoginAty"

    /*注册*/
    const val REGIST = "/regist/RegistAty"

    /*首页-热门地点*/
    const val HOT_LIST = "/hot/HotAty"

    /*查看合同*/
    const val CONTRACT_LOG = "/order/ContractLogAty"
    /*化妆品-查看合同-*/
    const val CONTRACT_DET = "/order/ContractDETAty"

    /**
     * Shares the "/order/" first segment with the two contract pages above and with the order log,
     * ranking and statistics pages below.
     */
    const val CONTRACT_WEB = "/order/ContractWEBAty"

    /*纯H5页面 路由*/
    const val SHARE_URL = "/share/ShareUrl"

    /*升级为区域专家*/
    const val SING_DRIVER = "/upgrade/UpgradeAty"

    /*发布信息*/
    const val CREATEORDER = "/create/CreateOrderAty"

    /*路径规划页面*/
    const val ROUTESEARCH = "/routesearch/RouteSearchAty"

    /*车贷*/
    const val ADD_INSURANCE = "/driver/insuranceAty"

    /**
     * Sits under "/driver/" like ADD_INSURANCE, PROCESSING_RESULT and several verification pages.
     */
    const val PLATE_SUBMIT = "/driver/plateSubmitAty"

    /*违章处理结果*/
    const val PROCESSING_RESULT = "/driver/processingResultsAty"

    /*车牌凭证扫码*/
    const val UPLOAD_CODE = "/upload/uploadAty"

    /*实名认证*/
    const val AUTHENTICATION = "/driver/hwAuthentication"

    /*车主认证*/
    const val DRIVER_RECRUIT = "/driver/driverRecruitAty"

    /*驾校*/
    const val DRIVER_DAN = "/driver/driverDanAty"

    /*意见反馈和运营商招募*/
    const val DRIVER_MODE = "/driver/driverModeAty"

    /*实名认证资料提交*/
    const val COMPLETEDATA = "/data/AddDriverVerifyDataAty"

    /*金程-实名认证资料提交*/
    const val JIN_CHENG_COMPLETE_VERIFY = "/data/JinChengCompleteVerifyDataAty"

    //实名资料补全
    const val COMPLETE_VERIFY = "/data/CompleteVerifyDataAty"

    /*编辑实名认证资料*/
    const val EDIT_DRIVER_VERIFY = "/data/editDriverVerifyDataAty"

    /*忘记密码*/
    const val CHANGE_PWD = "/change/ChangeAty"

    /*消息*/
    const val MESSAGE = "/message/MessageAty"

    /*消息详情*/
    const val MESSAGE_DETAILS = "/messagedetails/MessageDetailsAty"

    /*公告*/
    const val NOTICE = "/notice/NoticeAty"

    /*公告详情*/
    const val NOTICEDETAILS = "/noticeDetails/NoticeDetailsAty"


    /*待完成订单*/
    const val ALREADY_ORDER = "/already_order/AlreadyOrderAty"

    /*已取消订单*/
    const val CANCLE_ORDER = "/cancle_order/CancleOrderAty"

    /*我的*/
    const val MY = "/my/MyAty"

    /*我的-推广*/
    const val PROMOTION = "/promotion/PromotionAty"

    /*我的-推广-去推广*/
    const val PROMOTION_GO = "/promotion/PromotionGoAty"

    /*设置*/
    const val SETTING = "/setting/SettingAty"

    /*设置-更换手机号*/
    const val CHANGE_PHONE_ONE = "/chang/ChangePhoneOne"

    /*设置-更换手机号*/
    const val CHANGE_PHONE_TWO = "/chang/ChangePhoneTwo"

    /*绑定银行卡 wallet_bank */
    const val BIND_BANK = "/bind_bank/BindBankAty"

    /*我的订单*/
    const val MYORDER = "/myorder/MyOrderAty"

    /*我的订单-详情*/
    const val MYORDERDETAILS = "/myorder/MyOrderDetailsAty"

    /*我的*/
    const val ACCOUNT = "/account/AccountAty"

    /*二维码*/
    const val FINISH_QRCODE_ATY = "/qrCode/FinishQrcodeAty"

    /*规划路线*/
    const val NAVIGATIONLIKE = "/navigationlike/NavigationLikeAty"

    /*我的-评价*/
    const val EVALUATE = "/evaluate/EvaluateAty"

    /*验车*/
    const val INSPECT_ORDER = "/inspect_order/InspectAty"

    /*我的-优选头像*/
    const val DRIVER_OPTIMAL = "/driver/DriverOptimalAty"
    /**
     * Although it is placed under the optimal-avatar comment, this path uses the "/promotion/"
     * segment it shares with PROMOTION and PROMOTION_GO.
     */
    const val PROMOTION_DETAILS = "/promotion/PromotionDetailsAty"

    /*我的-关于我们*/
    const val ABOUTUS = "/aboutus/AboutUsAty"
    /*广告商*/
    const val ADVERT_REPORT = "/adver/AdvertReportAty"
    /**
     * Pairs with ADVERT_REPORT under the same "/adver/" segment.
     */
    const val ADVERT_DETAILS = "/adver/AdvertDetailsAty"
    /*运贴党*/
    const val DRIVER_PARTY = "/driver/DriverPartyAty"
    /**
     * Details page for DRIVER_PARTY, kept in the same "/driver/" segment.
     */
    const val DRIVER_PARTY_DETAILS = "/driver/DriverPartyDetailsAty"
    /**
     * Also under "/driver/", so the segment alone does not set the party pages apart from the
     * other driver pages.
     */
    const val DRIVER_PARTY_GET_MONEY = "/driver/DriverPartyGetMoneyAty"


    /*注册-充值*/
    const val WALLET = "/wallet/WalletAty"
    /**
     * The wallet pages below WALLET each use their own first segment rather than "/wallet/".
     */
    const val WALLET_RECHARGE ="/recharge/RechargeAty"
    /**
     * Its "/deposit/" segment is also used by DEPOSIT_RECORD and DEPOSIT_THIRD_RECORD further
     * down.
     */
    const val WALLET_DEPOSIT ="/deposit/DepositAty"
    const val MY_BANK ="/mybank/MyBankAty"
    /**
     * The last segment here starts in lowercase, so it must be matched exactly as written.
     */
    const val BILL ="/bill/billAty"

    /*订单-查看订单流转*/
    const val ORDER_LOG = "/order/OrderLogAty"
    /*订单审核进度*/
    const val AUDIT_SCHEDULE = "/audit/auditSchedule"

    /*订单-司机排名*/
    const val ORDER_RANKING = "/order/RankingAty"
    /*订单-订单统计*/
    const val ORDERSTATISTICS = "/order/OrderStatisticsAty"

    /*定点上下班*/
    const val PARENT_STATUS = "/parent/ParentOrderAty"

    /*线下押车记录*/
    const val DEPOSIT_RECORD = "/deposit/DepositRecordAty"

    /**第三方押车记录 */
    const val DEPOSIT_THIRD_RECORD = "/deposit/ThirdDepositRecordAty"

    /*实时路况上传*/
    const val RIDE_NAVIGATION =  "/navigation/rideNavigationPathAty"

    /*巡航导航*/
    const val CRUISE_NAVIGATION = "/navigation/cruiseAty"

    /**货运路径规划*/
    const val DRIVER_NAVIGATION = "/navigation/driverNavigationAty"

    /**我的-数据统计 -> 在线时长*/
    const val ONLINE_TIME = "/online/DriverTimeAty"
}
