/*
 * Runs the driver home screen: a map with the driver's marker and service areas, the listen button
 * and status text, and the heat map, merchant and partner toggles. HTTP replies arrive in
 * OnComplete, matched by endpoint key, and socket replies arrive in clientSuccess, matched by
 * ws_mode and status. Each reply updates fields and views and often sends the next request, so a
 * link success chains into driverCheck, driverWorkbench and the ServiceNow queries, whose replies
 * send the relink messages. Listen state is kept in driverListen and errandDriverListen. Location
 * and order codes are kept in the GetInstanceInfo singleton. onCreate defers map and ApiInfo setup
 * to a decor-view post, so aMap and apiInfo exist only after that post runs.
 */
package com.Renvivex.JZDJDriver.V3;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.admobiletop.adsuyi.ad.ADSuyiBannerAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiBannerAdListener;
import cn.jpush.android.api.JPushInterface;

import com.Renvivex.JZDJDriver.V3.adapter.NoticeAdapter;
import com.Renvivex.JZDJDriver.V3.adapter.SimpleAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.aty.map.OrderRobCenterActivity;
import com.Renvivex.JZDJDriver.V3.aty.my.NoticeActivity;
import com.Renvivex.JZDJDriver.V3.aty.my.integral.IntegralGetActivity;
import com.Renvivex.JZDJDriver.V3.aty.my.newversion.AllOrderListActivity;
import com.Renvivex.JZDJDriver.V3.base.ADSuyiDemoConstant;
import com.Renvivex.JZDJDriver.V3.base.BaseApplication;
import com.Renvivex.JZDJDriver.V3.base.BaseNoNetNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.common.CodeCommon;
import com.Renvivex.JZDJDriver.V3.common.Const;
import com.Renvivex.JZDJDriver.V3.common.DeviceUtils;
import com.Renvivex.JZDJDriver.V3.common.GlideEngine;
import com.Renvivex.JZDJDriver.V3.common.ImageUtils;
import com.Renvivex.JZDJDriver.V3.common.PlayerUtils;
import com.Renvivex.JZDJDriver.V3.common.QiniuUploadManager;
import com.Renvivex.JZDJDriver.V3.common.ServerTimeUtils;
import com.Renvivex.JZDJDriver.V3.common.SingleFloatWindow;
import com.Renvivex.JZDJDriver.V3.event.EventCommon;
import com.Renvivex.JZDJDriver.V3.event.EventLatLng;
import com.Renvivex.JZDJDriver.V3.event.EventMessageDialog;
import com.Renvivex.JZDJDriver.V3.inspect.aty.InspectActivity;
import com.Renvivex.JZDJDriver.V3.instance.HeartTimerUtils;
import com.Renvivex.JZDJDriver.V3.json.JsonAdvertAppoint;
import com.Renvivex.JZDJDriver.V3.json.JsonCityRail;
import com.Renvivex.JZDJDriver.V3.json.JsonDriverPoints;
import com.Renvivex.JZDJDriver.V3.json.JsonDriverRelink;
import com.Renvivex.JZDJDriver.V3.json.JsonDriverVerifyDetails;
import com.Renvivex.JZDJDriver.V3.json.JsonErrandOrderDetalis;
import com.Renvivex.JZDJDriver.V3.json.JsonGetHotInfo;
import com.Renvivex.JZDJDriver.V3.json.JsonHuaWeiAuth;
import com.Renvivex.JZDJDriver.V3.json.JsonIpcDetails;
import com.Renvivex.JZDJDriver.V3.json.JsonIpcShooping;
import com.Renvivex.JZDJDriver.V3.json.JsonOrderPrice;
import com.Renvivex.JZDJDriver.V3.json.JsonQrCode;
import com.Renvivex.JZDJDriver.V3.json.JsonRedPacketCome;
import com.Renvivex.JZDJDriver.V3.json.JsonRedPacketInfo;
import com.Renvivex.JZDJDriver.V3.json.JsonRelinkOrderOnWay;
import com.Renvivex.JZDJDriver.V3.json.JsonRobOrder;
import com.Renvivex.JZDJDriver.V3.json.JsonTokenDetails;
import com.Renvivex.JZDJDriver.V3.json.JsonUpdataInfo;
import com.Renvivex.JZDJDriver.V3.json.RecordInfo;
import com.Renvivex.JZDJDriver.V3.json.TaskBean;
import com.Renvivex.JZDJDriver.V3.json.inspect.JsonInspectRelinkInfo;
import com.Renvivex.JZDJDriver.V3.json.run.JsonRunRelinkInfo;
import com.Renvivex.JZDJDriver.V3.overlay.AMapUtil;
import com.Renvivex.JZDJDriver.V3.rxtool.RxActivityTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxAppTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxFileUtils;
import com.Renvivex.JZDJDriver.V3.rxtool.RxLog;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.Renvivex.JZDJDriver.V3.socket.KeepLiveService;
import com.Renvivex.JZDJDriver.V3.socket.SocketIntence;
import com.Renvivex.JZDJDriver.V3.tts.LocationTTSUtils;
import com.Renvivex.JZDJDriver.V3.view.Rotate3dAnimation;
import com.Renvivex.JZDJDriver.V3.view.TriangleDrawable;
import com.Renvivex.JZDJDriver.V3.view.listen.WaveAnimation;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.HeatmapTileProvider;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.bumptech.glide.Glide;
import com.example.slidinguppanel.ScrollableViewHelper;
import com.example.slidinguppanel.SlidingUpPanelLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.window.EasyWindow;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.Notification;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.SPUtils;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.selnevo.easypay.GetInstanceInfo;
import com.zhpan.bannerview.BannerViewPager;
import com.zlw.main.recorderlib.RecordManager;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import update.UpdateAppUtils;

/**
 * This activity receives the banner ad callbacks itself through UnifiedBannerADListener.
 * <p>
 * Main driver screen. It routes every home-page button through shared guards and keeps the
 * show/hide toggles for the workspace panel, earnings, order count, heat map, shop markers and
 * partner view.
 * <p>
 * Main screen. OnComplete sorts every API response by substring match on its key, and each check
 * is an independent if, so a key containing two names runs both branches. A bare return inside a
 * branch also skips every branch after it.
 * <p>
 * 主页面，界面显示，逻辑入口
 * <p>
 * 主界面
 * <p>
 * Listens for location events and shows order, inspection-order and partner UI; the flags and
 * timers below allow only one of each dialog and countdown at a time.
 * <p>
 * Screen that shows the driver's electronic card dialog, lets the driver upload a payment-code
 * image from the gallery, shows the ADSuyi banner and prompts for location permission.
 */
public class MainActivity extends BaseNoNetNoTitleActivity implements UnifiedBannerADListener {

    /**
     * Timing, in milliseconds, for the auto partner interval started in sendDriverTimerControl.
     * The first tick comes 100 ms after the mode turns on and each later tick 10000 ms after the
     * one before, so cityConfig is requested about every ten seconds while the mode stays on.
     */
    private static final int DELAY = 100;
    private static final int PERIOD = 10000;

    @BindView(R.id.map)
    MapView mapView;

    /**
     * Taken from the system service in onCreate. getVibrator uses it without a null check on every
     * grab success, so it has to be assigned before any socket order reply can arrive.
     */
    private Vibrator vibrator;
    private NoticeAdapter noticeAdapter;
    private SimpleAdapter bannerAdapter;
    /**
     * Points for the current heat map. setHotPoint clears and refills this same list on each
     * heatMap reply instead of allocating a new one, so the provider built from it sees only the
     * latest response.
     */
    private List<LatLng> hotList;
    /**
     * Vertices of the last free-area polygon, rebuilt from the city details each time
     * drawFreePolygon runs.
     */
    private List<LatLng> freeLatLngList;
    /**
     * Vertices of the last far-area polygon, rebuilt from the city details each time
     * drawFarPolygon runs.
     */
    private List<LatLng> farLatLngList;
    private CustomDialog noticeDialog;
    private String noticeCode;
    /**
     * The single countdown behind the order-service dialog. startTime builds one only when this is
     * null, and timerCancle cancels it and sets it back to null. So at most one 60-second
     * countdown runs, and an order path must cancel the old one before a new dialog can start its
     * own.
     */
    private CountDownTimer timer;
    private CustomDialog activityDialog;
    /**
     * Banner view currently added to bannerContainer. getBanner keeps it while the position id
     * stays the same; posId records the id it was built for.
     */
    UnifiedBannerView bv;
    String posId;
    /**
     * Banner ad object created by loadBannerAd and released in its own close callback.
     */
    private ADSuyiBannerAd suyiBannerAd;


    /**
     * Holder for both kinds of banner. getBanner adds the unified banner view sized by
     * getUnifiedBannerLayoutParams, and onADReceive makes the container visible once an ad
     * arrives.
     */
    @BindView(R.id.bannerContainer)
    FrameLayout bannerContainer;
    //代驾动态广告栏
    @BindView(R.id.banner)
    BannerViewPager<JsonAdvertAppoint.DataBean> bannerView;
    //标记
    private Marker marker;
    //移动标记
    private Marker my_location_mark;

    /**
     * Sign-in entry. initView loads it as an animated GIF, and the taskList reply hides it when
     * all three task switches are "0".
     */
    @BindView(R.id.main_sign_img)
    ImageView main_sign_img;
    /**
     * Party entry, made visible only when a getDriverTaskList reply reports a count above zero.
     */
    @BindView(R.id.main_party_img)
    ImageView main_party_img;
    /**
     * Notice icon. newCheckSeeNotice switches it to the red background while an unread notice code
     * exists, and the button in the notice dialog switches it back.
     */
    @BindView(R.id.driver_notify_img)
    ImageView driver_notify_img;
    /**
     * Order-arrival icon. It shows the false image while a grab is pending and the true image
     * again after success, failure, error or cancellation.
     */
    @BindView(R.id.main_order_come)
    ImageView main_order_come;
    /**
     * The listen button. Its text also serves as listen state for the whole class: the start_order
     * string means not listening and stop_order means listening or serving. Code compares this
     * text to decide on the ripple, the online clock, the create-order flow and which dialog a tap
     * opens.
     */
    @BindView(R.id.main_order_state)
    TextView main_order_state;
    /**
     * Current place name. driverCheck replies set it from coordinate_name, and throttled location
     * events set it from the AOI or POI text.
     */
    @BindView(R.id.now_address)
    TextView now_address;
    /**
     * Car icon and the status text beside it. Every driverCheck, driverListen, driverRelink and
     * driverServiceNow reply sets the two together.
     */
    @BindView(R.id.account_status)
    ImageView account_status;
    @BindView(R.id.account_status_value)
    TextView account_status_value;
    //动画
    Rotate3dAnimation openAnimation, closeAnimation;
    /**
     * Pivot of the card flip, recomputed from the body size on each startAnimation call. The
     * first-half animations copy it when they are created; the second halves read the current
     * value in their end listeners.
     */
    private int centerX;
    private int centerY;
    /**
     * Camera depth passed to every Rotate3dAnimation of the card flip. duration is the length in
     * milliseconds of each half of the flip.
     */
    private int depthZ = 700;//内容区域
    private int duration = 300;
    /**
     * Direction of the next card flip: true runs the open pair, which shows the back face, and
     * false runs the close pair. startAnimation inverts it after starting either.
     */
    boolean isOpen = true;
    /**
     * True while the workspace panel is hidden. The driver_workspace_img tap shows the panel and
     * the selected icon and clears this flag when it is true, or hides the panel and restores the
     * icon when it is false.
     */
    private boolean isShowWorkSpace = true;
    /**
     * 工作栏进入动画
     */
    private Animation workIn;
    /**
     * 工作栏退出动画
     */
    private Animation workOut;
    /**
     * Workspace bar. The first guide page highlights it, and showWork and dismissWork slide it in
     * and out.
     */
    @BindView(R.id.work_linear)
    ConstraintLayout work_linear;
    /**
     * Online timer text. The online tick and driverWorkbench both write it through
     * setCustomWorkSpaceValue, so the whole-number part is enlarged.
     */
    @BindView(R.id.work_order_time)
    TextView work_order_time;
    /**
     * Today's order count, masked as *** until the eye toggle reveals today_order.
     */
    @BindView(R.id.work_order_num)
    TextView work_order_num;
    @BindView(R.id.work_today_generalize)
    TextView work_today_generalize;
    /**
     * Today's income, masked as *** until the eye toggle reveals today_finish_amount.
     */
    @BindView(R.id.work_today_money)
    TextView work_today_money;
    private boolean isWorkShow = false;
    //工牌
    //工卡号
    private String work_card = null;     //工牌上的logo
    String card_wx_zfb = "0";    //0：也没有传；1：都有；2：微信；3：支付宝；
    /**
     * Merchant detail dialog. While it is non-null a further getIpcShoppingDetails reply shows
     * nothing, and only its close icon sets it back to null, so one detail dialog shows at a time.
     */
    CustomDialog picDialog;
    /**
     * The electronic card dialog, built anew by showElectronicDialog on every driver_licence_img
     * tap.
     */
    CustomDialog electronicDialog;
    /**
     * Views inside the card dialog, kept as fields so a later type-2 getScanOrderQrcode reply can
     * load the image and toggle the upload and delete entries. They stay null until the card
     * dialog has been built once; the reply checks the image view for that.
     */
    ImageView electronic_top_driver_img;
    ImageView zfb_cha;
    LinearLayout code_update;

    /**
     * QR image URLs from getScanOrderQrcode, each with every % replaced by /. The first is stored
     * for qrcode_type "1" and drawn on both card faces. The second is stored for any other type
     * and loaded only into the open dialog.
     */
    String driverQrCardImg = null;
    private String driverQrCardImgZFb = null;

    /**
     * Values from the last type-2 QR reply: whether the upload entry shows, and the image hash
     * whose presence shows the delete icon.
     */
    Boolean show_upload = false;
    String image_hash = "";
    /**
     * Display name from tokenDetails, printed on both faces of the card; while it is blank the
     * card shows the no-name text instead.
     */
    private String driverName = null;
    /**
     * Real name from tokenDetails. The online-time tap does nothing until this is non-blank.
     */
    private String real_name = "";
    /**
     * Head image URL from tokenDetails, loaded into both card faces. A blank value falls back to
     * built-in images.
     */
    private String driverHeadImg = null;
    /**
     * Rejection reason from getDriverVerifyDetails, printed in the review-failed dialog that
     * dataDialog shows for status "2".
     */
    private String verify_remarks = "";
    /**
     * Created once in onCreate with a fixed zone. The uploads in this class go through
     * QiniuUploadManager instead.
     */
    private UploadManager uploadManager;

    /**
     * Shows the capacity alias followed by the city group name in 【】. It is set only when the
     * tokenDetails reply carries both.
     */
    @BindView(R.id.driver_licence_location_tv)
    TextView driver_licence_location_tv;


    @BindView(R.id.driver_name_tv)
    TextView driver_name_tv;
    /**
     * Toggles the workspace panel and is also the circular highlight on the second guide page.
     */
    @BindView(R.id.driver_workspace_img)
    ImageView driver_workspace_img;
    /**
     * Scratch view set while setOrderStatus inflates a marker layout; it points into the most
     * recently inflated marker only.
     */
    private ConstraintLayout container;
    /**
     * Panel shown and hidden by the workspace icon. It starts hidden, which matches
     * isShowWorkSpace starting as true.
     */
    @BindView(R.id.work_space_ll)
    LinearLayout work_space_ll;

    /**
     * Eye icons for the order count and the income. Each driverWorkbench reply resets both to the
     * closed image.
     */
    @BindView(R.id.today_order_img)
    ImageView today_order_img;
    @BindView(R.id.today_money_img)
    ImageView today_money_img;
    /**
     * Whether today's order count or income is revealed. Each driverWorkbench reply sets both back
     * to false and masks the text, so a refresh hides values the driver had opened.
     */
    private boolean isOrderShow = false;
    private boolean isMoneyShow = false;
    /**
     * Raw values for today from driverWorkbench, or a loading text when the server sends blank.
     * The eye toggles format them through setCustomWorkSpaceValue.
     */
    private String today_order = "";   //今日接单数
    private String today_finish_amount = ""; //今日收入
    private final String replaceWord = "***"; // 被取代成的字符串

    /**
     * Head image button that opens the personal page. tokenDetails and onResume load the logo into
     * it when the URL contains http, and the default image otherwise.
     */
    @BindView(R.id.main_message)
    ImageView main_message;

    /**
     * Bottom sheet. onCreate gives it a ScrollableViewHelper to handle the scrolling views inside
     * it.
     */
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout sliding_layout;
    /**
     * Insurance-terms checkbox. While it is unchecked, the listen, grab hall and create-order taps
     * only show a refusal toast.
     */
    @BindView(R.id.main_agree_xy)
    CheckBox main_agree_xy;
    /**
     * Partner button. Its text is either the label or the seconds left from partnerStartTime; its
     * icon and colour show whether the auto mode or the cool-down is active.
     */
    @BindView(R.id.main_partner)
    TextView main_partner;
    /**
     * Heat map toggle, drawn coloured while isHotPointFlag is set.
     */
    @BindView(R.id.main_hot)
    TextView main_hot;
    /**
     * Merchant toggle, drawn coloured while isIpcFlag is set.
     */
    @BindView(R.id.main_ipc)
    TextView main_ipc;
    /**
     * Report entry, shown or hidden by the isShow value in the hideDriverAnnualReport reply.
     */
    @BindView(R.id.report_img)
    ImageView report_img;

    /**
     * app日常更新
     **/
    private EasyWindow myEasyWindow;
    private View floatingView;

    //自动接单数据
    /**
     * 是否开启自动伙伴
     */
    private boolean isOpenAutoPartner = false;       //自动接单开关，false：关闭；true：打开
    /**
     * 判断优享订单
     **/
    boolean optimalOpen = false;                //最优质量单开关，false：关闭；true：打开
    //华为SDK数据
    /**
     * 华为认证数据
     */
    private JsonHuaWeiAuth.DataBean huaWeiAuthData = null;
    /**
     * Partner search radius from partnerRadius, shown in the partner prompt as kilometres. The
     * partner tap writes "5" here when it is still blank.
     */
    private String main_partner_txt = null;
    //为了控制dialog显示,只显示一次
    private boolean dialogFlag = false;      //配置需要刷新配置

    //热点区域
    private boolean isHotPointFlag = false;      //记录当前是否有在请求数据
    //IPS广告
    private boolean isIpcFlag = false;

    /**
     * 是否开启 等于 1 已开启 ，不等于 未开启
     */
    private int driverListen = 0;
    /**
     * This flag and driverListen above are the listen flags sent in every driverListen socket
     * message, as legwork_status and status. driverListen takes the parsed driverCheck status,
     * becomes 1 through checkType when listening starts, and drops to 0 on grabs and on stop. A
     * link success resends the listen message only when either flag is 1.
     */
    private int errandDriverListen = 0;
    /**
     * Driver kind from tokenDetails. The value "1" blocks the grab hall and create-order taps with
     * a rider message; any other value lets them through.
     */
    private String driver_or_legwork = "0";

    /**
     * Hash returned by the image upload, passed on to saveAutolifeDriverQrcode.
     */
    private String up_logo_img_hash = "";
    private ImageView drivers_img;
    /**
     * Which QR image getQrcode asks for, and where the getScanOrderQrcode reply is stored. It
     * starts at "1" and switches to "2" after a saveAutolifeDriverQrcode reply; from then on
     * tokenDetails also requests type 2.
     */
    String qrcode_type = "1";
    /**
     * Tells apart the two getToken uses in OnComplete. uploadQiniu sets it before asking for a
     * permanent token, so that reply uploads the picked image. The recording listener clears it
     * before asking for a temporary token, so that reply uploads every recording file.
     */
    private Boolean isUpImg = false;

    /**
     * 营销数据上传
     **/
    //定时任务，请求倒计时
    private final int MAINWHAT = 198;
    /**
     * Time, in milliseconds, of the last confirmed manual partner view. It is zero before the
     * first one, which lets the first tap pass the cool-down.
     */
    private long lastClickTime;

    /**
     * IPC
     **/
    private int ipcShoopingCount = 0;
    private Boolean kmIpcBol = true;
    /**
     * Merchant markers added by addIpcMarker. The main_ipc off tap removes each of them from the
     * map.
     */
    private List<Marker> ipcMarkList = new ArrayList<>();

    /**
     * Set once the sign-up reminder from getDriverPoints has shown. Nothing here clears it, so the
     * reminder shows at most once per activity instance, even after it is closed.
     */
    private boolean isActivityDialog = false;
    private boolean isNotice = false;
    /**
     * Set when the driver taps the locate button; the next successful driverCheck clears it.
     */
    private boolean isClickCheck = false;

    /**
     * 订单详情
     **/
    private String start_name = null;
    /**
     * Order details filled by the grab-success and inspection-reconnect socket branches, and read
     * by showOrderServer and driverInspectRelinkClick. Each new order overwrites only the fields
     * it carries and leaves the others as earlier orders set them.
     */
    private String open_name = null;
    private String order_source = null;
    private String plate = null;
    private String consumer_phone = null;
    private String orderCount = null;
    private String consumer_name = null;
    private String end_name = null;
    private String mode_name = null;
    private String remarks = null;
    private String order_mode_code = null;
    private String consumerVip = null;
    /**
     * Extra order-mode text. When it is set, showOrderServer prints it after the mode name and
     * then clears it.
     */
    private String alias = null;
    private String order_times = null;
    /**
     * Surcharge of a grabbed order. A blank value or "0" hides the surcharge row in the service
     * dialog.
     */
    private String dynamic_markup_amount = null;
    private String order_model = null;
    private String platform = null;
    private String arriveTimeBean = null;
    /**
     * Step from the last relink reply. A value of "orderFinish" makes the driverRelink branch ask
     * for the order price.
     */
    private String step = null;

    /**
     * Fare breakdown from an orderPrice reply, which is requested when a relink finds the order at
     * orderFinish.
     */
    private String starting_amount;
    private String duration_amount;
    private String order_equity;
    private String distance_amount;
    private String wait_amount;
    private String far_area_amount;
    private String amount;

    /**
     * Distance parts of the same orderPrice reply.
     */
    private String on_way_distance;
    private String free_area_distance;
    private String un_free_area_distance;
    private String out_time_free_area_distance;

    /**
     * Duration parts of the same orderPrice reply.
     */
    private String on_way_duration;
    private String free_area_duration;
    private String wait_duration;

    /**
     * 订单起终点经纬度及起终点距离
     */
    private double start_lat;
    /**
     * Order coordinates in degrees. end_distance is the straight-line distance from start to end
     * in metres; showOrderServer leaves the distance text empty when it is 0.
     */
    private double start_lng;
    private double end_lat;
    private double end_lng;
    private double end_distance;
    /**
     * True while the generic socket error dialog is open, so a burst of errors shows one dialog.
     * The dialog's button clears the flag.
     */
    private boolean isdialogShow = false;

    /**
     * Legwork order from the last driverLegworkServiceNow reply, replaced on every reply.
     */
    private JsonRunRelinkInfo.OrderDetailsBean orderDetailsBean = null;

    /**
     * Order-service dialog; non-null means it is showing. showOrderServer builds one only when
     * this is null. Grab failure, cancellation, completion, the go-to-service button and the
     * countdown end each dismiss it and set it back to null.
     */
    private CustomDialog order_designate_customDialog;
    /**
     * Inspection grab dialog. showInspectOrderDialog replaces any open one, and the inspection
     * grab reply or its error closes it.
     */
    CustomDialog inspectOrderCustomDialog = null;
    /**
     * Views of the order-service dialog, assigned when its body is bound.
     */
    private TextView order_server_end_address;
    private TextView order_server_end_expect;
    private TextView order_server_go_server;
    private TextView order_server_platform;
    private TextView order_server_start_address;
    private TextView order_server_start_expect;
    private TextView order_server_step;
    private TextView order_status_tv;
    private TextView driver_status_txt;

    /**
     * 初始化自定义覆盖物
     **/
    private MarkerOptions markerOptions = new MarkerOptions();
    /**
     * Icon built by the latest setOrderStatus call. Each driverPartner reply recycles it before
     * drawing new markers.
     */
    private BitmapDescriptor bitmapDescriptor = null;
    /**
     * Status badge backgrounds indexed by the status argument of setOrderStatus, 0 to 8, built on
     * first use.
     */
    private int[] colorValue = null;


    //点击marker
    AMap.OnInfoWindowClickListener markerInfoListener = new AMap.OnInfoWindowClickListener() {
        // Only partner markers with a phone get a title; setOrderStatus builds it as the name, a
        // full-width colon and the phone, so the part after the last colon is the number. A title
        // without that colon gives lastIndexOf -1, and substring(0) then passes the whole title. A
        // marker without a title passes null.
        @Override
        public void onInfoWindowClick(Marker marker) {

            // The part of the marker title after its last "：" separator is passed to the dialer
            // as the number.
            String title = marker.getTitle();
            RxTool.dial(MainActivity.this, title == null ? null : title.substring(title.lastIndexOf("：") + 1));
        }
    };

    /**
     * Partner markers from the latest driverPartner reply. Each reply removes and destroys them
     * before redrawing; resetHotAndPartner and the partner error branch clear them too.
     */
    private List<Marker> markerList = new ArrayList<>();
    /**
     * Wake lock used only inside turnOnScreen, to light the screen.
     */
    private PowerManager mPowerManager;
    private PowerManager.WakeLock mWakeLock;
    /**
     * Subscription of the auto partner interval. disposableDriverTime and onDestroy dispose it.
     */
    private Disposable mDisposable;


    /**
     * Removes the listening ripple circle drawn by WaveAnimation. It is called whenever the state
     * leaves listening and on every grab.
     */
    private void stopRipple() {
        WaveAnimation.INSTANCE.removeCircle();
    }

    /**
     * Copies location, accuracy, GPS fields, heartbeat mode and current order codes from the
     * shared singleton into the bundle, so onRestoreInstanceState can hand them back to a
     * recreated process. The map view saves its own state into the same bundle.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putDouble("static_lat", GetInstanceInfo.getInstance().locationLat);
        outState.putDouble("static_lng", GetInstanceInfo.getInstance().locationLng);
        outState.putString("static_heart_mode", GetInstanceInfo.getInstance().heat_beat_mode);
        outState.putString("static_legwork_order_code", GetInstanceInfo.getInstance().legwork_order_code);
        outState.putString("static_order_code", GetInstanceInfo.getInstance().order_code);
        outState.putFloat("static_accuracy", GetInstanceInfo.getInstance().accuracy);
        outState.putInt("static_GPS", GetInstanceInfo.getInstance().GPS);
        outState.putInt("static_fd_return", GetInstanceInfo.getInstance().fd_return);
        outState.putInt("static_locationType", GetInstanceInfo.getInstance().locationType);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * Writes the saved values back into the singleton. The keys must match the ones in
     * onSaveInstanceState. A missing key reads back as 0 for numbers and null for strings.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        GetInstanceInfo.getInstance().locationLat = savedInstanceState.getDouble("static_lat");
        GetInstanceInfo.getInstance().locationLng = savedInstanceState.getDouble("static_lng");
        GetInstanceInfo.getInstance().heat_beat_mode = savedInstanceState.getString("static_heart_mode");
        GetInstanceInfo.getInstance().legwork_order_code = savedInstanceState.getString("static_legwork_order_code");
        GetInstanceInfo.getInstance().order_code = savedInstanceState.getString("static_order_code");
        GetInstanceInfo.getInstance().accuracy = savedInstanceState.getFloat("static_accuracy");
        GetInstanceInfo.getInstance().GPS = savedInstanceState.getInt("static_GPS");
        GetInstanceInfo.getInstance().fd_return = savedInstanceState.getInt("static_fd_return");
        GetInstanceInfo.getInstance().locationType = savedInstanceState.getInt("static_locationType");
    }

    /**
     * 页内局部变量
     **/
    private int netError = 0;
    /**
     * Set while the user drags the map, so location updates stop recentring the camera. getLatLng
     * clears it on its next handled update, and the recentre taps clear it directly.
     */
    private boolean isMoveLocation = false;
    /**
     * Throttle counter for location events. getLatLng acts only when the counter is a multiple of
     * 3 and increments it on every event, so starting from 1 the 3rd, 6th and 9th events are
     * handled. A drag resets it to 1, which restarts the count.
     */
    private int locationBack = 1;
    /**
     * Last camera centre set by initMap.
     */
    private LatLng latLng;
    private final long COUNTDOWN = 1000;

    /**
     * 初始化地图
     **/
    private void initMap() {
        //定位相关
        if (GetInstanceInfo.getInstance().locationLat != 0 && GetInstanceInfo.getInstance().locationLng != 0) {
            // Skips the camera move while either coordinate is still 0, the value before any fix
            // has been stored. Zoom 15.5 is also used by the heat-map off tap and the locate tap.
            latLng = new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.5f));
        }
    }


    /**
     * 在线计时消息处理
     */
    private Handler onlineHandler = new Handler() {
        // Each message with code 198 (MAINWHAT) adds one second to onlineTime and redraws the
        // timer text. setOnlineTime posts one message per second from a Timer thread. This handler
        // was created on the main thread, so the views are updated there.
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            if (msg.what == MAINWHAT) {
                onlineTime++;
                String time1 = AMapUtil.mainGetTime(onlineTime);
                setCustomWorkSpaceValue(time1, work_order_time);
            }
        }
    };

    /**
     * 请求接口相关
     **/
    private void initRequest() {
        // Starts the independent startup requests; each reply comes back through OnComplete and is
        // matched by its key. showContent calls this method again, which repeats every request.
        apiInfo.getUpdateInfo();   //是否强更
        apiInfo.partnerRadius();   //听单半径
        apiInfo.showReportBtn();   //是否显示手机采集
        apiInfo.getAdvertAppointDetails("driver_index_bottom"); //首页底部广告
        apiInfo.getCityDetails();         //下载业务域json
        apiInfo.driverPartyLists(1, "10");
        apiInfo.cityConfig();
        showProgressDialog("获取数据中...", false, MainActivity.this);
        apiInfo.getRecordingHuaWeiAuth();

    }

    /**
     * 新手引导
     **/
    private void showNewGuide() {
        // Shows the two guide pages at most once per install, counted under the label "one";
        // closing the last page requests token details. The "guide" preference is also written
        // right away, so the check later in onCreate already finds it and requests token details
        // on the first run as well.
        NewbieGuide.with(MainActivity.this)
                .setShowCounts(1)//展示次数
                .setLabel("one")
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(work_linear)
                        .setLayoutRes(R.layout.view_guide_one, R.id.guide_one_tv)
                        .setEverywhereCancelable(false)
                )
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(driver_workspace_img, HighLight.Shape.CIRCLE)
                        .setLayoutRes(R.layout.view_guide_two, R.id.guide_two_tv)
                        .setEverywhereCancelable(false)
                )
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        apiInfo.requestTokenDetails();
                        RxSPTool.putString(MainActivity.this, "guide", "guide");
                    }
                })
                .show();

        RxSPTool.putString(MainActivity.this, "guide", "guide");
    }


    /**
     * 定时任务，定时
     */
    private CountDownTimer partnerTimer;
    /*工作模式开启--计时时间*/
    private Timer onlineTimer;
    /**
     * Timer and task of the online clock. Both being non-null means the clock runs, and
     * setOnlineTime starts one only when both are null.
     */
    private TimerTask onlineTask;
    /**
     * Wall-clock times bracketing the systemMillisecond request. ServerTimeUtils uses them
     * together with the server timestamp to derive the server time and the network time.
     */
    private long endTime;
    private long startTime;

    /**
     * 服务器返回的听单半径
     **/
    /**
     * 阶级
     */
    private int eight = 0;
    /**
     * Partner filter switches loaded from preferences by getParentStatus on create and on resume.
     * A value of 1 lets partners in the matching state appear: one to three cover server_status 0
     * with status 0, 1 and 3, and four to nine cover server_status 1 to 6.
     */
    private int nine = 0;
    private int one = 0;
    private int two = 0;
    private int three = 0;
    private int four = 0;
    private int five = 0;
    private int six = 0;
    private int seven = 0;
    /**
     * Service area outlines from getCityDetails, kept between replies. A reply without far-area
     * data therefore redraws the earlier far list.
     */
    private List<JsonCityRail.DataBean.FreeAreaCoordinateArrayBean> freeList;
    private List<JsonCityRail.DataBean.FarAreaCoordinateArrayBean> farList;
    /**
     * Heat map overlay, removed when the heat toggle turns off or when resetHotAndPartner runs.
     */
    private TileOverlay tileOverlay;

    /**
     * Scratch view from the older marker layout in setOrderStatus.
     */
    private TextView name_txt;
    /**
     * Last merchant marker added; ipcMarkList holds all of them.
     */
    private Marker ipcMarker;

    /**
     * Seconds online today. driverWorkbench loads it, the online tick advances it, and
     * destoryOnlineTime resets it to 0.
     */
    private int onlineTime;            //在线听单时长
    /**
     * Stop-listening dialog. While it is non-null, showStopListenDialog shows nothing; both of its
     * buttons set it back to null.
     */
    private CustomDialog stopListenDialog;

    //红包
    private List<Marker> redPacketsList = new ArrayList<>();
    /**
     * While true, incoming red-packet notices are ignored.
     */
    //true不弹窗 false 弹窗
    private boolean isRedPacketFlag = false;
    /**
     * Red packet dialog. showRedPacketComeDialog dismisses a showing one before building the next.
     */
    private CustomDialog redPacketDialog = null;

    //period 1：IPC商家，获取商家详情；2：定位奖励，通过socket领取
    private AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        // Routes marker taps by period. Period 1 marks merchants from addIpcMarker and fetches
        // their details; period 2 marks red packets from showRedPacket and asks the socket to
        // claim one. In both cases the snippet carries the code. Other markers, such as partners
        // and the driver's own, do nothing here. Returning false keeps the map's default tap
        // handling.
        @Override
        public boolean onMarkerClick(Marker marker) {
            marker.hideInfoWindow();
            int period = marker.getPeriod();
            if (period == 1) {
                showProgressDialog("获取商家数据...", true, MainActivity.this);
                apiInfo.getIpcShoppingDetails(marker.getSnippet());
            } else if (period == 2) {
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"getPositioningReward\",\"lat\":"
                        + GetInstanceInfo.getInstance().locationLat + ",\"lng\":"
                        + GetInstanceInfo.getInstance().locationLng + ",\"positioning_reward_code\":\""
                        + marker.getSnippet() + "\" }");
            }
            return false;
        }
    };

    /**
     * Cached token details, read in onResume to reload the head image.
     */
    private JsonTokenDetails.DataBean dataBean;
    private LinearLayout dynamic_markup_amount_ll;
    private TextView dynamic_markup_amount_tv;
    /**
     * Path of the image picked for upload. The getToken branch uploads it while isUpImg is true
     * and the path is non-blank.
     */
    private String currentPath = "";

    /**
     * Taps on the bound views arrive here. The switch below matches each view by its R.id, so a
     * view must be listed in both places to react.
     */
    @OnClick({2131234043, 2131233627, 2131233628, 2131232538, 2131231396, 2131234046, 2131231376, 2131231367,
            2131233019, 2131232528, 2131232525, 2131232527, 2131232533, 2131232720, 2131234047, 2131234042, 2131232526,
            2131232537, 2131232524, 2131232539, 2131232523, 2131232535, 2131232540})
    public void onViewClicked(View view) {

        // Each case goes on only when isFastClick is false and locationDialog is true.
        // Order-related cases also call dataDialog and signDialog, which show their own dialog and
        // return true when the driver may not proceed. Because && short-circuits, signDialog runs
        // only after dataDialog has passed, so at most one blocking dialog appears.
        switch (view.getId()) {
            case R.id.main_message://通知信息
                if (!isFastClick()) {
                    if (locationDialog()) {
                        ARouter.getInstance().build("/my/MyAty").navigation();
                    }
                }
                break;

            // Opens the notice list with request code 0. onActivityResult only acts on this result
            // when its result code is 99 or 88.
            case R.id.driver_notify_img://群公告
                if (!isFastClick()) {
                    if (locationDialog()) {
                        startActivityForResult(new Intent(this, NoticeActivity.class), 0);
                    }
                }
                break;

            case R.id.driver_workspace_img://我的工作
                if (!isFastClick()) {
                    if (locationDialog()) {
                        Drawable drawable;
                        if (isShowWorkSpace) {
                            work_space_ll.setVisibility(View.VISIBLE);
                            isShowWorkSpace = false;
                            drawable = ContextCompat.getDrawable(this, R.mipmap.ic_driver_workspace_select);
                        } else {
                            work_space_ll.setVisibility(View.GONE);
                            isShowWorkSpace = true;
                            drawable = ContextCompat.getDrawable(this, R.mipmap.ic_driver_workspace);
                        }
                        driver_workspace_img.setBackground(drawable);
                    }
                }
                break;

            // Opens the online-time page only after tokenDetails has filled real_name; before that
            // the tap does nothing.
            case R.id.work_order_time://时间

                if (!isFastClick()) {
                    if (!RxTool.isNullString(real_name)) {
                        if (locationDialog()) {
                            ARouter.getInstance().build("/online/DriverTimeAty")
                                    .withString("driverName", real_name)
                                    .navigation();
                        }
                    }
                }
                break;
            case R.id.work_today_generalize://推广

                //跳转推广页面
                if (!isFastClick() && !dataDialog() && !signDialog()) {
                    if (locationDialog()) {
                        ARouter.getInstance().build("/driver/PromotionAty").navigation();
                    }
                }
                break;
            case R.id.report_img://举报地点
                if (!isFastClick()) {
                    if (locationDialog()) {
                        ARouter.getInstance().build("/adver/AdvertReportAty")
                                .withString("banner_url", "https://h5.app-host.example/#/pages/report/reportLoading")
                                .navigation();
                    }
                }
                break;
            // Opens the listen flow. showListenDialog, called with an empty priority record,
            // offers the start-mode dialog, or the stop dialog when the driver is already
            // listening. A socket whose client exists but is closed stops the tap with a toast; a
            // null client falls through to the dialog.
            case R.id.main_order_state://听单界面
                if (main_agree_xy.isChecked()) {
                    if (!isFastClick() && !dataDialog() && !signDialog()) {
                        if (locationDialog()) {
                            if (SocketIntence.getInstance() != null && SocketIntence.getInstance().client != null && !SocketIntence.getInstance().client.isOpen()) {
                                RxToast.error("服务器开小差了，请稍后重试");
                                return;
                            }
                            showListenDialog("");
                        }
                    }
                } else {
                    RxToast.error("请阅读并同意保险责任及赔付标准及免责条款");
                }
                break;

            // Grab hall. Riders (driver_or_legwork "1") are refused before the guards run.
            case R.id.main_order_center://抢单大厅
                if (main_agree_xy.isChecked()) {
                    if ("1".equals(driver_or_legwork)) {
                        RxToast.error("骑手无法进入抢单大厅");
                        return;
                    }
                    if (!isFastClick() && !dataDialog() && !signDialog()) {
                        if (locationDialog()) {
                            startActivity(new Intent(this, OrderRobCenterActivity.class));
                        }
                    }
                } else {
                    RxToast.error("请阅读并同意保险责任及赔付标准及免责条款");
                }
                break;

            // Create order. While the button does not show the start label the driver is
            // listening, so the tap first asks through dialog type 7; the handler for that type in
            // onDialogOk stops listening and opens the page with is_listen. Otherwise the page
            // opens directly with the current listen flags.
            case R.id.main_create_order://创建订单
                if (main_agree_xy.isChecked()) {
                    if ("1".equals(driver_or_legwork)) {
                        RxToast.error("骑手无法自创订单");
                        return;
                    }
                    if (!isFastClick() && !dataDialog() && !signDialog()) {
                        if (locationDialog()) {
                            if (SocketIntence.getInstance() != null && SocketIntence.getInstance().client != null && !SocketIntence.getInstance().client.isOpen()) {
                                RxToast.error("服务器开小差了，请稍后重试");
                                return;
                            }
                            if (!getResources().getString(R.string.start_order).equals(main_order_state.getText().toString().trim())) {
                                showMyDialog("进入创单页面, 您将停止听单, 离开后继续听单", "确定", "取消", MainActivity.this, 7);
                                return;
                            }
                            stopListenDialog = null;
                            ARouter.getInstance().build("/create/CreateOrderAty")
                                    .withInt("is_server_status", driverListen)
                                    .withInt("isErrand", errandDriverListen)
                                    .navigation();
                        }
                    }
                } else {
                    RxToast.error("请阅读并同意保险责任及赔付标准及免责条款");
                }
                break;

            case R.id.main_insurance_agreement://保险条款
                if (!isFastClick()) {
                    if (locationDialog()) {
                        ARouter.getInstance().build("/share/ShareUrl")
                                .withString("title", "保险责任及赔付标准")
                                .withString("url", "https://h5.app-host.example/#/pages/register/insurance")
                                .navigation();
                    }
                }

                break;
            case R.id.main_liability:
                if (!isFastClick()) {
                    if (locationDialog()) {
                        ARouter.getInstance().build("/share/ShareUrl")
                                .withString("title", "免责条款")
                                .withString("url", "https://h5.app-host.example/#/pages/register/Disclaimer")
                                .navigation();
                    }
                }

                break;
            // Partner view. When the auto_partner preference is "1", the tap turns the 10-second
            // interval on or off. Otherwise it offers one lookup after a five-second cool-down,
            // and confirming recentres the map and sends driverPartner.
            case R.id.main_partner:
                if (!isFastClick() && !dataDialog() && !signDialog()) {
                    if (locationDialog()) {
                        if (RxSPTool.getString(MainActivity.this, "auto_partner").equals("1")) {
                            if (RxTool.isNullString(main_partner_txt)) {
                                main_partner_txt = "5";
                            }
                            if (!isOpenAutoPartner) {
                                sendDriverTimerControl();
                            } else {
                                disposableDriverTime();
                            }
                        } else {
                            long curClickTime = System.currentTimeMillis();
                            // Cool-down in whole seconds. A tap 2300 ms after the last view gives
                            // |2-5| = 3, and the toast asks the driver to wait 3 seconds. From
                            // 5000 ms on the result is 0 and the tap passes, as does any gap of
                            // 6000 ms or more.
                            if (curClickTime - lastClickTime < 6000 && Math.abs((curClickTime - lastClickTime) / 1000 - 5) != 0) {
                                RxToast.error("请" + Math.abs((curClickTime - lastClickTime) / 1000 - 5) + "秒后可再次使用伙伴");
                                return;
                            }
                            try {
                                if (RxTool.isNullString(main_partner_txt)) {
                                    main_partner_txt = "5";
                                }
                                CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                                    @Override
                                    public void onBind(CustomDialog dialog, View v) {
                                        TextView tv_content = v.findViewById(R.id.tv_content);
                                        tv_content.setText("每5秒可查看一次周围" + main_partner_txt + "公里的伙伴，是否查看");
                                        v.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (!isFastClick()) {
                                                    dialog.doDismiss();
                                                }
                                            }
                                        });
                                        v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                isMoveLocation = false;
                                                aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng)));
                                                // The cool-down starts only when the driver
                                                // confirms, and it uses the time of the tap that
                                                // opened the dialog.
                                                lastClickTime = curClickTime;
                                                sendDriverControl();
                                                dialog.doDismiss();
                                            }
                                        });

                                    }
                                }).setCancelable(false).setAlign(BaseDialog.ALIGN.DEFAULT).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
                break;

            // Heat map toggle. Turning it on only sends the request; the heatMap reply sets the
            // icon, the flag and the overlay, and leaves them off when the list is empty. Turning
            // it off removes the overlay and zooms back to 15.5.
            case R.id.main_hot://热力
                if (!dataDialog() && !isFastClick() && !signDialog()) {
                    if (locationDialog()) {
                        if (!isHotPointFlag) {
                            RxToast.error("打开热力");
                            apiInfo.getHot();
                        } else {
                            RxToast.error("关闭热力");
                            isHotPointFlag = false;
                            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_heating);
                            main_hot.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                            main_hot.setTextColor(ContextCompat.getColor(this, R.color.black));
                            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng), 15.5f));
                            if (tileOverlay != null) {
                                tileOverlay.remove();
                            }
                        }
                    }
                }
                break;
            // Locate button. The explanation notice shows only when permission is missing, and the
            // permission request runs in either case. Once both location permissions are granted,
            // the map recentres and driverCheck refreshes the status text.
            case R.id.now_address_check://定位
                if (!isFastClick()) {
                    if (locationDialog()) {
                        if (!XXPermissions.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            Notification.mode = Notification.Mode.FLOATING_WINDOW;
                            Notification.show(this, "位置信息使用说明", "获取您的准确位置以显示您的当前位置", Notification.DURATION_TIME.LONG);
                        }
                        XXPermissions.with(this)
                                .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        if (all) {
                                            isMoveLocation = false;
                                            isClickCheck = true;
                                            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng), 15.5f));
                                            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverCheck\"}");
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        RxToast.error("请前往设置界面开启定位权限～");
                                    }
                                });

                    }
                }
                break;
            // Merchant toggle. Turning it on asks for up to "10" merchants near the driver, and
            // the ipcDriverShoppingLists reply draws them. Turning it off removes the markers and
            // restores the icon.
            case R.id.main_ipc://商城
                if (!isFastClick() && !dataDialog() && !signDialog()) {
                    if (locationDialog()) {
                        if (!isIpcFlag) {
                            if ("KUNMING".equals(RxSPTool.getString(MainActivity.this, "city_tag"))) {
                                apiInfo.ipcShoppingLists(String.valueOf(GetInstanceInfo.getInstance().locationLat), String.valueOf(GetInstanceInfo.getInstance().locationLng), "10");
                            } else {
                                apiInfo.ipcShoppingLists(String.valueOf(GetInstanceInfo.getInstance().locationLat), String.valueOf(GetInstanceInfo.getInstance().locationLng), "10");
                            }
                        } else {
                            if (ipcMarkList != null && ipcMarkList.size() > 0) {
                                for (Marker marker : ipcMarkList) {
                                    if (marker != null) {
                                        marker.remove();
                                        marker.destroy();
                                    }
                                }
                            }
                            isIpcFlag = false;
                            Drawable drawable = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_ipc);
                            main_ipc.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                            main_ipc.setTextColor(ContextCompat.getColor(this, R.color.black));
                        }
                    }
                }
                break;
            // Opens the same promotion page as work_today_generalize, behind the same guards.
            case R.id.main_promotion:
                //跳转推广页面
                if (!isFastClick() && !dataDialog() && !signDialog()) {
                    if (locationDialog()) {
                        ARouter.getInstance().build("/driver/PromotionAty").navigation();
                    }
                }
                break;

            case R.id.main_sign_img://签到
                if (!isFastClick()) {
                    if (locationDialog()) {
                        startActivity(new Intent(this, IntegralGetActivity.class));
                    }
                }
                break;

            // Each eye toggle either reveals the stored value through setCustomWorkSpaceValue or
            // masks it as ***, and the icon follows the state.
            case R.id.today_money_img://总收入查看(眼睛)
                if (!isFastClick()) {
                    if (locationDialog()) {
                        if (isMoneyShow) {
                            today_money_img.setImageResource(R.mipmap.ic_nomal_eye_close);
                            work_today_money.setText("***");
                            isMoneyShow = false;
                        } else {
                            today_money_img.setImageResource(R.mipmap.ic_nomal_eye_open);
                            setCustomWorkSpaceValue(today_finish_amount, work_today_money);
                            isMoneyShow = true;
                        }
                    }
                }
                break;
            case R.id.today_order_img://总单数查看(眼睛)
                if (!isFastClick()) {
                    if (locationDialog()) {
                        if (isOrderShow) {
                            today_order_img.setImageResource(R.mipmap.ic_nomal_eye_close);
                            work_order_num.setText("***");
                            isOrderShow = false;
                        } else {
                            today_order_img.setImageResource(R.mipmap.ic_nomal_eye_open);
                            setCustomWorkSpaceValue(today_order, work_order_num);
                            isOrderShow = true;
                        }
                    }
                }

                break;
            case R.id.main_party_img:
                if (!isFastClick()) {
                    if (locationDialog()) {
                        ARouter.getInstance().build("/driver/DriverPartyAty").navigation();
                    }
                }
                break;
            // Opens the electronic card dialog, built from the tokenDetails and QR fields.
            case R.id.driver_licence_img://电子执照
                if (!isFastClick()) {
                    if (locationDialog()) {
                        showElectronicDialog();
                    }
                }
                break;
        }
    }

    /**
     * Turns the auto partner mode on: highlights the button, recentres the map and starts an
     * RxJava interval on the io scheduler, observed on the main thread. Each tick asks for
     * cityConfig, and that reply sends a driverPartner lookup while both the server switch and the
     * preference are "1". The markers are therefore refreshed through the socket, not from here.
     * The incremented tick value is never read.
     */
    private void sendDriverTimerControl() {
        isOpenAutoPartner = true;
        Drawable drawable = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_driver_parent_true);
        main_partner.setText("伙伴");
        main_partner.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        main_partner.setTextColor(ContextCompat.getColor(this, R.color.colorBase));
        isMoveLocation = false;
        aMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng)));
        // Refresh the city config every 10 seconds while the auto partner view is on
        mDisposable = Observable.interval(DELAY, PERIOD, TimeUnit.MILLISECONDS)
                .map(aLong -> ++aLong)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    apiInfo.cityConfig();
                });
    }

    /**
     * Packs the step, coordinates, contact and remarks of the reconnected inspection order into a
     * nested bundle under the key inspect_relink_order, then opens InspectActivity with isRelink
     * true. The fields come from the last driverInspectionServiceNow reply.
     */
    private void driverInspectRelinkClick(String step) {
        Intent intent = new Intent(MainActivity.this, InspectActivity.class);
        Bundle b = new Bundle();
        b.putString("step", step);
        b.putBoolean("isRelink", true);
        b.putString("start_name", start_name);
        b.putDouble("start_lat", start_lat);
        b.putDouble("start_lng", start_lng);
        b.putDouble("end_lat", end_lat);
        b.putDouble("end_lng", end_lng);
        b.putString("consumer_phone", consumer_phone);
        b.putString("order_count", orderCount);
        b.putString("consumer_name", consumer_name);
        b.putString("end_name", end_name);
        b.putString("remarks", remarks);
        b.putString("consumerVip", consumerVip);
        intent.putExtra("inspect_relink_order", b);
        startActivity(intent);
    }

    /**
     * 弹窗显示推送的消息并语音播报
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageDialog(final EventMessageDialog messageDialog) {
        // Only a non-blank message is shown. It appears in a dialog with a single button and is
        // also spoken through text-to-speech.
        if (!RxTool.isNullString(messageDialog.getMessage())) {
            CustomDialog.show(MainActivity.this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    TextView contentTv = v.findViewById(R.id.tv_content);
                    contentTv.setText(messageDialog.getMessage());

                    TextView cancelTv = v.findViewById(R.id.cancel_tv);
                    cancelTv.setVisibility(View.GONE);
                    TextView submitTv = v.findViewById(R.id.submit_tv);
                    submitTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                        }
                    });
                }
            }).setCancelable(false).setAlign(BaseDialog.ALIGN.DEFAULT).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LocationTTSUtils.getInstance(MainActivity.this).speakText(messageDialog.getMessage());
        }
    }

    /**
     * 处理服务异常、用户变更、签约和订单已开始等事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void statusColse(EventCommon event) {
        // service_error acts only while this activity is flagged as the main screen, and then it
        // stops the online clock. The other event types act regardless of the flag.
        if (GetInstanceInfo.getInstance().isMainActivity) {
            if ("service_error".equals(event.getType())) {
                if (!RxTool.isConnected(MainActivity.this)) {
                    // Throttles the offline toast. The first error shows the toast and resets
                    // netError to 0 before the increment, so the counter then reads 1, 2, 3 and
                    // the toast repeats on the 4th, 7th and later errors.
                    if (netError % 3 == 0) {
                        RxToast.error("服务器开小差了，请保持网络通畅");
                        netError = 0;
                    }
                    netError += 1;
                }
                destoryOnlineTime();
            }
        }
        // An account change and a signing change both reload token details, whose reply refreshes
        // the name, push tags, QR image and verification state.
        if ("user_change".equals(event.getType())) {
            showProgressDialog("加载中...", true, MainActivity.this);
            apiInfo.requestTokenDetails();
        }

        if ("driver_sign".equals(event.getType())) {
            showProgressDialog("加载中...", true, MainActivity.this);
            apiInfo.requestTokenDetails();
        }

        // An order has started elsewhere: resets the button to the start label and stops the
        // ripple, the online clock and the service countdown.
        if ("order_already_start".equals(event.getType())) {
            destoryOnlineTime();
            stopRipple();
            main_order_state.setText(getResources().getString(R.string.start_order));
            main_order_state.setBackgroundResource(R.mipmap.main_btn_start_listen);
            main_order_state.setTextColor(getResources().getColor(R.color.transparent));
            main_order_state.setClickable(true);
            timerCancle();
        }
    }

    /**
     * Clears the partner markers and the heat overlay and recentres at zoom 15.5. Grabbing a
     * legwork or inspection order calls it so that the map shows only the new job.
     */
    private void resetHotAndPartner() {
        if (markerList.size() > 0) {
            for (Marker marker : markerList) {
                if (marker != null) {
                    marker.remove();
                    marker.destroy();
                }
            }
            markerList.clear();
        }

        isHotPointFlag = false;
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_heating);
        main_hot.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        main_hot.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng), 15.5f));

        if (tileOverlay != null) tileOverlay.remove();
    }

    /**
     * Back moves the whole task to the background instead of finishing the activity, so the map,
     * socket and timers it owns stay alive.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Creates the banner adapter. initBanner must run after this, since it hands this adapter to
     * the pager.
     */
    private void initList() {
        bannerAdapter = new SimpleAdapter(this);
    }

    /**
     * 广告
     */
    private void initBanner() {
        bannerView.setUserInputEnabled(true);
        bannerView.setAdapter(bannerAdapter);
    }

    /**
     * 添加热点
     */
    private void setHotPoint(List<JsonGetHotInfo.DataBean> hotList) {
        // Rebuilds the heat overlay from the lat/lng strings in the reply; a non-numeric value
        // throws NumberFormatException out of the call. The provider uses radius 20, and the
        // camera zooms out to 11.5 around the driver so the surrounding heat is visible.
        if (this.hotList == null) {
            this.hotList = new ArrayList<>();
        } else {
            this.hotList.clear();
        }
        for (JsonGetHotInfo.DataBean data : hotList) {
            this.hotList.add(new LatLng(Double.parseDouble(data.getLat()), Double.parseDouble(data.getLng())));
        }
        // 构建热力图 HeatmapTileProvider
        HeatmapTileProvider.Builder builder = new HeatmapTileProvider.Builder();
        builder.data(this.hotList); // 设置热力图绘制的数据
        builder.radius(20);
        HeatmapTileProvider heatmapTileProvider = builder.build();

        // 构建热力图显示的选项 TileOverlayOptions
        TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
        tileOverlayOptions.tileProvider(heatmapTileProvider); // 设置瓦片图层的提供者

        tileOverlay = aMap.addTileOverlay(tileOverlayOptions);

        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng), 11.5f));
    }

    /**
     * Vibrates for the given number of milliseconds; every grab passes 220.
     */
    private void getVibrator(long time) {
        vibrator.vibrate(time);
    }

    /**
     * Applies the immersive status bar with dark icons and leaves keyboard handling to the system.
     */
    @Override
    protected void initData() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).keyboardEnable(false).init();
    }

    /**
     * Shows the keep-in-background reminder unless the driver_class preference is "3". The
     * settings button opens the course page and leaves the reminder on for next time; the other
     * button writes "3" so it no longer shows.
     */
    private void showDriverClass() {
        if (!"3".equals(RxSPTool.getString(MainActivity.this, "driver_class"))) {
            MessageDialog.show(MainActivity.this, "提示", Html.fromHtml("<font color='#000000'><b>因安卓生态系统，APP挂载后台会被系统杀死导致后台掉线，定位不走，请司机师傅们按照司机课堂设置手机，并且做单过程中把手机放在GPS接收信号好的地方如靠近车窗,如定位飘点严重建议做单过程中开启导航。如已经设置过可忽略</b></font>"), "去设置", "不在提示").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    if (!isFastClick()) {
                        ARouter.getInstance().build("/share/ShareUrl").withString("title", "司机课堂").withString("url", "https://h5.driver-app.example/#/pages/employ/Employ").navigation();
                        baseDialog.doDismiss();
                    }
                    return false;
                }
            }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    RxSPTool.putString(MainActivity.this, "driver_class", "3");
                    baseDialog.doDismiss();
                    return false;
                }
            });
        }
    }

    @Override

    public void showContent() {
        // Repeats the startup requests when the base class shows its content again.
        super.showContent();
        initRequest();
    }

    private void ignoreBatteryOptimization() {
        // From Android 6 on, asks to exempt the app from battery optimisation when it is not
        // exempt yet. Any failure, such as no settings screen handling the intent, is caught and
        // only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean hasIgnored = false;
            try {
                PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
                if (powerManager != null) {
                    hasIgnored = powerManager.isIgnoringBatteryOptimizations(getPackageName());
                }

                if (!hasIgnored) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a dialog and returns true when the verification status bars the driver from taking
     * orders. null means no sign-up data and offers the add form. "0" shows the waiting notice.
     * "2" shows the rejection with verify_remarks and offers the edit form (request 99). "1"
     * passes. Any other value shows an error dialog of type 4.
     */
    private boolean dataDialog() {
        if (GetInstanceInfo.getInstance().verify_status == null) {
            CustomDialog.show(MainActivity.this, R.layout.dialog_has_register, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    TextView customOkTextView = (TextView) v.findViewById(R.id.submit_btn);
                    TextView content_tv = (TextView) v.findViewById(R.id.content_tv);
                    content_tv.setText("您还未填写入驻信息，暂时无法听单，请先填写签约信息!");
                    customOkTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isFastClick()) {
                                ARouter.getInstance().build("/data/AddDriverVerifyDataAty").withString("mode", "add").navigation(MainActivity.this, 99);
                                dialog.doDismiss();
                            }
                        }
                    });
                }
            }).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)).setAlign(BaseDialog.ALIGN.DEFAULT).setCancelable(false).show();
            return true;
        } else if ("0".equals(GetInstanceInfo.getInstance().verify_status)) {
            CustomDialog.show(MainActivity.this, R.layout.dialog_warning, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    TextView content_tv = (TextView) v.findViewById(R.id.content_tv);
                    TextView title_tv = (TextView) v.findViewById(R.id.title_tv);
                    title_tv.setText("审核中");
                    content_tv.setText("客服正在审核入驻信息，请耐心等待...");
                }
            }).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)).setAlign(BaseDialog.ALIGN.DEFAULT).setCancelable(false).show();
            return true;
        } else if ("2".equals(GetInstanceInfo.getInstance().verify_status)) {
            CustomDialog.show(MainActivity.this, R.layout.dialog_error, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    TextView content_tv = (TextView) v.findViewById(R.id.content_tv);
                    TextView title_tv = (TextView) v.findViewById(R.id.title_tv);
                    TextView error_content_tv = (TextView) v.findViewById(R.id.error_content_tv);
                    TextView submit_btn = (TextView) v.findViewById(R.id.submit_btn);
                    title_tv.setText("审核失败");
                    content_tv.setText("您的签约信息审核失败，请重新填写签约信息！");
                    error_content_tv.setText("失败原因：" + verify_remarks);
                    submit_btn.setText("去填写");
                    submit_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isFastClick()) {
                                ARouter.getInstance().build("/data/AddDriverVerifyDataAty").withString("mode", "edit").navigation(MainActivity.this, 99);
                                dialog.doDismiss();
                            }
                        }
                    });
                }
            }).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)).setAlign(BaseDialog.ALIGN.DEFAULT).setCancelable(false).show();
            return true;
        } else if (!"1".equals(GetInstanceInfo.getInstance().verify_status)) {
            showMyDialog("信息错误，请联系管理员", "知道了", "取消", MainActivity.this, 4);
            return true;
        }
        return false;
    }

    /**
     * Blocks only when neither signing is active, that is, when both the driving and the legwork
     * status are blank or "0". A driver with driving "0" and legwork "1" passes.
     */
    private boolean signDialog() {
        if (RxTool.isNullString(GetInstanceInfo.getInstance().signing_status) || "0".equals(GetInstanceInfo.getInstance().signing_status)) {
            if (RxTool.isNullString(GetInstanceInfo.getInstance().errand_signing_status) || "0".equals(GetInstanceInfo.getInstance().errand_signing_status)) {
                showMyDialog("请先成为签约司机", "去签约", "取消", MainActivity.this, 6);
                return true;
            }
        }
        return false;
    }

    /**
     * Handles the OK button of the shared showMyDialog, keyed by the type passed when the dialog
     * was shown. Type 4 and unknown types do nothing.
     */
    @Override
    public void onDialogOk(int type) {
        switch (type) {
            case 1:
                if (!isFastClick()) {
                    ARouter.getInstance().build("/data/AddDriverVerifyDataAty").navigation();
                }
                break;
            case 2:
                if (!isFastClick()) {
                    ARouter.getInstance().build("/audit/auditSchedule").navigation();
                }
                break;
            case 3:
                if (!isFastClick()) {
                    ARouter.getInstance().build("/data/editDriverVerifyDataAty").navigation();
                }
                break;
            case 5:
                if (!isFastClick()) {
                    ARouter.getInstance().build("/changeMy/ChangeMyAty").navigation();
                }
                break;
            case 6:
                if (!isFastClick()) {
                    ARouter.getInstance().build("/upgrade/UpgradeAty").navigation();
                }
                break;
            case 7:
                if (!isFastClick()) {
                    // Clears the main-screen flag, so the service_error, link and order-on-way
                    // handling here stop acting while the create-order page is up; resetStatic
                    // sets the flag again on resume. The listen message below is sent after both
                    // flags have dropped to 0, so it stops listening.
                    GetInstanceInfo.getInstance().isMainActivity = false;
                    ARouter.getInstance().build("/create/CreateOrderAty").withBoolean("is_listen", true).withInt("is_server_status", driverListen).withInt("isErrand", errandDriverListen).navigation();
                    driverListen = 0;
                    errandDriverListen = 0;
                    RxSPTool.putString(MainActivity.this, "driver_priority_record", "");
                    SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverListen\",\"legwork_status\":" + errandDriverListen + ",\"status\":" + driverListen + ",\"lat\":" + GetInstanceInfo.getInstance().locationLat + ",\"lng\":" + GetInstanceInfo.getInstance().locationLng + ",\"fd_return\":1}");
                    stopListenDialog = null;
                }
                break;
            case 9:
                // Waits 500 ms before asking SingleFloatWindow for the overlay permission.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SingleFloatWindow.getInstance().getPermission();
                    }
                }, 500);
                break;
            default:
                break;
        }
    }

    /**
     * Starts the shared heartbeat timer; it is called on each socket link success.
     */
    private void getHeart() {
        HeartTimerUtils.getInstance().setTimerTask();
    }


    @Override
    public void OnComplete(String key, String json) {
        super.OnComplete(key, json);
        // After the uploaded QR is saved, switches to type "2" and requests it again, so the
        // getScanOrderQrcode reply refreshes the open card dialog.
        if (key.contains("saveAutolifeDriverQrcode")) {
            qrcode_type = "2";
            apiInfo.getQrcode(qrcode_type);
        }

        // Keeps the real-name auth reply in huaWeiAuthData. An auth value of 0 shows a consent
        // dialog, and its confirm button opens the authentication page with the token, name, phone
        // and ID number from that reply.
        if (key.contains("HuaWeiAuth")) {
            //华为实名认证
            RxLog.d("TAGH", " HuaWeiAuth response received");
            JsonHuaWeiAuth.DataBean data = gson.fromJson(json, JsonHuaWeiAuth.class).getData();
            huaWeiAuthData = data;
            if (huaWeiAuthData != null){
                if (huaWeiAuthData.getAuth() == 0){
                    CustomDialog.show(MainActivity.this, R.layout.dialog_yinsi_layout, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            v.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.doDismiss();
                                }
                            });
                            v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ARouter.getInstance().build("/driver/hwAuthentication")
                                            .withString("x_subject_token", huaWeiAuthData.getX_subject_token()+"")
                                            .withString("name",huaWeiAuthData.getName()+"")
                                            .withString("phone",huaWeiAuthData.getPhone()+"")
                                            .withString("id_card",huaWeiAuthData.getId_card()+"")
                                            .navigation();
                                    dialog.doDismiss();
                                }
                            });
                        }
                    }).setCancelable(false).setAlign(BaseDialog.ALIGN.DEFAULT).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }

        }
        // Token for the picked image: when isUpImg is set and a path is stored, the file is
        // uploaded with this token. The block-complete callback parses the hash from the response
        // and saves it as the driver's QR; that save's reply then switches qrcode_type. An upload
        // failure shows a retry toast, and a token reply without data shows an error toast.
        if (key.contains("getToken")) {
            if (isUpImg){
                try {
                    JSONObject obj = new JSONObject(json);
                    String token = obj.getString("data");
                    if (!RxTool.isNullString(currentPath)){
                        QiniuUploadManager.getInstance(MainActivity.this).upload(currentPath, new QiniuUploadManager.OnUploadListener() {
                            @Override
                            public void onUploadProgress(String key, double percent) {

                            }

                            @Override
                            public void onUploadCompleted() {

                            }

                            @Override
                            public void onUploadCancel() {

                            }

                            @Override
                            public void onStartUpload() {
                                showProgressDialog("加载中", true, MainActivity.this);
                            }

                            @Override
                            public void onUploadFailed(String key, String message) {
                                removeProgressDialog();
                                RxToast.error("图片上传失败，请重试");
                            }


                            @Override
                            public void onUploadBlockComplete(String percent, String response) {
                                removeProgressDialog();

                                try {
                                    JSONObject obj = new JSONObject(response);
                                    String hash = obj.getString("hash");
                                    up_logo_img_hash = hash;
                                    apiInfo.saveAutolifeDriverQrcode(up_logo_img_hash);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, token);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    RxToast.error("图片获取失败，请重试");
                }
            }

        }
        // Reads the sign-in, video and pay tasks at positions 0, 1 and 2 of the list; a list with
        // fewer than three entries throws. The sign-in entry is hidden only when all three open
        // flags are "0".
        if (key.contains("taskList")) {
            TaskBean taskBean = gson.fromJson(json, TaskBean.class);
            List<TaskBean.DataBean> data = taskBean.getData();
            TaskBean.DataBean.IntegralSigninTaskBean integral_signin_task = data.get(0).getIntegral_signin_task();//签到
            TaskBean.DataBean.IntegralVideoTaskBean integral_video_task = data.get(1).getIntegral_video_task();//看广告
            TaskBean.DataBean.IntegralPayTaskBean integral_pay_task = data.get(2).getIntegral_pay_task();//支付宝支付
            if (integral_signin_task.getOpen().equals("0") && integral_video_task.getOpen().equals("0") && integral_pay_task.getOpen().equals("0")) {
                //如果都是0的话，则证明没有开启积分功能，隐藏签到奖励
                main_sign_img.setVisibility(View.GONE);
            }
        }
        // Strategy "1" stores the synced order amount in driver_amount. Any other non-blank
        // strategy clears it, and a blank strategy leaves it as it was.
        if (key.contains("third_order/amount")) {
            try {
                JSONObject object = new JSONObject(json);
                JSONObject data = object.getJSONObject("data");
                String strategy = data.getString("strategy");
                if (!RxTool.isNullString(strategy)) {
                    if (strategy.equals("1")) {
                        //订单同步
                        JSONObject order_sync = data.getJSONObject("order_sync");
                        String amount = order_sync.getString("amount");
                        RxSPTool.putString(MainActivity.this, "driver_amount", amount);
                    } else {
                        RxSPTool.putString(MainActivity.this, "driver_amount", "");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // After the post-payment status call, re-checks the driver state and the workbench over
        // the socket.
        if (key.contains("driverStatusAfterChoosePay")) {
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverCheck\"}");//全职上报接口
            //全职上报之后重新调用driverWorkbench,去获取正在拉单中dailogid
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverWorkbench\"}");
        }
        // City switch auto_partner. "1" together with the driver's own preference "1" sends a
        // partner lookup; any other non-blank value turns the preference off and stops the
        // interval. The auto partner interval requests this config on every tick, so this branch
        // is what refreshes the partner markers.
        if (key.contains("cityConfig")) {
            //获取城市配置
            try {
                JSONObject object = new JSONObject(json);
                JSONObject data = object.getJSONObject("data");
                String auto_partner = data.getString("auto_partner");
                if (!RxTool.isNullString(auto_partner)) {
                    if (auto_partner.equals("1")) {//开启商家联盟
                        //判断司机是否开启自动寻找商家配置
                        String string = RxSPTool.getString(MainActivity.this, "auto_partner");
                        if (string.equals("1")) {//开启查找
                            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverPartner\",\"lat\":\"" + GetInstanceInfo.getInstance().locationLat + "\",\"lng\":\"" + GetInstanceInfo.getInstance().locationLng + "\"}");
                        }
                    } else {
                        RxSPTool.putString(MainActivity.this, "auto_partner", "0");
                        //获取周边的商家，如果没开就清除
                        disposableDriverTime();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Shows the party entry only for a count above 0.
        if (key.contains("getDriverTaskList")) {
            try {
                JSONObject object = new JSONObject(json);
                int count = object.getInt("count");
                if (count > 0) {
                    //大于0才显示
                    main_party_img.setVisibility(View.VISIBLE);
                } else {
                    main_party_img.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A blank notice_code means nothing is unread and keeps the normal icon. Otherwise the
        // icon turns red and a dialog offers the notice list; opening the list resets the icon.
        if (key.contains("newCheckSeeNotice")) {
            try {
                JSONObject object = new JSONObject(json);
                JSONObject data = object.getJSONObject("data");
                String notice_code = data.getString("notice_code");
                if (RxTool.isNullString(notice_code)) {//不存在就是没有消息
                    driver_notify_img.setBackgroundResource(R.mipmap.ic_notify);
                } else {
                    CustomDialog.show(MainActivity.this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            TextView tv_content = v.findViewById(R.id.tv_content);
                            tv_content.setText("有未读公告");
                            View cancel_tv = v.findViewById(R.id.cancel_tv);
                            cancel_tv.setVisibility(View.GONE);
                            TextView submit_tv = v.findViewById(R.id.submit_tv);
                            submit_tv.setText("点击查看详情");
                            v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    driver_notify_img.setBackgroundResource(R.mipmap.ic_notify);
                                    Intent intent = new Intent(MainActivity.this, NoticeActivity.class);
                                    startActivity(intent);
                                    dialog.doDismiss();
                                }
                            });

                        }
                    }).setCancelable(false).setAlign(BaseDialog.ALIGN.DEFAULT).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    driver_notify_img.setBackgroundResource(R.mipmap.ic_notify_red);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // isShow "1" shows the report entry; any other value hides it.
        if (key.contains("hideDriverAnnualReport")) {
            //年度报告入口显示配置
            try {
                JSONObject object = new JSONObject(json);
                JSONObject data = object.getJSONObject("data");
                String isShow = data.getString("isShow");
                if (isShow.equals("1")) {
                    report_img.setVisibility(View.VISIBLE);
                } else {
                    report_img.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // With time_sync "1", records the start time and asks for the server time. The
        // systemMillisecond branch below completes the round trip.
        if (key.contains("OpenTimeSync")) {
            //时间同步开关
            try {
                JSONObject object = new JSONObject(json);
                JSONObject data = object.getJSONObject("data");
                String time_sync = data.getString("time_sync");
                if (time_sync.equals("1")) {//开启上报
                    startTime = System.currentTimeMillis();
                    apiInfo.systemMillisecond();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Records the end time and passes both times with the server timestamp to ServerTimeUtils.
        // The derived strings are reported with the current time only when both are non-blank.
        if (key.contains("systemMillisecond")) {
            //服务器时间戳
            try {
                JSONObject object = new JSONObject(json);
                String data = object.getString("data");
                JSONObject jsonObject = new JSONObject(data);
                endTime = System.currentTimeMillis();
                String timestamp = jsonObject.getString("timestamp");//服务器时间戳
                long dateTime = Long.parseLong(timestamp);
                //服务器时间字符串
                String serverTime = ServerTimeUtils.getServerTime(MainActivity.this, endTime, startTime, dateTime);
                //网络时间字符串
                String netTime = ServerTimeUtils.getNetTime(endTime, startTime);
                if (!RxTool.isNullString(serverTime) && !RxTool.isNullString(netTime)) {
                    //上报时间进属性
                    apiInfo.getSaveTimeSync(serverTime, String.valueOf(System.currentTimeMillis()), netTime);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The reply data names the recording the server just accepted; the local file with that
        // name in the recording directory is deleted.
        if (key.contains("orderRecordingsubmit")) {
            //单个上报录音成功
            try {
                JSONObject object = new JSONObject(json);
                String data = object.getString("data");
                if (!RxTool.isNullString(data)) {
                    RxFileUtils.deleteFile(RecordManager.getInstance().getRecordConfig().getRecordDir(MainActivity.this) + data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Temporary token for recordings, used when isUpImg is false: every file in the recording
        // directory is queued as audio/mpeg with this token. Each block-complete response is
        // submitted as the hash, and the orderRecordingsubmit reply deletes the file it names.
        if (key.contains("getToken") && !isUpImg) {
            //录制完成上传
            try {
                JSONObject object = new JSONObject(json);
                String data = object.getString("data");
                List<QiniuUploadManager.QiniuUploadFile> uploadFiles = new ArrayList();
                List<RecordInfo> filesAllName = RxFileUtils.getFilesAllName(RecordManager.getInstance().getRecordConfig().getRecordDir(MainActivity.this));
                for (RecordInfo recordInfo : filesAllName) {
                    try {
                        String path = recordInfo.getPath();
                        String name = recordInfo.getName();
                        uploadFiles.add(new QiniuUploadManager.QiniuUploadFile(path, name, "audio/mpeg", data));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                QiniuUploadManager.getInstance(MainActivity.this).upload(uploadFiles, new QiniuUploadManager.OnUploadListener() {
                    @Override
                    public void onUploadProgress(String key, double percent) {

                    }

                    @Override
                    public void onUploadCompleted() {

                    }

                    @Override
                    public void onUploadCancel() {

                    }

                    @Override
                    public void onStartUpload() {

                    }

                    @Override
                    public void onUploadFailed(String key, String message) {

                    }

                    @Override
                    public void onUploadBlockComplete(String percent, String response) {
                        try {
                            String hash = response;
                            apiInfo.orderRecordingsubmit(hash);
                            //上报成功回调中删除本地文件
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Stores driver_partner_radius from the nested data object, for the partner prompt.
        if (key.contains("partnerRadius")) {
            try {
                JSONObject object = new JSONObject(json);
                String data = object.getString("data");
                if (!RxTool.isNullString(data)) {
                    JSONObject object1 = new JSONObject(data);
                    main_partner_txt = object1.getString("driver_partner_radius");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Compares versions as integers after dropping the dots from the installed version name.
        // An installed 3.2.1 becomes 321, so a server app_version of 322 opens the forced update
        // and 321 does not. A non-numeric value on either side throws.
        if (key.contains("getUpdateInfo")) {
            //获取版本更新信息
            JsonUpdataInfo taskBean = gson.fromJson(json, JsonUpdataInfo.class);
            JsonUpdataInfo.DataBean data = taskBean.getData();
            if (data == null) return;
            String appUrl = data.getApp_url();
            String remarks = data.getRemarks();
            String app_version = data.getApp_version();
            if (Integer.parseInt(app_version) > Integer.parseInt(RxAppTool.getAppVersionName(BaseApplication.getApplication().getApplicationContext()).replace(".", ""))) {
                DeviceUtils.updata(appUrl, remarks, true);
            }
        }
        // An empty list returns after the toast, which ends OnComplete for this reply. Otherwise
        // the toggle is coloured, the flag set and the overlay drawn.
        if (key.contains("heatMap")) {
            //热力图
            JsonGetHotInfo hotInfo = gson.fromJson(json, JsonGetHotInfo.class);
            List<JsonGetHotInfo.DataBean> data = hotInfo.getData();
            if (data.size() == 0) {
                RxToast.error("暂无订单热力信息");
                return;
            }
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_hot_true);
            main_hot.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            main_hot.setTextColor(ContextCompat.getColor(this, R.color.colorBase));
            isHotPointFlag = true;
            setHotPoint(data);
        }
        // Driver profile. need_img "1" asks for documents, with a cancel button only when must_img
        // is "0". The reply also sets push tags, the stored phone and IDs, and the name and city
        // line, then chains getQrcode, getDriverPoints and getDriverVerifyDetails.
        if (key.contains("tokenDetails")) {
            //司机个人信息
            JsonTokenDetails taskBean = gson.fromJson(json, JsonTokenDetails.class);
            JsonTokenDetails.DataBean data = taskBean.getData();
            if (data == null) return;

            if (data.getNeed_img().equals("1")) {//需要证件
                if (data.getMust_img().equals("0")) {//证件不必传
                    showCertificateDialog(true);
                } else if (data.getMust_img().equals("1")) {//证件必传
                    showCertificateDialog(false);
                }
            }

            driver_or_legwork = data.getDriver_or_legwork();
            GetInstanceInfo.getInstance().errand_signing_status = data.getLegwork_signing_status();
            if ("1".equals(driver_or_legwork)) {
                //跑腿
            } else {
                //代驾
            }
            JsonTokenDetails.DataBean.CapacityBean capacity = data.getCapacity();
            JsonTokenDetails.DataBean.CityGroupBean city_group = data.getCity_group();
            if (capacity != null && city_group != null) {
                String val = capacity.getVal();
                String alias = capacity.getAlias();
                driver_name_tv.setText(data.getName());
                driver_licence_location_tv.setText(alias + "【" + city_group.getName() + "】");
            }

            // Push tags: a fixed driver tag plus tags built from signing status, driver code,
            // city, sex and phone. They replace the tag set under CodeCommon.TAGS.
            Set<String> tags = new HashSet<String>();
            tags.add("driver");//司机标签
            if (data.getSigning_status() != null) {
                tags.add("sign_status_" + data.getSigning_status().getVal());//司机签约状态
            }
            tags.add("driver_code_" + data.getDriver_code());//司机ID
            tags.add("city_code_" + data.getCity().getCity_code());//城市
            tags.add("sex_" + data.getSex().getVal());//性别
            tags.add("phone_" + data.getPhone());//电话号码
            RxSPTool.putString(MainActivity.this, "myself_phone", data.getPhone());
            RxSPTool.putString(MainActivity.this, "ali_user_id", data.getAliuserid());
            RxSPTool.putString(MainActivity.this, "driver_code", data.getDriver_code());
            JPushInterface.setTags(this, CodeCommon.TAGS, tags);
            RxSPTool.putJSONCache(MainActivity.this, "TOKEN_DE", data.toString());
            // A profile with no signing status of either kind, or with no status, stops here. The
            // card fields, the logo and the three chained requests are then skipped.
            if (data.getSigning_status() == null && data.getLegwork_signing_status() == null) return;
            if (data.getStatus() == null) return;
            GetInstanceInfo.getInstance().status = data.getStatus().getVal();
            GetInstanceInfo.getInstance().signing_status = data.getSigning_status() != null ? data.getSigning_status().getVal() : null;
            work_card = data.getWork_card();
            driverName = data.getName();
            if (!RxTool.isNullString(data.getName())) {
                RxSPTool.putString(MainActivity.this, "driver_name", data.getName());
            }
            driverHeadImg = data.getLogo_img().getUrl();
            real_name = data.getReal_name();

            apiInfo.getQrcode(qrcode_type);
            if (data.getLogo_img().getUrl().contains("http")) {
                DeviceUtils.GlideChangMyImg(MainActivity.this, data.getLogo_img().getUrl(), main_message);
            } else {
                DeviceUtils.GlideImg(MainActivity.this, R.mipmap.dz_img, main_message);
            }

            apiInfo.getDriverPoints();//请求我的积分信息
            showProgressDialog("获取数据中...", false, MainActivity.this);
            apiInfo.getDriverVerifyDetails();//请求属性审核信息的数据的数据
        }
        // A null or empty list shows a toast and leaves the toggle off. Otherwise the total count
        // is kept, and addIpcMarker draws the markers and turns the toggle on.
        if (key.contains("ipcDriverShoppingLists")) {
            JsonIpcShooping shooping = gson.fromJson(json, JsonIpcShooping.class);
            if (shooping == null) return;

            List<JsonIpcShooping.DataBean> data = shooping.getData();
            if (data == null || data.size() <= 0) {
                RxToast.error("暂无异业联盟商家");
            } else {
                ipcShoopingCount = shooping.getCount();//总条数
                addIpcMarker(data);
            }
        }
        // Shows the merchant's name, phone and driver count. The reply is ignored while an earlier
        // detail dialog is still open.
        if (key.contains("getIpcShoppingDetails")) {
            JsonIpcDetails re = gson.fromJson(json, JsonIpcDetails.class);
            JsonIpcDetails.DataBean data = re.getData();
            if (data == null) return;

            if (picDialog == null) {
                picDialog = CustomDialog.build(MainActivity.this, R.layout.ipc_item, (dialog, v1) -> {
                    TextView ipcNameValue = v1.findViewById(R.id.ipc_name_value);
                    TextView ipcPhoneValue = v1.findViewById(R.id.ipc_phone_value);
                    TextView ipcDriverValue = v1.findViewById(R.id.ipc_driver_value);
                    ImageView cancle = v1.findViewById(R.id.ipc_cancel);
                    ipcNameValue.setText(data.getShop_name());
                    ipcPhoneValue.setText(data.getPhone());
                    ipcDriverValue.setText(data.getDriver_count());
                    cancle.setOnClickListener(view -> {
                        dialog.doDismiss();
                        picDialog = null;
                    });
                }).setCancelable(false);
                picDialog.show();
            }

        }
        // Type "1" stores the image for the card faces. Any other type stores the second image and
        // removes the progress dialog. If the card dialog has been built, it also loads the image
        // and sets the upload and delete entries from show_upload and the hash.
        if (key.contains("getScanOrderQrcode")) {
            JsonQrCode code = GsonFactory.getSingletonGson().fromJson(json, JsonQrCode.class);
            if ("1".equals(qrcode_type)) {
                if (!TextUtils.isEmpty(code.getData().getImage())) {
                    driverQrCardImg = code.getData().getImage().replace("%", "/");
                }
            } else {
                if (!TextUtils.isEmpty(code.getData().getImage())) {
                    driverQrCardImgZFb = code.getData().getImage().replace("%", "/");
                    removeProgressDialog();
                    if (electronic_top_driver_img != null) {
                        show_upload = code.getData().isShow_upload();
                        image_hash = code.getData().getHash();
                        DeviceUtils.GlideImg(this, driverQrCardImgZFb, electronic_top_driver_img);
                        if (show_upload) {
                            code_update.setVisibility(View.VISIBLE);
                        } else {
                            code_update.setVisibility(View.GONE);
                        }
                        if (TextUtils.isEmpty(image_hash)) {
                            //无删除按钮，上传自己的二维码
                            zfb_cha.setVisibility(View.GONE);
                        } else {
                            zfb_cha.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
        // Verification details. No data means nothing has been submitted yet: the status is
        // cleared and the sign-up dialog shown once. Status "1" together with signing "1" opens
        // the socket, first showing a connecting dialog when there is no client, and asks whether
        // to sync time. The review dialog then shows once per activity.
        if (key.contains("getDriverVerifyDetails")) {//司机资质信息dialog
            JsonDriverVerifyDetails re = gson.fromJson(json, JsonDriverVerifyDetails.class);
            if (re == null) return;
            JsonDriverVerifyDetails.DataBean data = re.getData();
            if (data == null) {//未审核
                if (!dialogFlag) {//只弹一次dialog
                    GetInstanceInfo.getInstance().verify_status = null;
                    dialogFlag = true;
                    dataDialog();
                }
                return;
            }
            RxSPTool.putDriverVerifyDetails(this, "VERIFY_DE", gson.toJson(data));
            GetInstanceInfo.getInstance().verify_status = data.getVerify_status().getVal();
            if (data.getVerify_status().getVal().equals("1") && "1".equals(GetInstanceInfo.getInstance().signing_status)) {
                //审核通过
                if (SocketIntence.getInstance().client == null) {
                    serviceDialog(this, "正在连接服务器");
                }

                SocketIntence.getInstance().initSocketClient();
                //请求获取ntp服务器时间接口
                apiInfo.getOpenTimeSync();
            }

            verify_remarks = data.getVerify_remarks();
            if (!dialogFlag) {//只弹一次dialog
                dataDialog();//审核中弹窗
                dialogFlag = true;
            }

        }
        // Stores the service phone and draws the far and free area outlines. Each reply adds new
        // polygons to the map.
        if (key.contains("getCityDetails")) {
            JsonCityRail cityBean = gson.fromJson(json, JsonCityRail.class);
            JsonCityRail.DataBean data = cityBean.getData();
            if (data == null) return;
            String telephone = data.getTelephone();
            RxSPTool.putString(MainActivity.this, "service_phone", telephone);
            if (data.getFar_area_coordinate_array() != null && data.getFar_area_coordinate_array().size() > 0) {
                farList = data.getFar_area_coordinate_array();
            }
            if (data.getFree_area_coordinate_array() != null && data.getFree_area_coordinate_array().size() >= 0) {
                freeList = data.getFree_area_coordinate_array();
            }
            if (farList != null && farList.size() > 0) {
                drawFarPolygon(farList);
            }
            if (freeList != null && freeList.size() > 0) {
                drawFreePolygon(freeList);
            }

        }
        // Feeds the banner pager and sets the item tap. After the guards, link mode "0" opens the
        // web detail page; "1" opens the report page for one fixed link and the detail page for
        // any other link; "2" hands the IDs and the link to startWxProgram. Other modes do
        // nothing.
        if (key.contains("getAdvertAppointDetails")) {

            JsonAdvertAppoint taskBean = gson.fromJson(json, JsonAdvertAppoint.class);
            List<JsonAdvertAppoint.DataBean> data = taskBean.getData();
            if (data == null || data.size() == 0) {
                return;
            }
            bannerView.create(data);
            bannerAdapter.setOnItemClick(new SimpleAdapter.OnItemClick() {
                @Override
                public void onClick(JsonAdvertAppoint.DataBean bean, int pos) {
                    if (isFastClick()) return;
                    if (dataDialog()) return;
                    if (signDialog()) return;
                    String link_mode = bean.getLink_mode().getVal();
                    switch (link_mode) {//跳转方式
                        case "0":
                            //web模式
                            ARouter.getInstance().build("/adver/AdvertDetailsAty")
                                    .withString("adver_code", bean.getAdvert_code())
                                    .withString("adver_val", bean.getLink_mode().getVal())
                                    .withString("banner_url", bean.getLink())
                                    .navigation();
                            break;
                        case "1":
                            //报名模式
                            String link = bean.getLink();
                            if (link.equals("https://h5.service.example/#/pages/report/reportLoading")) {
                                ARouter.getInstance().build("/adver/AdvertReportAty")
                                        .withString("banner_url", bean.getLink())
                                        .navigation();
                            } else {
                                ARouter.getInstance().build("/adver/AdvertDetailsAty")
                                        .withString("adver_code", bean.getAdvert_code())
                                        .withString("adver_val", bean.getLink_mode().getVal())
                                        .withString("banner_url", bean.getLink())
                                        .navigation();
                            }
                            break;
                        case "2":
                            //微信小程序
                            String android_id = bean.getAndroid_id();
                            String origin_appid = bean.getOrigin_appid();
                            String link1 = bean.getLink();
                            startWxProgram(android_id, origin_appid, link1);
                            break;
                    }
                }
            });
        }
        //获取我的积分信息
        if (key.contains("getDriverPoints")) {
            // Points and signing info. Stores the priority coupon count and star points; an unset
            // end time or a blank insurance alarm stops there. Otherwise the reminder dialog shows
            // once. Alarm "1" reports a low balance, "2" says listening is blocked, and any other
            // value shows the days left; with 7 days left, for example, the under-10-days text
            // appears.
            JsonDriverPoints re = gson.fromJson(json, JsonDriverPoints.class);
            JsonDriverPoints.DataBean data = re.getData();
            if (data == null) return;
            JsonDriverPoints.DataBean.SigningEndTimeBean signing_end_time = data.getSigning_end_time();
            JsonDriverPoints.DataBean.SigningStatusBean signing_status = data.getSigning_status();
            if (signing_end_time == null) return;
            if (signing_status == null) return;
            GetInstanceInfo.getInstance().priority_coupon = data.getPriority_coupon();
            GetInstanceInfo.getInstance().star_point = data.getStar_point();
            if ("未设置".equals(signing_end_time.getYmdHis())) return;//未签约
            if (RxTool.isNullString(data.getDriver_insurance_alarm())) return;//代驾服务费告警

            try {
                if (!isActivityDialog && activityDialog == null) {
                    activityDialog = CustomDialog.build(MainActivity.this, R.layout.order_come, (dialog, v1) -> {
                        ImageView hite_img = v1.findViewById(R.id.hite_img);
                        TextView hite_time = v1.findViewById(R.id.hite_time);//签约到期时间
                        TextView main_order_status = v1.findViewById(R.id.main_order_status);//提示
                        TextView hite_expire_time = v1.findViewById(R.id.hite_expire_time);//剩余天数
                        TextView hite_content = v1.findViewById(R.id.hite_content);//提示内容

                        long day = RxTool.getDay(signing_end_time.getYmdHis());
                        if ("1".equals(data.getDriver_insurance_alarm())) {//未缴满
                            main_order_status.setText("服务费提示");
                            hite_content.setText("司机服务费余额" + data.getInsurance() + "元，请及时补充服务费");
                            hite_content.setTextColor(getResources().getColor(R.color.colorYellow));
                            hite_img.setImageResource(R.mipmap.ic_cry);
                        } else if ("2".equals(data.getDriver_insurance_alarm())) {//司机已停单
                            main_order_status.setText("服务费提示");
                            hite_content.setText("司机服务费余额" + data.getInsurance() + "元，已无法听单，请及时补充服务费！");
                            hite_content.setTextColor(getResources().getColor(R.color.red));
                            hite_img.setImageResource(R.mipmap.ic_cry);
                        } else {
                            main_order_status.setText("签约提示");
                            hite_expire_time.setText(String.valueOf(day));
                            if (day < 10) {//10天内
                                hite_content.setText("您的签约到期时间已不足10天，已不再享受抢单加成，请尽快缴纳包月费，如有疑问请联系司管。");
                                hite_img.setImageResource(R.mipmap.ic_cry);
                            } else {
                                hite_content.setText("恭喜您，享受抢单加成，请继续保持良好的签约时间。");
                                hite_img.setImageResource(R.mipmap.ic_laugh);
                            }
                        }
                        hite_expire_time.setText(String.valueOf(day));
                        hite_time.setText("签约结束时间：" + signing_end_time.getYmdHis());
                        v1.findViewById(R.id.order_come_order_cancle).setOnClickListener(view -> {
                            if (activityDialog != null) {
                                activityDialog.doDismiss();
                                activityDialog = null;
                            }
                        });
                    }).setCustomDialogStyleId(R.style.dialog);

                    activityDialog.setCancelable(false);
                    activityDialog.show();
                    isActivityDialog = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Logout reply, in this order: stops the heartbeat and the socket; clears the online
        // clock, speech, player and stored user data; then closes every activity and opens the
        // login page.
        if (key.contains("logoutsubmit")) {
            HeartTimerUtils.getInstance().onDestoryTimer();
            SocketIntence.getInstance().closeConnect();//关闭socket
            //通知服务器取消在线时长
            destoryOnlineTime();
            LocationTTSUtils.getInstance(this).shutdown();
            PlayerUtils.getInstance().destory();
            BaseApplication.getApplication().clearUserData();
            RxActivityTool.finishAllActivity();
            ARouter.getInstance().build("/login/LoginAty").navigation();
        }
    }



    /**
     * 画多边形
     */
    private void drawFarPolygon(List<JsonCityRail.DataBean.FarAreaCoordinateArrayBean> farList) {
        // Draws the far area with a red outline 4 dp wide and a fill of alpha 1 out of 255, which
        // is nearly transparent. farLatLngList is rebuilt from the list on each call.
        if (farList == null || farList.size() == 0) return;

        PolygonOptions farOptions = new PolygonOptions();
        farLatLngList = new ArrayList<>();
        for (JsonCityRail.DataBean.FarAreaCoordinateArrayBean item : farList) {
            farLatLngList.add(new LatLng(item.getLatitude(), item.getLongitude()));
        }
        farOptions.addAll(farLatLngList);
        farOptions.strokeColor(Const.COLOR_RED)    //轮廓线颜色
                .fillColor(Color.argb(1, 1, 1, 1)) //填充颜色
                .strokeWidth(RxTool.dip2px(4));   //轮廓线宽度
        aMap.addPolygon(farOptions);
    }

    /**
     * Draws the free area the same way but in blue. These items use getLat and getLng, not the
     * latitude and longitude getters of the far items.
     */
    private void drawFreePolygon(List<JsonCityRail.DataBean.FreeAreaCoordinateArrayBean> freeList) {
        if (freeList == null || freeList.size() == 0) return;
        PolygonOptions freeOptions = new PolygonOptions();
        freeLatLngList = new ArrayList<>();
        for (JsonCityRail.DataBean.FreeAreaCoordinateArrayBean item1 : freeList) {
            freeLatLngList.add(new LatLng(item1.getLat(), item1.getLng()));
        }
        freeOptions.addAll(freeLatLngList);
        freeOptions.strokeColor(Const.COLOR_BULE)    //轮廓线颜色
                .fillColor(Color.argb(1, 1, 1, 1)) //填充颜色
                .strokeWidth(RxTool.dip2px(4));   //轮廓线宽度
        aMap.addPolygon(freeOptions);
    }


    /**
     * Socket replies. As in OnComplete, every if is independent. An error status also reaches the
     * catch-all block at the end, which returns early for modes handled or ignored above. A branch
     * that returns on success can only skip later branches with a different ws_mode, so no other
     * handler for that reply is lost.
     */
    @Override
    protected void clientSuccess(String ws_mode, String status, String msg, String result) {
        super.clientSuccess(ws_mode, status, msg, result);
        if ("driverCheck".equals(ws_mode) && "error".equals(status)) {//检测状态失败
            RxToast.error("检测失败，请重新检测");
        }
        // Grab error: cancels the countdown, re-enables the button, re-checks status, closes the
        // order dialog and stops speech. The final error block then returns without showing its
        // dialog.
        if ("orderRob".equals(ws_mode) && "error".equals(status)) {//抢单失败
            timerCancle();
            main_order_come.setImageResource(R.drawable.ic_order_true);
            main_order_state.setClickable(true);
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverCheck\"}");
            if (order_designate_customDialog != null) {
                order_designate_customDialog.doDismiss();
                order_designate_customDialog = null;
            }
            LocationTTSUtils.getInstance(MainActivity.this).stop();
        }
        // Partner lookup refused: shows the server message. In auto mode the markers are cleared
        // and the interval stopped; in manual mode the markers are cleared and the five-second
        // cool-down label starts. The final error block returns for this mode.
        if ("driverPartner".equals(ws_mode) && "error".equals(status)) {
            if (RxSPTool.getString(MainActivity.this, "auto_partner").equals("1")) {
                CustomDialog.show(MainActivity.this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        ((TextView) v.findViewById(R.id.tv_content)).setText(msg);
                        v.findViewById(R.id.cancel_tv).setVisibility(View.GONE);
                        ((TextView) v.findViewById(R.id.submit_tv)).setText("知道了");
                        v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                    }
                }).setCancelable(false).setAlign(BaseDialog.ALIGN.DEFAULT)
                        .setCustomLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
                if (markerList.size() > 0) {
                    for (Marker marker : markerList) {
                        if (marker != null) {
                            marker.remove();
                            marker.destroy();
                        }
                    }
                    markerList.clear();
                }
                disposableDriverTime();
            } else {
                try {
                    CustomDialog.show(MainActivity.this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            ((TextView) v.findViewById(R.id.tv_content)).setText(msg);
                            v.findViewById(R.id.cancel_tv).setVisibility(View.GONE);
                            ((TextView) v.findViewById(R.id.submit_tv)).setText("知道了");
                            v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.doDismiss();
                                }
                            });
                        }
                    }).setCancelable(false).setAlign(BaseDialog.ALIGN.DEFAULT)
                            .setCustomLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
                    if (markerList.size() > 0) {
                        for (Marker marker : markerList) {
                            if (marker != null) {
                                marker.remove();
                                marker.destroy();
                            }
                        }
                        markerList.clear();
                    }
                    partnerStartTime();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        // A logout status on any ws_mode shows the message and calls outLogin.
        if ("logout".equals(status)) {
            RxToast.error(msg);
            apiInfo.outLogin();
        }

        // Socket linked; the connecting dialog closes. While this is the main screen, the listen
        // state is resent (fd_return 0) when either flag is 1. Then status, workbench and the
        // ServiceNow queries are requested and the heartbeat starts. A waiting dialog shows until
        // the driverServiceNow or driverAllServiceNow reply dismisses it.
        if ("link".equals(ws_mode) && "success".equals(status)) {
            serviceDismiss();
            if (GetInstanceInfo.getInstance().isMainActivity) {
                if (driverListen == 1 || errandDriverListen == 1) {
                    SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverListen\",\"legwork_status\":" + errandDriverListen
                            + ",\"status\":" + driverListen + ",\"lat\":" + GetInstanceInfo.getInstance().locationLat
                            + ",\"lng\":" + GetInstanceInfo.getInstance().locationLng
                            + ",\"fd_return\":" + 0 + "}");
                }
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverCheck\"}");
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverWorkbench\"}");
                getHeart();
                serviceDialog(MainActivity.this, "获取连接信息");
                //用于判断当前司机状态并进行连接
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverServiceNow\"}");
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverAllServiceNow\"}");
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverLegworkServiceNow\"}");
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverInspectionServiceNow\"}");
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"allPositioningReward\"}");
            }

        }

        // Counts of unfinished orders. Zero clears the stored flags and hides the order float.
        // Otherwise a reservation count above 0 asks for a reservation relink, and the counts are
        // stored and the float shown.
        if ("driverAllServiceNow".equals(ws_mode) && "success".equals(status)) {
            try {
                serviceDismiss();
                JSONObject object = new JSONObject(result);
                int unFinishCount = object.getInt("unFinishCount");
                int order = object.getInt("order");
                int reservation_order = object.getInt("reservation_order");
                int legwork_order = object.getInt("legwork_order");
                int inspection_order = object.getInt("inspection_order");

                if (unFinishCount == 0) {
                    SPUtils.getInstance().remove("hasOrder");
                    SPUtils.getInstance().remove("hasInspectOrder");
                    SPUtils.getInstance().remove("hasErrandOrder");
                    SPUtils.getInstance().remove("hasYyOrder");
                    EasyFloat.dismiss();
                } else {
                    if (reservation_order > 0) {
                        //预约单重新连接，状态刷新
                        SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverReservationReLink\"}");
                    }
                    SPUtils.getInstance().put("hasOrder", order);
                    SPUtils.getInstance().put("hasYyOrder", reservation_order);
                    SPUtils.getInstance().put("hasErrandOrder", legwork_order);
                    SPUtils.getInstance().put("hasInspectOrder", inspection_order);
                    initFloat();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        /**
         * 红包删除成功
         */
        if (("del_positioning_reward".equals(ws_mode) && "success".equals(status)) ||
                ("adminPositioningRewardControl".equals(ws_mode) && "success".equals(status))) {
            // A red packet was removed or changed, so all of them are requested again to keep the
            // markers in step.
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"allPositioningReward\"}");
        }
        // A new red packet plays a sound, speaks and opens the type "1" dialog, unless a red
        // packet dialog is already marked as open.
        if ("positioning_reward_come".equals(ws_mode) && "success".equals(status)) {
            if (!isRedPacketFlag) {
                PlayerUtils.getInstance().player(R.raw.a);
                LocationTTSUtils.getInstance(this).speakText("红包来啦");
                JsonRedPacketCome redPacketCome = gson.fromJson(result, JsonRedPacketCome.class);
                showRedPacketComeDialog("1", redPacketCome.getPositioning_reward_code(),
                        redPacketCome.getPrice(), redPacketCome.getNum(), redPacketCome.getReceived_quantity());
            }
        }
        //接受红包
        if ("getPositioningReward".equals(ws_mode) && "success".equals(status)) {
            // Claim succeeded. The flag is cleared first, so showRedPacketComeDialog replaces the
            // open dialog with the type "3" amount view.
            isRedPacketFlag = false;
            PlayerUtils.getInstance().player(R.raw.money_down);
            JsonRedPacketCome redPacketCome = gson.fromJson(result, JsonRedPacketCome.class);
            showRedPacketComeDialog("3", redPacketCome.getPositioning_reward_code(),
                    redPacketCome.getPrice(), redPacketCome.getNum(), redPacketCome.getReceived_quantity());
        }
        //接收红包失败
        if ("getPositioningReward".equals(ws_mode)
                && "redpacketfail".equals(status)) {
            // Claim failed: clears the flag and shows the type "2" missed view.
            isRedPacketFlag = false;
            showRedPacketComeDialog("2", "", "", "",
                    "");
        }

        // Redraws all red packets. The old markers are removed, one marker is added per result,
        // and the camera fits them and the driver with 200 pixels of padding. A count of 0 only
        // clears the markers.
        if ("allPositioningReward".equals(ws_mode) && "success".equals(status)) {
            //红包坐标初始化
            if (redPacketsList.size() > 0) {
                for (Marker marker : redPacketsList) {
                    if (marker != null) {
                        marker.remove();
                        marker.destroy();
                    }
                }
                redPacketsList.clear();
            }
            JsonRedPacketInfo redPacketInfo = gson.fromJson(result, JsonRedPacketInfo.class);
            if (redPacketInfo.getCount() > 0) {
                int size = redPacketInfo.getResult().size();
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (int i = 0; i < size; i++) {
                    double lat = Double.parseDouble(redPacketInfo.getResult().get(i).getLat());
                    double lng = Double.parseDouble(redPacketInfo.getResult().get(i).getLng());
                    LatLng redPacketLatLng = new LatLng(lat, lng);
                    builder.include(redPacketLatLng);
                    showRedPacket(redPacketLatLng, redPacketInfo.getResult().get(i).getPositioning_reward_code());
                }
                double my_lat = GetInstanceInfo.getInstance().locationLat;
                double my_lng = GetInstanceInfo.getInstance().locationLng;
                LatLng myLatLng = new LatLng(my_lat, my_lng);
                builder.include(myLatLng);
                //显示到可视范围内
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
            } else {
                if (redPacketsList.size() > 0) {
                    for (Marker marker : redPacketsList) {
                        if (marker != null) {
                            marker.remove();
                            marker.destroy();
                        }
                    }
                    redPacketsList.clear();
                }
            }
        }

        // Status check: refreshes points, stores the numeric status in driverListen and shows the
        // place name. It sets the text, icon, float icon and button for the status, then asks for
        // the workbench.
        if ("driverCheck".equals(ws_mode) && "success".equals(status)) {//检测状态成功
            //更新司机个人中心积分
            apiInfo.getDriverPoints();
            try {
                if (isClickCheck) {
                    isClickCheck = false;
                }
                JSONObject object = new JSONObject(result);
                String coordinate_name = object.getString("coordinate_name");
                String checkStatus = object.getString("status");
                driverListen = Integer.parseInt(checkStatus);
                now_address.setText(coordinate_name);
                //status: 检测状态 0未听单 1听单中 2服务中 3抢单中
                if ("0".equals(checkStatus)) {
                    account_status_value.setText("未听单");
                    //第一个参数为自定义悬浮window页面的id，第二个为对应状态的资源文件
                    SingleFloatWindow.getInstance().setImageDrawable(android.R.id.icon, R.mipmap.window_wei);
                    account_status_value.setTextColor(getResources().getColor(R.color.color_6060));
                    account_status.setImageResource(R.mipmap.ic_car_offline);
                    main_order_state.setText(getResources().getString(R.string.start_order));
                    main_order_state.setBackgroundResource(R.mipmap.main_btn_start_listen);
                    main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                    main_order_state.setClickable(true);
                } else if ("1".equals(checkStatus)) {
                    //空闲状态
                    account_status_value.setText("听单中");
                    SingleFloatWindow.getInstance().setImageDrawable(android.R.id.icon, R.mipmap.window_ting);
                    account_status_value.setTextColor(getResources().getColor(R.color.colorBase));
                    main_order_state.setText(getResources().getString(R.string.stop_order));
                    main_order_state.setBackgroundResource(R.mipmap.main_btn_stop_listen);
                    main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                    account_status.setImageResource(R.mipmap.ic_car_listening);
                    main_order_state.setClickable(true);
                } else if ("2".equals(checkStatus)) {
                    //服务中状态
                    account_status_value.setTextColor(getResources().getColor(R.color.colorFF9E35));
                    account_status_value.setText("服务中");
                    SingleFloatWindow.getInstance().setImageDrawable(android.R.id.icon, R.mipmap.window_jie);
                    account_status.setImageResource(R.mipmap.ic_car_working);
                    main_order_state.setText(getResources().getString(R.string.stop_order));
                    main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                    main_order_state.setBackgroundResource(R.mipmap.main_btn_wait_listen);
                    main_order_state.setClickable(false);
                    stopRipple();
                } else if ("3".equals(checkStatus)) {
                    account_status_value.setText("抢单中");
                    SingleFloatWindow.getInstance().setImageDrawable(android.R.id.icon, R.mipmap.window_ting);
                    account_status_value.setTextColor(getResources().getColor(R.color.colorOrange));
                    main_order_state.setText(getResources().getString(R.string.stop_order));
                    main_order_state.setBackgroundResource(R.mipmap.main_btn_stop_listen);
                    main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                    account_status.setImageResource(R.mipmap.ic_car_grabbing);
                    main_order_state.setClickable(false);
                    main_order_come.setImageResource(R.drawable.ic_order_false);
                } else {
                    account_status_value.setTextColor(getResources().getColor(R.color.colorOrange));
                    account_status_value.setText("抢单中");
                    SingleFloatWindow.getInstance().setImageDrawable(android.R.id.icon, R.mipmap.window_ting);
                    account_status.setImageResource(R.mipmap.ic_car_grabbing);
                    main_order_state.setText(getResources().getString(R.string.start_order));
                    main_order_state.setBackgroundResource(R.mipmap.main_btn_start_listen);
                    main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                    main_order_state.setClickable(true);
                }
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverWorkbench\"}");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // An order on its way, while this is the main screen. It is posted as a sticky event, so a
        // subscriber registered after the post still receives it.
        if (GetInstanceInfo.getInstance().isMainActivity && "orderOnWay_init".equals(ws_mode) && "success".equals(status)) {
            serviceDismiss();
            JsonRelinkOrderOnWay relinkOrderOnway = gson.fromJson(result, JsonRelinkOrderOnWay.class);
            if (relinkOrderOnway == null) {
                return;
            }
            EventBus.getDefault().postSticky(relinkOrderOnway);
        }

        // Workbench: stores today's figures, or the loading text, masks both and reads the online
        // seconds. When the button shows the stop label the ticking clock starts; otherwise the
        // time is drawn once without ticking.
        if ("driverWorkbench".equals(ws_mode) && "success".equals(status)) {
            try {
                /**
                 * 今日订单*/
                JSONObject object = new JSONObject(result);
                if (!RxTool.isNullString(object.getString("today_order"))) {
                    today_order = object.getString("today_order");
                } else {
                    today_order = "获取中...";
                }
                if (!RxTool.isNullString(object.getString("today_finish_amount"))) {
                    today_finish_amount = object.getString("today_finish_amount");
                } else {
                    today_finish_amount = "获取中...";
                }
                today_order_img.setImageResource(R.mipmap.ic_nomal_eye_close);
                today_money_img.setImageResource(R.mipmap.ic_nomal_eye_close);
                isMoneyShow = false;
                isOrderShow = false;
                work_today_money.setText("***");
                work_order_num.setText("***");
                work_today_generalize.setText("0");
                onlineTime = object.getInt("today_online_time");
                if (getResources().getString(R.string.stop_order).equals(main_order_state.getText().toString())) {
                    setOnlineTime();
                } else {
                    setCustomWorkSpaceValue(AMapUtil.mainGetTime(onlineTime), work_order_time);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Partner positions. Both branches redraw the same way, and the manual one also starts the
        // five-second cool-down label. The nine filter conditions cover distinct pairs of
        // server_status and status, so at most one matches each record. For example, server_status
        // 0, status 1 and two == 1 give status index 1 and a marker styled by dan.
        if ("driverPartner".equals(ws_mode) && "success".equals(status)) {
            /**
             * 用户开关为开启状态
             */
            if (RxSPTool.getString(MainActivity.this, "auto_partner").equals("1")) {
                try {
                    if (markerList.size() > 0) {
                        for (Marker marker : markerList) {
                            if (marker != null) {
                                marker.remove();
                                marker.destroy();
                            }
                        }
                        markerList.clear();
                    }
                    if (bitmapDescriptor != null) {
                        bitmapDescriptor.recycle();
                    }
                    JSONArray jsonArray = new JSONArray(result);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject order = (JSONObject) jsonArray.get(i);
                        double lat = order.getDouble("lat");
                        double lng = order.getDouble("lng");
                        int server_status = order.getInt("server_status");
                        int order_status = order.getInt("status");
                        int dan = order.getInt("dan");
                        String orderType = order.getString("type");
                        String orderPhone = order.getString("phone");
                        String orderName = order.getString("name");
                        // marker is cleared for each record, so markerList keeps only a marker
                        // made by this record's setOrderStatus call.
                        marker = null;
                        if (one == 1 && server_status == 0 && order_status == 0) {
                            setOrderStatus(orderName, lat, lng, 0, dan, orderPhone, orderType);
                        }
                        if (two == 1 && (server_status == 0 && order_status == 1)) {
                            setOrderStatus(orderName, lat, lng, 1, dan, orderPhone, orderType);
                        }
                        if (three == 1 && (server_status == 0 && order_status == 3)) {
                            setOrderStatus(orderName, lat, lng, 2, dan, orderPhone, orderType);
                        }
                        if (four == 1 && server_status == 1) {
                            setOrderStatus(orderName, lat, lng, 3, dan, orderPhone, orderType);
                        }
                        if (five == 1 && server_status == 2) {
                            setOrderStatus(orderName, lat, lng, 4, dan, orderPhone, orderType);
                        }
                        if (six == 1 && server_status == 3) {
                            setOrderStatus(orderName, lat, lng, 5, dan, orderPhone, orderType);
                        }
                        if (seven == 1 && server_status == 4) {
                            setOrderStatus(orderName, lat, lng, 6, dan, orderPhone, orderType);
                        }
                        if (eight == 1 && server_status == 5) {
                            setOrderStatus(orderName, lat, lng, 7, dan, orderPhone, orderType);
                        }
                        if (nine == 1 && server_status == 6) {
                            setOrderStatus(orderName, lat, lng, 8, dan, orderPhone, orderType);
                        }
                        if (marker != null) {
                            markerList.add(marker);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    partnerStartTime();
                    if (markerList.size() > 0) {
                        for (Marker marker : markerList) {
                            if (marker != null) {
                                marker.remove();
                                marker.destroy();
                            }
                        }
                        markerList.clear();
                    }
                    if (bitmapDescriptor != null) {
                        bitmapDescriptor.recycle();
                    }
                    JSONArray jsonArray = new JSONArray(result);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject order = (JSONObject) jsonArray.get(i);
                        double lat = order.getDouble("lat");
                        double lng = order.getDouble("lng");
                        int server_status = order.getInt("server_status");
                        int order_status = order.getInt("status");
                        int dan = order.getInt("dan");
                        String orderType = order.getString("type");
                        String orderPhone = order.getString("phone");
                        String orderName = order.getString("name");
                        marker = null;
                        if (one == 1 && server_status == 0 && order_status == 0) {
                            setOrderStatus(orderName, lat, lng, 0, dan, orderPhone, orderType);
                        }
                        if (two == 1 && (server_status == 0 && order_status == 1)) {
                            setOrderStatus(orderName, lat, lng, 1, dan, orderPhone, orderType);
                        }
                        if (three == 1 && (server_status == 0 && order_status == 3)) {
                            setOrderStatus(orderName, lat, lng, 2, dan, orderPhone, orderType);
                        }
                        if (four == 1 && server_status == 1) {
                            setOrderStatus(orderName, lat, lng, 3, dan, orderPhone, orderType);
                        }
                        if (five == 1 && server_status == 2) {
                            setOrderStatus(orderName, lat, lng, 4, dan, orderPhone, orderType);
                        }
                        if (six == 1 && server_status == 3) {
                            setOrderStatus(orderName, lat, lng, 5, dan, orderPhone, orderType);
                        }
                        if (seven == 1 && server_status == 4) {
                            setOrderStatus(orderName, lat, lng, 6, dan, orderPhone, orderType);
                        }
                        if (eight == 1 && server_status == 5) {
                            setOrderStatus(orderName, lat, lng, 7, dan, orderPhone, orderType);
                        }
                        if (nine == 1 && server_status == 6) {
                            setOrderStatus(orderName, lat, lng, 8, dan, orderPhone, orderType);
                        }
                        if (marker != null) {
                            markerList.add(marker);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        /**
         *  返回当前进行的订单重新连接
         */
        if ("driverServiceNow".equals(ws_mode) && "success".equals(status)) {
            // Driving order in progress. With none, the order code is cleared, and the heartbeat
            // mode is set to normal once all three order codes are blank. Otherwise the code and
            // source are stored, a driverRelink is sent and the screen switches to the serving
            // state, shows the order float and asks for the order amount.
            try {
                serviceDismiss();
                JsonDriverRelink driverRelink = gson.fromJson(result, JsonDriverRelink.class);
                if (driverRelink == null) {
                    return;
                }
                JsonDriverRelink.OrderDetailsBean orderDetailsBean = driverRelink.getOrder_details();
                if (orderDetailsBean == null || driverRelink.getCount() == 0) {
                    //没有进行中的订单
                    GetInstanceInfo.getInstance().order_code = "";
                    if (RxTool.isNullString(GetInstanceInfo.getInstance().order_code) && RxTool.isNullString(GetInstanceInfo.getInstance().inspect_order_code) && RxTool.isNullString(GetInstanceInfo.getInstance().legwork_order_code)) {
                        GetInstanceInfo.getInstance().heat_beat_mode = "normal";
                    }
                    return;
                }
                if (!RxTool.isNullString(driverRelink.getOrder_details().getDriver_phone())) {
                    RxSPTool.putString(this, "driver_phone", driverRelink.getOrder_details().getDriver_phone());
                }
                GetInstanceInfo.getInstance().order_source = orderDetailsBean.getOrder_source();
                GetInstanceInfo.getInstance().order_code = orderDetailsBean.getOrder_code();
                serviceDialog(MainActivity.this, "重连中");
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverRelink\",\"order_code\":\"" + GetInstanceInfo.getInstance().order_code + "\",\"lat\":" + GetInstanceInfo.getInstance().locationLat + ",\"lng\":" + GetInstanceInfo.getInstance().locationLng + "}");
                account_status_value.setText("服务中");
                SingleFloatWindow.getInstance().setImageDrawable(android.R.id.icon, R.mipmap.window_jie);
                stopRipple();
                account_status_value.setTextColor(getResources().getColor(R.color.colorFF9E35));
                account_status.setImageResource(R.mipmap.ic_car_working);
                main_order_state.setText(getResources().getString(R.string.stop_order));
                main_order_state.setBackgroundResource(R.mipmap.main_btn_wait_listen);
                main_order_state.setClickable(false);
                main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                initFloat();
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverCheck\"}");
                apiInfo.driverAmount(GetInstanceInfo.getInstance().order_code);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The same check for a legwork order. When one is in progress, its code is stored and a
        // driverLegworkRelink is sent.
        if ("driverLegworkServiceNow".equals(ws_mode) && "success".equals(status)) {
            try {
                JsonRunRelinkInfo relinkInfo = gson.fromJson(result, JsonRunRelinkInfo.class);
                orderDetailsBean = relinkInfo.getOrder_details();
                if (orderDetailsBean == null || relinkInfo.getCount() == 0) {
                    //没有进行中的订单
                    GetInstanceInfo.getInstance().legwork_order_code = "";
                    if (RxTool.isNullString(GetInstanceInfo.getInstance().order_code) && RxTool.isNullString(GetInstanceInfo.getInstance().inspect_order_code) && RxTool.isNullString(GetInstanceInfo.getInstance().legwork_order_code)) {
                        GetInstanceInfo.getInstance().heat_beat_mode = "normal";
                    }
                    return;
                }
                GetInstanceInfo.getInstance().legwork_order_code = orderDetailsBean.getLegwork_order_code();
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverLegworkRelink\",\"legwork_order_code\":\"" + GetInstanceInfo.getInstance().legwork_order_code + "\",\"lat\":" + GetInstanceInfo.getInstance().locationLat + ",\"lng\":" + GetInstanceInfo.getInstance().locationLng + "}");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Legwork order relinked: stores the heartbeat mode and returns the button to its start
        // state.
        if ("driverLegworkRelink".equals(ws_mode) && "success".equals(status)) {
            try {
                JSONObject object = new JSONObject(result);
                GetInstanceInfo.getInstance().heat_beat_mode = object.getString("heat_beat_mode");
                stopRipple();
                main_order_state.setText(getResources().getString(R.string.start_order));
                main_order_state.setBackgroundResource(R.mipmap.main_btn_start_listen);
                main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                main_order_state.setClickable(true);
                timerCancle();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // Driving order relinked: stores the heartbeat mode, sets fd_return to 1 and sets the
        // status display. It cancels the countdown and asks for the price when step is
        // orderFinish. Recording restarts once both audio and storage permissions are granted.
        if ("driverRelink".equals(ws_mode) && "success".equals(status)) {
            try {
                serviceDismiss();
                JSONObject object = new JSONObject(result);
                GetInstanceInfo.getInstance().heat_beat_mode = object.getString("heat_beat_mode");
                GetInstanceInfo.getInstance().fd_return = 1;
                stopRipple();
                String statusRelink = object.getString("status");
                if ("0".equals(statusRelink)) {
                    account_status_value.setText("未听单");
                    SingleFloatWindow.getInstance().setImageDrawable(android.R.id.icon, R.mipmap.window_wei);
                    account_status_value.setTextColor(getResources().getColor(R.color.color_6060));
                    account_status.setImageResource(R.mipmap.ic_car_offline);
                    main_order_state.setText(getResources().getString(R.string.start_order));
                    main_order_state.setBackgroundResource(R.mipmap.main_btn_start_listen);
                    main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                    main_order_state.setClickable(true);
                } else if ("1".equals(statusRelink)) {
                    account_status_value.setText("听单中");
                    SingleFloatWindow.getInstance().setImageDrawable(android.R.id.icon, R.mipmap.window_ting);
                    account_status_value.setTextColor(getResources().getColor(R.color.colorBase));
                    main_order_state.setText(getResources().getString(R.string.stop_order));
                    main_order_state.setBackgroundResource(R.mipmap.main_btn_stop_listen);
                    main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                    account_status.setImageResource(R.mipmap.ic_car_listening);
                    main_order_state.setClickable(true);
                } else if ("2".equals(statusRelink)) {
                    account_status_value.setTextColor(getResources().getColor(R.color.colorFF9E35));
                    account_status_value.setText("服务中");
                    SingleFloatWindow.getInstance().setImageDrawable(android.R.id.icon, R.mipmap.window_jie);
                    account_status.setImageResource(R.mipmap.ic_car_working);
                    main_order_state.setText(getResources().getString(R.string.stop_order));
                    main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                    main_order_state.setBackgroundResource(R.mipmap.main_btn_wait_listen);
                    main_order_state.setClickable(false);
                    stopRipple();
                } else {
                    account_status_value.setTextColor(getResources().getColor(R.color.colorOrange));
                    account_status_value.setText("抢单中");
                    SingleFloatWindow.getInstance().setImageDrawable(android.R.id.icon, R.mipmap.window_ting);
                    account_status.setImageResource(R.mipmap.ic_car_grabbing);
                    main_order_state.setText(getResources().getString(R.string.start_order));
                    main_order_state.setBackgroundResource(R.mipmap.main_btn_start_listen);
                    main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                    main_order_state.setClickable(true);
                }
                timerCancle();
                step = object.getString("step");
                if ("orderFinish".equals(step)) {
                    //订单已到达终点，需要刷新订单费用信息
                    serviceDialog(this, "重连中...");
                    SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"orderPrice\",\"order_code\":\"" + GetInstanceInfo.getInstance().order_code + "\"}");
                }

                XXPermissions.with(this)
                        .permission("android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    RecordManager.getInstance().start();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {

                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Stores the fare breakdown. Any parse failure is swallowed and leaves the previous values
        // in place.
        if ("orderPrice".equals(ws_mode) && "success".equals(status)) {
            try {
                serviceDismiss();
                JsonOrderPrice orderPrice = gson.fromJson(result, JsonOrderPrice.class);
                if (orderPrice == null) {
                    return;
                }
                starting_amount = orderPrice.getStarting_amount();
                duration_amount = orderPrice.getDuration_amount();
                order_equity = orderPrice.getOrder_equity();
                distance_amount = orderPrice.getDistance_amount();
                wait_amount = orderPrice.getWait_amount();
                far_area_amount = orderPrice.getFar_area_amount();
                amount = orderPrice.getAmount();
                on_way_distance = orderPrice.getOn_way_distance();
                free_area_distance = orderPrice.getFree_area_distance();
                un_free_area_distance = orderPrice.getUn_free_area_distance();
                out_time_free_area_distance = orderPrice.getOut_time_free_area_distance();
                on_way_duration = orderPrice.getOn_way_duration();
                free_area_duration = orderPrice.getFree_area_duration();
                wait_duration = orderPrice.getWait_duration();
            } catch (Exception e) {

            }
        }

        // Listen reply. Both statuses "0" mean stopped: it plays the end sound, recentres and
        // stops the clock. Either one "1" means listening: it plays the start sound, draws the
        // ripple and asks for the workbench, whose reply starts the clock. Anything else shows the
        // serving state.
        if ("driverListen".equals(ws_mode) && "success".equals(status)) {
            apiInfo.getDriverPoints();
            try {
                JSONObject object = new JSONObject(result);
                String ss = object.getString("status");
                String errSs = object.getString("legwork_status");
                if ("0".equals(ss) && "0".equals(errSs)) {
                    PlayerUtils.getInstance().player(R.raw.end);
                    /*
                     * 移动到当前位置点的最中心*/
                    aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng)));
                    RxSPTool.putString(this, "is_normal_order_model", "0");
                    stopRipple();
                    main_order_state.setText(getResources().getString(R.string.start_order));
                    main_order_state.setBackgroundResource(R.mipmap.main_btn_start_listen);
                    main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                    account_status_value.setText("未听单");
                    SingleFloatWindow.getInstance().setImageDrawable(android.R.id.icon, R.mipmap.window_wei);
                    main_order_state.setClickable(true);
                    account_status_value.setTextColor(ContextCompat.getColor(this, R.color.color_6060));
                    account_status.setImageResource(R.mipmap.ic_car_offline);
                    destoryOnlineTime();
                } else if ("1".equals(ss) || "1".equals(errSs)) {
                    //空闲状态
                    PlayerUtils.getInstance().player(R.raw.start);
                    //听单后重新获取工作台信息，获取本地在线时长
                    SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverWorkbench\"}");
                    WaveAnimation.INSTANCE.addWaveAnimation(new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng), aMap);
                    account_status_value.setText("听单中");
                    SingleFloatWindow.getInstance().setImageDrawable(android.R.id.icon, R.mipmap.window_ting);
                    account_status_value.setTextColor(ContextCompat.getColor(this, R.color.colorBase));
                    account_status.setImageResource(R.mipmap.ic_car_listening);
                    main_order_state.setText(getResources().getString(R.string.stop_order));
                    main_order_state.setBackgroundResource(R.mipmap.main_btn_stop_listen);
                    main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                    main_order_state.setClickable(true);
                } else {
                    //服务中状态
                    account_status_value.setText("服务中");
                    SingleFloatWindow.getInstance().setImageDrawable(android.R.id.icon, R.mipmap.window_jie);
                    account_status_value.setTextColor(ContextCompat.getColor(this, R.color.colorFF9E35));
                    account_status.setImageResource(R.mipmap.ic_car_working);
                    main_order_state.setText(getResources().getString(R.string.stop_order));
                    main_order_state.setBackgroundResource(R.mipmap.main_btn_wait_listen);
                    main_order_state.setClickable(false);
                    main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                    stopRipple();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A new order offered while listening is answered at once with orderRob, carrying the
        // stored priority mode and record and the current position. priority_mode is written
        // without quotes; onCreate stores "0" when it is blank.
        if ("newOrder".equals(ws_mode) && "wait".equals(status)) {
            try {
                JSONObject object = new JSONObject(result);
                String ordercode = object.getString("order_code");
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"orderRob\",\"priority_mode\":" + RxSPTool.getString(MainActivity.this, "is_normal_order_model") + ",\"driver_priority_record\":\"" + RxSPTool.getString(MainActivity.this, "driver_priority_record") + "\",\"lat\":\"" + GetInstanceInfo.getInstance().locationLat + "\",\"lng\":\"" + GetInstanceInfo.getInstance().locationLng + "\",\"order_code\":\"" + ordercode + "\"}");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // Grab pending: greys the arrival icon, locks the button and re-checks status.
        if ("orderRob".equals(ws_mode) && "wait".equals(status)) {//正在抢单中
            main_order_come.setImageResource(R.drawable.ic_order_false);
            main_order_state.setClickable(false);
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverCheck\"}");
        }

        // Grab won. The order dialog is reset, listening stops and priority mode returns to
        // normal. The phone vibrates, plays a sound, lights the screen and brings the main page
        // forward, all before the order is parsed. A null parse ends here; otherwise the order
        // code is bound and the fields that showOrderServer prints are filled.
        if ("orderRob".equals(ws_mode) && "success".equals(status)) {//抢单成功
            try {
                if (order_designate_customDialog != null) {
                    order_designate_customDialog.doDismiss();
                    order_designate_customDialog = null;
                }
                main_order_state.setClickable(true);
                main_order_come.setImageResource(R.drawable.ic_order_true);
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverCheck\"}");
                destoryOnlineTime();
                /** 抢单过程中需要进入服务中，屏蔽掉一切的司机听单状态 */
                driverListen = 0;
                errandDriverListen = 0;
                stopRipple();
                main_order_state.setText(getResources().getString(R.string.start_order));
                main_order_state.setBackgroundResource(R.mipmap.main_btn_start_listen);
                main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                main_order_state.setClickable(true);
                timerCancle();
                //标记改为普通接单模式
                if ("1".equals(RxSPTool.getString(MainActivity.this, "is_normal_order_model"))) {
                    apiInfo.getDriverPoints();
                }
                RxSPTool.putString(MainActivity.this, "is_normal_order_model", "0");
                RxSPTool.putString(MainActivity.this, "driver_priority_record", "");

                getVibrator(220);
                PlayerUtils.getInstance().playerOrderGo(R.raw.order_start1);
                turnOnScreen();//开启手机锁屏状态下的屏幕
                ARouter.getInstance().build("/app/MainAty").addFlags(276824064).navigation();

                JsonRobOrder orderObject = gson.fromJson(result, JsonRobOrder.class);
                if (orderObject == null) {
                    return;
                }
                GetInstanceInfo.getInstance().order_code = orderObject.getOrder_code();
                dynamic_markup_amount = orderObject.getDynamic_markup_amount();
                apiInfo.bindSubmit(orderObject.getOrder_code());
                JsonRobOrder.StartCoordinateBean startCoordinate = orderObject.getStart_coordinate();
                JsonRobOrder.EndCoordinateBean endCoordinate = orderObject.getEnd_coordinate();
                JsonRobOrder.OrderModeBean orderModel = orderObject.getOrder_mode();
                JsonRobOrder.PlatformBean appPlatform = orderObject.getPlatform();
                JsonRobOrder.OrderTimeBean orderTime = orderObject.getOrder_time();
                if (startCoordinate != null) {
                    start_lat = Double.parseDouble(startCoordinate.getLat());
                    start_lng = Double.parseDouble(startCoordinate.getLng());
                }
                // end_distance is the straight-line distance in meters between start and end, and
                // 0 when the order has no end coordinate.
                if (endCoordinate != null) {
                    end_lat = Double.parseDouble(endCoordinate.getLat());
                    end_lng = Double.parseDouble(endCoordinate.getLng());
                    LatLng start_latlng = new LatLng(start_lat, start_lng);//起终点距离
                    LatLng end_latlng = new LatLng(end_lat, end_lng);
                    end_distance = AMapUtils.calculateLineDistance(start_latlng, end_latlng);
                } else {
                    end_distance = 0;
                }
                if (orderModel != null) {
                    order_model = orderModel.getName();
                }
                if (appPlatform != null) {
                    platform = appPlatform.getAlias();
                }
                if (orderTime != null) {
                    order_times = orderTime.getYmdHis();
                }
                start_name = orderObject.getStart_name();
                end_name = orderObject.getEnd_name();
                if (RxTool.isNullString(end_name)) {
                    end_name = "暂无终点信息";
                }
                showOrderServer();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Grab lost: the same reset as in the error case.
        if ("orderRob".equals(ws_mode) && "fail".equals(status)) {//抢单失败
            timerCancle();
            main_order_come.setImageResource(R.drawable.ic_order_true);
            main_order_state.setClickable(true);
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverCheck\"}");
            if (order_designate_customDialog != null) {
                order_designate_customDialog.doDismiss();
                order_designate_customDialog = null;
            }
            LocationTTSUtils.getInstance(MainActivity.this).stop();
        }

        // An order was cancelled or taken back. Unbinding runs only for driving orders that still
        // have a code. Recording stops, all three order codes and the navigation target are
        // cleared, the message is spoken, and status, workbench and order counts are refreshed.
        if (("driverTakeBack".equals(ws_mode) && "success".equals(status)) ||
                ("inspectionOrderCancel".equals(ws_mode) && "success".equals(status)) ||
                ("legworkOrderCancel".equals(ws_mode) && "success".equals(status)) ||
                ("orderCancel".equals(ws_mode) && "success".equals(status)) ||
                ("orderTakeBack".equals(ws_mode) && "success".equals(status))) {//订单被取消或收回
            timerCancle();
            PlayerUtils.getInstance().reset();
            if (!"legworkOrderCancel".equals(ws_mode) && !"inspectionOrderCancel".equals(ws_mode) && !RxTool.isNullString(GetInstanceInfo.getInstance().order_code)) {
                apiInfo.unbindSubmit();
            }
            RecordManager.getInstance().stop();
            GetInstanceInfo.getInstance().fd_return = 0;
            GetInstanceInfo.getInstance().legwork_order_code = "";
            GetInstanceInfo.getInstance().inspect_order_code = "";
            GetInstanceInfo.getInstance().order_code = "";
            GetInstanceInfo.getInstance().heat_beat_mode = "normal";
            if (order_designate_customDialog != null) {
                order_designate_customDialog.doDismiss();
                order_designate_customDialog = null;
            }
            GetInstanceInfo.getInstance().navigationLat = 0;
            GetInstanceInfo.getInstance().navigationLng = 0;
            LocationTTSUtils.getInstance(this).speakText(msg);
            main_order_come.setImageResource(R.drawable.ic_order_true);
            main_order_state.setClickable(true);
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverCheck\"}");
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverWorkbench\"}");
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverAllServiceNow\"}");
            ARouter.getInstance().build("/app/MainAty").addFlags(276824064).navigation();
        }
        // A reservation was cancelled: refreshes status, workbench and order counts and speaks the
        // message.
        if ("reservationOrderCancel".equals(ws_mode) && "success".equals(status)) {//预约单被取消
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverCheck\"}");
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverWorkbench\"}");
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverAllServiceNow\"}");
            LocationTTSUtils.getInstance(this).speakText(msg);
        }

        // Order paid or legwork finished: stops recording and asks for the post-payment status.
        // Reading pay_mode requires the key; if it is missing, the JSON exception skips the
        // unbind. The button then returns to the start state, and the dialog and countdown end.
        if (("orderChoosePay".equals(ws_mode) && "success".equals(status))
                || ("legworkOrderFinish".equals(ws_mode) && "success".equals(status))) {//普通单及跑腿单完成

            RecordManager.getInstance().stop();
            apiInfo.driverStatusAfterChoosePay();
            try {
                JSONObject object = new JSONObject(result);
                object.getString("pay_mode");
                if (!RxTool.isNullString(GetInstanceInfo.getInstance().order_code)) {
                    apiInfo.unbindSubmit();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            stopRipple();
            main_order_state.setText(getResources().getString(R.string.start_order));
            main_order_state.setClickable(true);
            main_order_state.setBackgroundResource(R.mipmap.main_btn_start_listen);
            main_order_state.setTextColor(getResources().getColor(R.color.transparent));
            if (order_designate_customDialog != null) {
                order_designate_customDialog.doDismiss();
                order_designate_customDialog = null;
            }
            timerCancle();
        }

        // A new legwork order is answered at once with legworkOrderRob.
        if ("newLegworkOrder".equals(ws_mode) && "wait".equals(status)) {//跑腿单来临
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"legworkOrderRob\"}");
        }

        // Legwork grab pending: the same lock as for a driving grab.
        if ("legworkOrderRob".equals(ws_mode) && "wait".equals(status)) {//正在抢单中
            main_order_come.setImageResource(R.drawable.ic_order_false);
            main_order_state.setClickable(false);
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverCheck\"}");
        }
        // Legwork grab won: the same reset as for a driving grab plus resetHotAndPartner, after
        // which the legwork code and fields are stored. No service dialog is shown.
        if ("legworkOrderRob".equals(ws_mode) && "success".equals(status)) {//跑腿单抢单成功
            try {
                if (order_designate_customDialog != null) {
                    order_designate_customDialog.doDismiss();
                    order_designate_customDialog = null;
                }
                main_order_come.setImageResource(R.drawable.ic_order_true);
                main_order_state.setClickable(true);
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverCheck\"}");
                destoryOnlineTime();
                /** 抢单过程中需要进入服务中，屏蔽掉一切的司机听单状态 */
                driverListen = 0;
                errandDriverListen = 0;
                stopRipple();
                main_order_state.setText(getResources().getString(R.string.start_order));
                main_order_state.setBackgroundResource(R.mipmap.main_btn_start_listen);
                main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                main_order_state.setClickable(true);
                resetHotAndPartner();
                timerCancle();
                getVibrator(220);
                PlayerUtils.getInstance().playerOrderGo(R.raw.order_start1);
                turnOnScreen();//开启手机锁屏状态下的屏幕
                ARouter.getInstance().build("/app/MainAty").addFlags(276824064).navigation();
                JsonErrandOrderDetalis legworkOrderDetail = gson.fromJson(result, JsonErrandOrderDetalis.class);
                if (legworkOrderDetail == null) {
                    return;
                }
                GetInstanceInfo.getInstance().legwork_order_code = legworkOrderDetail.getLegwork_order_code();
                JsonErrandOrderDetalis.StartCoordinateBean startCoordinate = legworkOrderDetail.getStart_coordinate();
                JsonErrandOrderDetalis.EndCoordinateBean endCoordinate = legworkOrderDetail.getEnd_coordinate();
                JsonErrandOrderDetalis.PlatformBean appPlatform = legworkOrderDetail.getPlatform();
                JsonErrandOrderDetalis.OrderTimeBean orderTime = legworkOrderDetail.getOrder_time();
                if (startCoordinate != null) {
                    start_lat = Double.parseDouble(startCoordinate.getLat());
                    start_lng = Double.parseDouble(startCoordinate.getLng());
                }
                if (endCoordinate != null) {
                    end_lat = Double.parseDouble(endCoordinate.getLat());
                    end_lng = Double.parseDouble(endCoordinate.getLng());
                    LatLng start_latlng = new LatLng(start_lat, start_lng);//起终点距离
                    LatLng end_latlng = new LatLng(end_lat, end_lng);
                    end_distance = AMapUtils.calculateLineDistance(start_latlng, end_latlng);
                }
                if (appPlatform != null) {
                    platform = appPlatform.getAlias();
                }
                if (orderTime != null) {
                    order_times = orderTime.getYmdHis();
                }
                start_name = legworkOrderDetail.getStart_name();
                end_name = legworkOrderDetail.getEnd_name();
                if (RxTool.isNullString(end_name)) {
                    end_name = "暂无终点信息";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Legwork grab lost: the same reset as in the driving case.
        if ("legworkOrderRob".equals(ws_mode) && "fail".equals(status)) {//跑腿单抢单失败
            timerCancle();
            main_order_come.setImageResource(R.drawable.ic_order_true);
            main_order_state.setClickable(true);
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverCheck\"}");
            if (order_designate_customDialog != null) {
                order_designate_customDialog.doDismiss();
                order_designate_customDialog = null;
            }
            LocationTTSUtils.getInstance(MainActivity.this).stop();
        }

        // New inspection order: vibrates, plays the sound, wakes the screen, brings the main page
        // forward and shows the grab dialog with start, line and time.
        if ("newInspectionOrder".equals(ws_mode) && "wait".equals(status)) {//检阅单来临
            try {
                getVibrator(220);
                PlayerUtils.getInstance().playerOrderGo(R.raw.order_start1);
                turnOnScreen();//开启手机锁屏状态下的屏幕
                ARouter.getInstance().build("/app/MainAty").addFlags(276824064).navigation();
                JSONObject object = new JSONObject(result);
                String start_name = object.getString("start_name");
                String inspection_line = object.getString("inspection_line");
                String order_times = object.getString("order_time");
                showInspectOrderDialog(start_name, inspection_line, order_times);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Inspection grab reply. rob_success stops listening, clears the map extras, stores the
        // code and opens the inspection page; any other operation shows the message.
        if ("inspectionOrderRob".equals(ws_mode) && "success".equals(status)) {//抢检阅单成功
            if (inspectOrderCustomDialog != null) {
                inspectOrderCustomDialog.doDismiss();
                inspectOrderCustomDialog = null;
            }
            PlayerUtils.getInstance().reset();
            try {
                JSONObject inspectOrderDetail = new JSONObject(result);
                String operation = inspectOrderDetail.getString("operation");
                if ("rob_success".equals(operation)) {
                    destoryOnlineTime();
                    driverListen = 0;
                    errandDriverListen = 0;
                    stopRipple();
                    main_order_state.setText(getResources().getString(R.string.start_order));
                    main_order_state.setBackgroundResource(R.mipmap.main_btn_start_listen);
                    main_order_state.setClickable(true);
                    main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                    timerCancle();
                    resetHotAndPartner();
                    //标记改为普通接单模式
                    if ("1".equals(RxSPTool.getString(MainActivity.this, "is_normal_order_model"))) {
                        apiInfo.getDriverPoints();
                    }
                    RxSPTool.putString(MainActivity.this, "is_normal_order_model", "0");
                    GetInstanceInfo.getInstance().inspect_order_code = inspectOrderDetail.getString("inspection_order_code");
                    ARouter.getInstance().build("/inspect_order/InspectAty").addFlags(276824064).navigation();
                } else {
                    RxToast.error(msg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Inspection grab failed: closes the dialog and shows the message.
        if ("inspectionOrderRob".equals(ws_mode) && "fail".equals(status)) {//抢检阅单失败
            PlayerUtils.getInstance().reset();
            if (inspectOrderCustomDialog != null) {
                inspectOrderCustomDialog.doDismiss();
                inspectOrderCustomDialog = null;
            }
            RxToast.error(msg);
        }
        // Inspection order in progress. The start name and coordinates come from the ride_
        // preferences when they are stored, and from the order otherwise; a missing end is set to
        // 0,0. The code is stored and inspectionDriverReLink is sent.
        if ("driverInspectionServiceNow".equals(ws_mode) && "success".equals(status)) {//返回当前进行的检阅单
            try {
                JsonInspectRelinkInfo relinkInfo = gson.fromJson(result, JsonInspectRelinkInfo.class);
                JsonInspectRelinkInfo.OrderDetailsBean inspectRelinkInfo = relinkInfo.getOrder_details();
                if (inspectRelinkInfo == null || relinkInfo.getCount() == 0) {
                    //没有进行中的订单
                    GetInstanceInfo.getInstance().inspect_order_code = "";
                    if (RxTool.isNullString(GetInstanceInfo.getInstance().order_code) && RxTool.isNullString(GetInstanceInfo.getInstance().inspect_order_code) && RxTool.isNullString(GetInstanceInfo.getInstance().legwork_order_code)) {
                        GetInstanceInfo.getInstance().heat_beat_mode = "normal";
                    }
                    return;
                }
                JsonInspectRelinkInfo.OrderDetailsBean.StartCoordinateBean startcoordinate = inspectRelinkInfo.getStart_coordinate();
                JsonInspectRelinkInfo.OrderDetailsBean.EndCoordinateBean endcoordinate = inspectRelinkInfo.getEnd_coordinate();
                if (!RxTool.isNullString(RxSPTool.getString(this, "ride_change_name"))) {
                    start_name = RxSPTool.getString(this, "ride_change_name");
                } else {
                    start_name = inspectRelinkInfo.getStart_name();
                }
                // Both ride_lat and ride_lng must be stored to override the order's start; if
                // either is blank, the server coordinates are used.
                if (RxTool.isNullString(RxSPTool.getString(this, "ride_lat")) || RxTool.isNullString(RxSPTool.getString(this, "ride_lng"))) {
                    start_lat = Double.parseDouble(startcoordinate.getLat());
                    start_lng = Double.parseDouble(startcoordinate.getLng());
                } else {
                    start_lat = Double.parseDouble(RxSPTool.getString(this, "ride_lat"));
                    start_lng = Double.parseDouble(RxSPTool.getString(this, "ride_lng"));
                }
                if (endcoordinate != null) {
                    end_lat = Double.parseDouble(endcoordinate.getLat());
                    end_lng = Double.parseDouble(endcoordinate.getLng());
                } else {
                    end_lat = 0;
                    end_lng = 0;
                }
                consumer_phone = inspectRelinkInfo.getConsumer_phone();
                orderCount = inspectRelinkInfo.getOrder_count();
                consumer_name = inspectRelinkInfo.getConsumer_name();
                end_name = inspectRelinkInfo.getEnd_name();
                step = inspectRelinkInfo.getStatus().getVal();
                if (!RxTool.isNullString(inspectRelinkInfo.getRemarks())) {
                    remarks = inspectRelinkInfo.getRemarks();
                } else {
                    remarks = "暂无备注";
                }
                if (RxTool.isNullString(end_name)) {
                    end_name = "暂未设置目的地";
                }
                if (inspectRelinkInfo.getConsumer_vip() != null) {
                    consumerVip = inspectRelinkInfo.getConsumer_vip().getAlias();
                }
                GetInstanceInfo.getInstance().inspect_order_code = inspectRelinkInfo.getInspection_order_code();
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"inspectionDriverReLink\",\"inspection_order_code\":\"" + GetInstanceInfo.getInstance().inspect_order_code + "\",\"lat\":" + GetInstanceInfo.getInstance().locationLat + ",\"lng\":" + GetInstanceInfo.getInstance().locationLng + "}");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Inspection order relinked: stores the heartbeat mode and resets the button.
        if ("inspectionDriverReLink".equals(ws_mode) && "success".equals(status)) {
            try {
                JSONObject object = new JSONObject(result);
                GetInstanceInfo.getInstance().heat_beat_mode = object.getString("heat_beat_mode");
                stopRipple();
                main_order_state.setText(getResources().getString(R.string.start_order));
                main_order_state.setBackgroundResource(R.mipmap.main_btn_start_listen);
                main_order_state.setClickable(true);
                main_order_state.setTextColor(getResources().getColor(R.color.transparent));
                timerCancle();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Order pool notice: a sound plus the spoken message.
        if ("orderPoolNoticeDriver".equals(ws_mode) && "success".equals(status)) {
            PlayerUtils.getInstance().player(R.raw.a);
            LocationTTSUtils.getInstance(MainActivity.this).speakText(msg);
        }

        // Catch-all for error replies. It closes the progress dialogs, then stops silently when
        // this is not the main screen or the mode is one of those listed. Other errors show one
        // dialog at a time, with the coordinate-range message replaced by a restart hint.
        if ("error".equals(status)) {
            serviceDismiss();
            removeProgressDialog();
            if (!GetInstanceInfo.getInstance().isMainActivity) {
                return;
            }
            if (("driverTake".equals(ws_mode) && "error".equals(status)) ||
                    ("driverReservationOrderTake".equals(ws_mode) && "error".equals(status))) {
                return;
            }

            if ("orderRob".equals(ws_mode) && "error".equals(status)) {
                return;
            }
            if ("inspectionOrderRob".equals(ws_mode) && "error".equals(status)) {
                if (inspectOrderCustomDialog != null) {
                    inspectOrderCustomDialog.doDismiss();
                    inspectOrderCustomDialog = null;
                }
                PlayerUtils.getInstance().reset();
                return;
            }
            if ("driverNewOrder".equals(ws_mode) && "error".equals(status)) {
                return;
            }

            if ("driverPartner".equals(ws_mode) && "error".equals(status)) {
                return;
            }

            if ("driverCheck".equals(ws_mode) && "error".equals(status)) {
                return;
            }
            if ("driverHeartbeat".equals(ws_mode) && "error".equals(status)) {
                return;
            }
            try {
                if (!isdialogShow) {
                    CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            TextView tvContent = v.findViewById(R.id.tv_content);
                            if (msg.contains("经度值不在中国境内")) {
                                tvContent.setText("经度值不在中国境内或未获取到经纬度,请将APP大退之后再重启APP!");
                            } else {
                                tvContent.setText(msg);
                            }
                            v.findViewById(R.id.cancel_tv).setVisibility(View.GONE);
                            ((TextView) v.findViewById(R.id.submit_tv)).setText("知道了");
                            v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    isdialogShow = false;
                                    dialog.doDismiss();
                                }
                            });
                        }
                    }).setCancelable(false).setAlign(BaseDialog.ALIGN.DEFAULT)
                            .setCustomLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
                    isdialogShow = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Asks for new document photos. With iscancel true the dialog has a cancel button and the
     * three-day grace text; with false the cancel button is hidden and the text says listening is
     * blocked.
     */
    private void showCertificateDialog(boolean iscancel) {

        CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tv_content = v.findViewById(R.id.tv_content);
                tv_content.setText(iscancel ? "您的证件信息已失效，请于3日内补传证件照，为了不影响您听单，请尽快上传证件照信息" :
                        "您的证件信息已失效，请立即上传证件照，否则将无法听单和完成未结束的订单");

                if (!iscancel) {
                    v.findViewById(R.id.cancel_tv).setVisibility(View.GONE);
                }

                TextView mSubmitTv = v.findViewById(R.id.submit_tv);
                mSubmitTv.setText(Html.fromHtml("<font color='#00abfb'><b>去上传</b></font>"));

                TextView mCancelTv = v.findViewById(R.id.cancel_tv);
                mCancelTv.setText(iscancel ? "取消" : "");
                mCancelTv.setOnClickListener(view -> dialog.doDismiss());

                mSubmitTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/data/CompleteVerifyDataAty").navigation();
                        dialog.doDismiss();
                    }
                });

            }
        }).setCancelable(false).setAlign(BaseDialog.ALIGN.DEFAULT).setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    }




    /**
     * After camera permission, takes one compressed photo, re-encodes it through ImageUtils and
     * uploads it with the token from the auth reply, so huaWeiAuthData must already be set.
     */
    private void getPhotoCAMERA() {
        XXPermissions.with(this).permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            PictureSelector.create(MainActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .isAndroidQTransform(true)
                                    .compress(true)
                                    .loadImageEngine(GlideEngine.getInstance())
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(List<LocalMedia> result) {
                                            for (LocalMedia localMedia : result) {
                                                String compressPath = localMedia.getCompressPath();
                                                showProgressDialog("上传图片...", true, MainActivity.this);
                                                File file = new File(compressPath);
                                                if (file.exists()) {
                                                    //转压缩bitmap
                                                    Bitmap photoBitmap = null;
                                                    photoBitmap = BitmapFactory.decodeFile(file.getPath());
                                                    File mFile = ImageUtils.hwsaveImage(MainActivity.this, photoBitmap, "", file);
                                                    apiInfo.hwysUpdataImage(mFile, huaWeiAuthData.getX_subject_token());
                                                }
                                            }
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        RxToast.error("请前往设置界面开启相机权限～");
                    }
                });
    }


    /**
     * 快跑
     */
    private void goRunOrder(JsonRunRelinkInfo.OrderDetailsBean runOrderDataBean) {
        if ("3".equals(runOrderDataBean.getStatus().getVal()) || "4".equals(runOrderDataBean.getStatus().getVal())) {
            Bundle mRunBundle = new Bundle();
            //添加数据到Bundle
            mRunBundle.putString("receive_consumer_name", runOrderDataBean.getReceive_consumer_name());
            mRunBundle.putString("receive_consumer_sex", runOrderDataBean.getReceive_consumer_sex().getAlias());
            mRunBundle.putString("send_consumer_name", runOrderDataBean.getSend_consumer_name());
            mRunBundle.putString("send_consumer_sex", runOrderDataBean.getSend_consumer_sex().getAlias());

            mRunBundle.putString("status_val", runOrderDataBean.getStatus().getVal());
            mRunBundle.putString("start_name", runOrderDataBean.getStart_name());
            mRunBundle.putString("end_name", runOrderDataBean.getEnd_name());
            mRunBundle.putDouble("startlat", Double.parseDouble(runOrderDataBean.getStart_coordinate().getLat()));
            mRunBundle.putDouble("startlng", Double.parseDouble(runOrderDataBean.getStart_coordinate().getLng()));
            mRunBundle.putDouble("endlat", Double.parseDouble(runOrderDataBean.getEnd_coordinate().getLat()));
            mRunBundle.putDouble("endlng", Double.parseDouble(runOrderDataBean.getEnd_coordinate().getLng()));

            mRunBundle.putString("category", runOrderDataBean.getCategory());
            mRunBundle.putString("weight", runOrderDataBean.getWeight());
            mRunBundle.putString("finish_amount", runOrderDataBean.getAmount());
            mRunBundle.putString("billno", runOrderDataBean.getBillno());
            mRunBundle.putString("receive_time", runOrderDataBean.getReceive_time().getYmdHis());
            mRunBundle.putString("send_consumer_phone", runOrderDataBean.getSend_consumer_phone());
            mRunBundle.putString("receive_consumer_phone", runOrderDataBean.getReceive_consumer_phone());
            mRunBundle.putString("starting_price", runOrderDataBean.getStarting_price());
            mRunBundle.putString("kilometre_money", runOrderDataBean.getKilometre_money());
            mRunBundle.putString("weight_money", runOrderDataBean.getWeight_money());
            mRunBundle.putString("weather_price", runOrderDataBean.getWeather_price());
            //保价赔付
            mRunBundle.putString("indemnify", runOrderDataBean.getReal_price());
            //保险费
            mRunBundle.putString("safe_fee", runOrderDataBean.getSafe_fee());
            mRunBundle.putString("bonus", runOrderDataBean.getBonus());
            //图片
            mRunBundle.putString("img1", runOrderDataBean.getProduct_img1().getUrl());
            mRunBundle.putString("img2", runOrderDataBean.getProduct_img2().getUrl());
            mRunBundle.putString("img3", runOrderDataBean.getProduct_img3().getUrl());

            mRunBundle.putLong("estimate_end_time_stamp", runOrderDataBean.getEstimate_end_time_stamp());
        }
    }

    /**
     * 以 driverPartner 模式上传当前位置
     **/
    private void sendDriverControl() {
        // One partner lookup at the current position; the driverPartner reply answers it.
        SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverPartner\",\"lat\":\"" + GetInstanceInfo.getInstance().locationLat + "\",\"lng\":\"" + GetInstanceInfo.getInstance().locationLng + "\"}");
    }

    /**
     * Turns the auto partner mode off: clears the flag, disposes the interval and restores the
     * plain button. onResume and the cityConfig reply call it whenever the preference or the city
     * switch is off.
     */
    private void disposableDriverTime() {
        isOpenAutoPartner = false;
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        Drawable switchDrawable = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_partner);
        main_partner.setText("伙伴");
        main_partner.setCompoundDrawablesWithIntrinsicBounds(null, switchDrawable, null, null);
        main_partner.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
    }

    /**
     * title 头部标题
     * driverType 0-3 四种情况
     * status 状态
     */
    private void setOrderStatus(String title, double orderLat, double orderLng, int status, int driverType, String orderNum, String google_map_platform) {
        // Builds one partner marker. Type "2" uses the compact layout, where the status background
        // is set after the driverType switch and so replaces the background set for case 0. Other
        // types use the older layout, with the name, a status badge from colorValue[status] and a
        // coloured pointer per driverType. Any failure is printed and leaves marker null.
        try {
            /*标记图标样式*/
            if (google_map_platform.equals("2")) {

                View view = View.inflate(MainActivity.this, R.layout.custom_info_window, null);
                container = (ConstraintLayout) view.findViewById(R.id.container);
                drivers_img = (ImageView) view.findViewById(R.id.drivers_img);

                switch (driverType) {
                    case 0:
                        container.setBackgroundResource(R.drawable.custom_info_p_one);
                        break;
                    case 1:
                        drivers_img.setImageResource(R.mipmap.p_two);
                        break;
                    case 2:
                        drivers_img.setImageResource(R.mipmap.p_three);
                        break;
                    case 3:
                        drivers_img.setImageResource(R.mipmap.p_four);
                        break;
                }
                if (status == 0) {
                    container.setBackgroundResource(R.mipmap.icon_no_listen);
                } else if (status == 1) {
                    container.setBackgroundResource(R.mipmap.icon_relax);
                } else {
                    container.setBackgroundResource(R.mipmap.icon_busy);
                }

                bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
            } else {
                if (colorValue == null) {
                    colorValue = new int[]{R.drawable.colors0, R.drawable.colors1, R.drawable.colors2, R.drawable.colors3, R.drawable.colors4,
                            R.drawable.colors5, R.drawable.colors6, R.drawable.colors7, R.drawable.colors8};
                }

                View view = View.inflate(MainActivity.this, R.layout.custom_info_window_old, null);
                name_txt = (TextView) view.findViewById(R.id.name);
                container = (ConstraintLayout) view.findViewById(R.id.container);
                driver_status_txt = (TextView) view.findViewById(R.id.driver_status_txt);
                drivers_img = (ImageView) view.findViewById(R.id.drivers_img);
                //下标视图
                View v_arrow_weibo = (View) view.findViewById(R.id.v_arrow_weibo);

                name_txt.setText(title);
                driver_status_txt.setBackgroundResource(colorValue[status]);

                switch (driverType) {
                    case 0:
                        v_arrow_weibo.setBackground(new TriangleDrawable(13, Color.parseColor("#26429B")));
                        drivers_img.setImageResource(R.mipmap.p_one);
                        container.setBackgroundResource(R.drawable.custom_info_p_one);
                        break;
                    case 1:
                        v_arrow_weibo.setBackground(new TriangleDrawable(13, Color.parseColor("#3AD8C9")));
                        container.setBackgroundResource(R.drawable.custom_info_p_two);
                        drivers_img.setImageResource(R.mipmap.p_two);
                        break;
                    case 2:
                        v_arrow_weibo.setBackground(new TriangleDrawable(13, Color.parseColor("#A40D09")));
                        container.setBackgroundResource(R.drawable.custom_info_p_three);
                        drivers_img.setImageResource(R.mipmap.p_three);
                        break;
                    case 3:
                        v_arrow_weibo.setBackground(new TriangleDrawable(13, Color.parseColor("#270032")));
                        container.setBackgroundResource(R.drawable.custom_info_p_four);
                        drivers_img.setImageResource(R.mipmap.p_four);
                        break;
                }

                bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
            }

            // A blank phone gives a marker without a title. With a phone, the title is the name, a
            // full-width colon and the phone, which is the format the info-window listener splits.
            if (RxTool.isNullString(orderNum)) {
                marker = aMap.addMarker(new MarkerOptions()
                        .position(new LatLng(orderLat, orderLng))
                        .icon(bitmapDescriptor).zIndex(6));

                marker.hideInfoWindow();
            } else {
                marker = aMap.addMarker(new MarkerOptions()
                        .position(new LatLng(orderLat, orderLng))
                        .title(title + "：" + orderNum)
                        .icon(bitmapDescriptor).zIndex(6));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the online clock once: a Timer posts message 198 immediately and then every 1000 ms,
     * and the handler adds one second per message.
     */
    private void setOnlineTime() {
        if (onlineTimer == null && onlineTask == null) {
            onlineTimer = new Timer();
            onlineTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        Message message = onlineHandler.obtainMessage();
                        message.what = 198;
                        onlineHandler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            onlineTimer.schedule(onlineTask, 0, 1000);
        }
    }

    /**
     * Stops the clock and drops pending ticks, then sets onlineTime to zero even when no clock was
     * running.
     */
    private void destoryOnlineTime() {
        if (onlineTimer != null && onlineTask != null) {
            if (onlineHandler != null) {
                onlineHandler.removeMessages(198);
            }
            onlineTimer.cancel();
            onlineTask.cancel();

            onlineTimer = null;
            onlineTask = null;
        }
        onlineTime = 0;
    }

    /**
     * 格式化数值字体：小数点前部分放大加粗
     */
    private void setCustomWorkSpaceValue(String customstring, TextView mTextView) {
        // Enlarges the part before the first dot to 20 dp and makes it bold: "128.50" shows 128
        // large and .50 plain. Text without a dot, such as "3", is styled as a whole.
        int indexStart = 0;
        int indexEnd;
        //截取 . 之前的部分
        if (customstring.contains(".")) {
            indexEnd = customstring.indexOf(".");
        } else {
            indexEnd = customstring.length();
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(customstring);
        //给这部分设置字号并加粗
        ssb.setSpan(new AbsoluteSizeSpan(20, true), indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), indexStart, indexEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextView.setText(ssb);
    }

    /**
     * A non-blank priority record turns priority mode on and stores "1"; otherwise "0" is stored.
     * With the start label showing, the mode dialog offers the coupon row and an open button that
     * sets driverListen to 1, sends driverListen and then stores the record. Otherwise the stop
     * dialog opens. The coupon screen comes back here through onActivityResult with result 88.
     */
    private void showListenDialog(String is_dredge_priority) {
        if (RxTool.isNullString(is_dredge_priority)) {
            optimalOpen = false;
            RxSPTool.putString(MainActivity.this, "is_normal_order_model", "0");
        } else {
            optimalOpen = true;
            RxSPTool.putString(MainActivity.this, "is_normal_order_model", "1");
        }

        if (getResources().getString(R.string.start_order).equals(main_order_state.getText().toString().trim())) {
            // 接单按钮选择接单模式窗体设置
            CustomDialog mAffirmOrderDialog = CustomDialog.build(MainActivity.this, R.layout.main_open_btn, (dialog, v) -> {
                TextView optimal = (TextView) v.findViewById(R.id.optimal);
                TextView tv_use_optimal = (TextView) v.findViewById(R.id.tv_use_optimal);

                if (optimalOpen) {
                    tv_use_optimal.setTextColor(getResources().getColor(R.color.color_6060));
                    tv_use_optimal.setText("已使用");
                    Drawable switchDrawable = ContextCompat.getDrawable(MainActivity.this, R.mipmap.ic_optimal_cancel);
                    tv_use_optimal.setCompoundDrawablesWithIntrinsicBounds(null, null, switchDrawable, null);
                    tv_use_optimal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            opUseOptimalOrder(tv_use_optimal, dialog);
                        }
                    });
                } else {
                    tv_use_optimal.setTextColor(getResources().getColor(R.color.colorBase));
                    tv_use_optimal.setText("去使用");
                    Drawable arrowRightDrawable = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_right_blue);
                    tv_use_optimal.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowRightDrawable, null);
                    tv_use_optimal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            opUseOptimalOrder(dialog);
                        }
                    });
                }
                optimal.setText("优享 ( " + GetInstanceInfo.getInstance().priority_coupon + " )");

                v.findViewById(R.id.main_open_cancle).setOnClickListener(v1 -> {
                    RxSPTool.putString(MainActivity.this, "is_normal_order_model", "0");
                    dialog.doDismiss();
                });
                //开启接单
                v.findViewById(R.id.main_open_btn).setOnClickListener(v12 -> {
                    checkType();
                    //社会单和跑腿单被传递
                    SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverListen\",\"legwork_status\":" + errandDriverListen + ",\"status\":" + driverListen + ",\"lat\":" + GetInstanceInfo.getInstance().locationLat + ",\"lng\":" + GetInstanceInfo.getInstance().locationLng + ",\"fd_return\":1}");
                    RxSPTool.putString(MainActivity.this, "driver_priority_record", is_dredge_priority);
                    dialog.doDismiss();
                });
            });
            mAffirmOrderDialog.setCustomDialogStyleId(R.style.dialog);
            mAffirmOrderDialog.show();

        } else {
            showStopListenDialog();
        }
    }

    /**
     * The body of the two-argument form is OptimalCouponToggleListener's onClick: it turns the
     * priority choice off, or opens the coupon screen (request code 88) when a coupon is available.
     */
    private void opUseOptimalOrder(TextView tv_use_optimal, CustomDialog dialog) {
        new OptimalCouponToggleListener(MainActivity.this, tv_use_optimal, dialog).onClick(tv_use_optimal);
    }

    /**
     * The body of the one-argument form is OptimalCouponCheckListener's onClick: the coupon check
     * alone.
     */
    private void opUseOptimalOrder(CustomDialog dialog) {
        new OptimalCouponCheckListener(MainActivity.this, dialog).onClick(null);
    }

    /**
     * 询问是否停止听单
     */
    private void showStopListenDialog() {
        // Stop listening. Confirm drops both flags to 0, clears the priority record and sends the
        // listen message; cancel only closes the dialog.
        if (stopListenDialog == null) {
            stopListenDialog = CustomDialog.build(MainActivity.this, R.layout.dialog_stop_listen, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    TextView mSubmitTv = v.findViewById(R.id.submit_tv);
                    TextView mCancelTv = v.findViewById(R.id.cancel_tv);
                    mSubmitTv.setOnClickListener(view -> {
                        dialog.doDismiss();
                        /*状态设置为停止听单*/
                        driverListen = 0;
                        /*快跑停止listen状态码设置为下线*/
                        errandDriverListen = 0;
                        RxSPTool.putString(MainActivity.this, "driver_priority_record", "");
                        SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverListen\",\"legwork_status\":" + errandDriverListen + ",\"status\":" + driverListen + ",\"lat\":" + GetInstanceInfo.getInstance().locationLat + ",\"lng\":" + GetInstanceInfo.getInstance().locationLng + ",\"fd_return\":1}");
                        stopListenDialog = null;
                    });

                    mCancelTv.setOnClickListener(view -> {
                        dialog.doDismiss();
                        /*设置状态位空*/
                        stopListenDialog = null;
                    });
                }
            }).setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            stopListenDialog.setCancelable(false);
            stopListenDialog.show();
        }
    }

    /**
     * 客户端指定听单类型
     */
    private void checkType() {
        // Listening starts with driving status 1; the legwork status is sent as it stands.
        driverListen = 1;
    }

    /*获取阶级*/
    private void getParentStatus() {
        // Reloads the nine partner filter switches from preferences.
        one = RxSPTool.getInt(MainActivity.this, "sp_parent_one");
        two = RxSPTool.getInt(MainActivity.this, "sp_parent_two");
        three = RxSPTool.getInt(MainActivity.this, "sp_parent_three");
        four = RxSPTool.getInt(MainActivity.this, "sp_parent_four");
        five = RxSPTool.getInt(MainActivity.this, "sp_parent_five");
        six = RxSPTool.getInt(MainActivity.this, "sp_parent_six");
        seven = RxSPTool.getInt(MainActivity.this, "sp_parent_seven");
        eight = RxSPTool.getInt(MainActivity.this, "sp_parent_eight");
        nine = RxSPTool.getInt(MainActivity.this, "sp_parent_nine");
    }


    /**
     * 地图设置及当前位置标记
     *
     * @param mAMap
     */
    protected void getLocationSetting(AMap mAMap) {
        // Turns off the rotate, tilt and zoom controls and treats a drag as manual movement. It
        // creates the driver marker once at the current position; getLatLng moves it after that.
        if (mAMap == null) return;
        uiSettings = mAMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        mAMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                if (motionEvent.getAction() == 2) {
                    isMoveLocation = true;
                    locationBack = 1;
                }
            }
        });
        if (my_location_mark == null) {
            my_location_mark = mAMap.addMarker(markerOptions.position(new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.location)).setFlat(true));
            my_location_mark.setClickable(false);
            my_location_mark.hideInfoWindow();
        }
    }


    /**
     * 点亮屏幕
     */
    public void turnOnScreen() {
        // Acquires and immediately releases a wake lock that causes a wakeup, which lights the
        // screen. Failures are ignored.
        try {
            mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakeLock = this.mPowerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
            mWakeLock.acquire();
            mWakeLock.release();
        } catch (Exception e) {
        }
    }

    /**
     * Location events, subscribed at priority 100 so this runs ahead of lower-priority
     * subscribers. The marker and camera use the singleton position, not the event. On handled
     * events the place text prefers the AOI over the POI, the ripple shows while listening unless
     * driverListen is 2, and the camera follows unless the map was dragged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void getLatLng(EventLatLng posi) {//eventbus接受位置更新的数据
        if ("lat_lng".equals(posi.getType())) {
            if (locationBack % 3 == 0) {
                if (!RxTool.isNullString(posi.getAois())) {
                    now_address.setText(posi.getAois());
                } else if (!RxTool.isNullString(posi.getPois())) {
                    now_address.setText(posi.getPois());
                }

                LatLng mm = new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng);
                my_location_mark.setPosition(mm);//标记新位置
                if (driverListen == 2) {
                    stopRipple();
                } else {
                    if (getResources().getString(R.string.stop_order).equals(main_order_state.getText().toString())) {//状态文字为停止接单时展示波纹
                        WaveAnimation.INSTANCE.addWaveAnimation(mm, aMap);//波纹
                    }
                }
                if (!isMoveLocation) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLng(mm));//移动地图摄像头
                }
                if (isMoveLocation) {
                    isMoveLocation = false;
                    locationBack = 1;
                }
            }
            locationBack++;
        }
    }


    /**
     * 初始化静态资源
     */
    private void resetStatic() {
        // Marks this as the main screen and not the cruise screen. onResume calls it, which undoes
        // case 7 of onDialogOk.
        GetInstanceInfo.getInstance().isCruiseActivity = false;
        GetInstanceInfo.getInstance().isMainActivity = true;
    }


    /**
     * 进入服务倒计时，结束后自动进入服务
     *
     * @param textView
     * @param millis
     */
    private void startTime(final TextView textView, long millis) {
        // Counts down to automatic entry into service, updating the button every second. On finish
        // it opens the service page only if the order dialog is still showing, then cancels
        // itself.
        if (timer == null) {
            timer = new CountDownTimer(millis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left, so 59400 ms reads 59秒.
                    String time = String.format("%d秒", millisUntilFinished / 1000);
                    textView.setText("进入服务( " + time + " )");
                }

                @Override
                public void onFinish() {
                    if (order_designate_customDialog != null) {
                        order_designate_customDialog.doDismiss();
                        order_designate_customDialog = null;
                        PlayerUtils.getInstance().reset();
                        ARouter.getInstance().build("/already_order/AlreadyOrderAty").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS).navigation();
                    }
                    timerCancle();
                }
            };
            timer.start();
        }
    }


    /**
     * 取消定时器
     */
    public void timerCancle() {
        // Cancels the countdown and sets it back to null, so the next order can start a fresh one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    /**
     * 显示派单服务对话框
     */
    private void showOrderServer() {
        // Shows the grabbed order once: start, end, source, mode, time, surcharge and distance,
        // taken from the fields set by the grab reply, with the 60-second countdown on the go
        // button.
        if (order_designate_customDialog == null) {
            order_designate_customDialog = CustomDialog.build(this, R.layout.order_server, (dialog, customView) -> {
                dynamic_markup_amount_ll = customView.findViewById(R.id.dynamic_markup_amount_ll);
                dynamic_markup_amount_tv = customView.findViewById(R.id.dynamic_markup_amount_tv);
                order_status_tv = customView.findViewById(R.id.order_status);
                order_server_start_address = customView.findViewById(R.id.order_server_start_address);
                order_server_start_expect = customView.findViewById(R.id.order_server_start_expect);
                order_server_end_address = customView.findViewById(R.id.order_server_end_address);
                order_server_end_expect = customView.findViewById(R.id.order_server_end_expect);
                order_server_step = customView.findViewById(R.id.order_server_step);
                order_server_go_server = customView.findViewById(R.id.order_server_go_server);
                order_server_platform = customView.findViewById(R.id.order_server_platform);
                order_server_start_address.setText(start_name);
                order_server_end_address.setText(end_name);
                /**
                 * 动态调价
                 */
                if (RxTool.isNullString(dynamic_markup_amount)) {
                    dynamic_markup_amount_ll.setVisibility(View.GONE);
                    order_status_tv.setVisibility(View.VISIBLE);
                } else {
                    if (dynamic_markup_amount.equals("0")) {
                        dynamic_markup_amount_ll.setVisibility(View.GONE);
                        order_status_tv.setVisibility(View.VISIBLE);
                    } else {
                        dynamic_markup_amount_ll.setVisibility(View.VISIBLE);
                        order_status_tv.setVisibility(View.GONE);
                        dynamic_markup_amount_tv.setText(dynamic_markup_amount);
                    }
                }

                order_server_platform.setText("订单来源：" + platform);
                if (RxTool.isNullString(alias)) {
                    order_server_step.setText("订单模式：" + order_model);
                } else {
                    order_server_step.setText(order_model + " : " + alias);
                    alias = "";
                }
                order_server_start_expect.setText(order_times);
                if (end_distance == 0) {
                    order_server_end_expect.setText("");

                } else {
                    order_server_end_expect.setText("( 起始点与终点约" + AMapUtil.getFriendlyLength(end_distance) + " )");
                }

                order_server_go_server.setOnClickListener(v -> {
                    dialog.doDismiss();
                    PlayerUtils.getInstance().reset();
                    timerCancle();//取消定时器
                    ARouter.getInstance().build("/already_order/AlreadyOrderAty").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS).navigation();
                });
                startTime(order_server_go_server, 60000);
            });
            order_designate_customDialog.setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            order_designate_customDialog.setCancelable(false);//使得点击屏幕不消失
            order_designate_customDialog.show();

            SingleFloatWindow.getInstance().setImageDrawable(android.R.id.icon, R.mipmap.window_jie);//修改窗口中的图标
        }
    }

    private void showInspectOrderDialog(String start_address, String end_address, String order_time) {
        // Closes any inspection dialog first, so a new offer replaces the old one. Cancel and
        // accept send rob_status 0 and 1 and leave the dialog open until the reply arrives.
        if (inspectOrderCustomDialog != null) {
            inspectOrderCustomDialog.doDismiss();
            inspectOrderCustomDialog = null;
        }
        if (inspectOrderCustomDialog == null) {
            inspectOrderCustomDialog = CustomDialog.build(this, R.layout.inspect_order_server, (dialog, customView) -> {
                TextView start_address_tv = customView.findViewById(R.id.order_server_start_address);
                TextView start_expect_tv = customView.findViewById(R.id.order_server_start_expect);
                TextView end_address_tv = customView.findViewById(R.id.order_server_end_address);
                customView.findViewById(R.id.inspect_rob_cancel).setOnClickListener(v -> SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"inspectionOrderRob\",\"rob_status\":\"0\"}"));
                customView.findViewById(R.id.inspect_rob_success).setOnClickListener(v -> SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"inspectionOrderRob\",\"rob_status\":\"1\"}"));

                start_address_tv.setText(start_address);
                end_address_tv.setText(end_address);
                start_expect_tv.setText("订单开始时间：" + order_time);
            });
            inspectOrderCustomDialog.setFullScreen(true);
            inspectOrderCustomDialog.setCustomDialogStyleId(R.style.dialog);
            inspectOrderCustomDialog.setCancelable(false);//使得点击屏幕不消失
            inspectOrderCustomDialog.show();
        }
    }


    /**
     * 伙伴按钮的倒计时
     */
    private void partnerStartTime() {
        // Five-second label after a manual partner lookup, ticking every second; on finish it
        // restores the plain button. A second call while one is running does nothing.
        if (partnerTimer == null) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_driver_parent_true);
            partnerTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows the whole seconds left, so 3400 ms reads 3S.
                    String time = String.format("%dS", millisUntilFinished / 1000);
                    main_partner.setText(time);
                    main_partner.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                    main_partner.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.colorBase));
                }

                @Override
                public void onFinish() {
                    main_partner.setText("伙伴");
                    Drawable drawable2 = ContextCompat.getDrawable(MainActivity.this, R.drawable.ic_partner);
                    main_partner.setCompoundDrawablesWithIntrinsicBounds(null, drawable2, null, null);
                    main_partner.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.black));
                    partnerTimerCancle();
                }
            };
            partnerTimer.start();
        }
    }


    /**
     * 取消
     */
    public void partnerTimerCancle() {
        // Cancels the countdown and sets it back to null, so it can be started again.
        if (partnerTimer != null) {
            partnerTimer.cancel();
            partnerTimer = null;
        }
    }

    /**
     * 显示进入订单列表的浮窗
     */
    private void initFloat() {
        // Shows the order-list float on the current activity unless it is already showing; isShow
        // can return null when no float has been created.
        if (EasyFloat.isShow() == null || !EasyFloat.isShow()) {
            EasyFloat.with(this)
                    .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
                    .setSidePattern(SidePattern.AUTO_HORIZONTAL)
                    .setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0)
                    .setLayout(R.layout.floating_item, view -> {
                                TextView tv = view.findViewById(R.id.floating_txt);
                                tv.setOnClickListener(v -> startActivity(new Intent(this, AllOrderListActivity.class)));
                            }
                    ).show();
        }
    }

    //展示工作栏动画
    private void showWork() {
        // Slides the workspace bar in only when it is gone. The animation is loaded once and kept.
        if (work_linear.getVisibility() == View.GONE) {
            if (workIn == null) {
                workIn = AnimationUtils.loadAnimation(this, R.anim.in);
            }
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_work_true);
            work_linear.startAnimation(workIn);
            work_linear.setVisibility(View.VISIBLE);
            workIn.setFillAfter(true);//控件保持动画结束后的状态
        }
    }

    /**
     * 隐藏工作栏动画
     */
    private void dismissWork() {
        // Slides the workspace bar out only when it is visible.
        if (work_linear.getVisibility() == View.VISIBLE) {
            if (workOut == null) {
                workOut = AnimationUtils.loadAnimation(this, R.anim.out);
            }
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_work);
            work_linear.startAnimation(workOut);
            work_linear.setVisibility(View.GONE);
        }
    }

    /**
     * 显示IPC 标记
     * 页面上IPC
     */
    private void addIpcMarker(List<JsonIpcShooping.DataBean> ipcShooping) {
        // Turns the merchant toggle on, then adds one marker per merchant with period 1, the shop
        // code in the snippet and no info window. The camera fits the merchants and the driver
        // with 200 pixels of padding.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_ipc_true);
        (main_ipc).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        (main_ipc).setTextColor(ContextCompat.getColor(this, R.color.colorBase));
        isIpcFlag = true;//显示IPC标记
        if (ipcShooping != null && ipcShooping.size() > 0) {
            LatLngBounds.Builder latlngBuild = new LatLngBounds.Builder();
            for (int i = 0; i < ipcShooping.size(); i++) {
                latlngBuild.include(new LatLng(Double.parseDouble(ipcShooping.get(i).getLat()), Double.parseDouble(ipcShooping.get(i).getLng())));//分段包含地址
                MarkerOptions options_ipc = new MarkerOptions();
                ipcMarker = aMap.addMarker(options_ipc.position(new LatLng(Double.parseDouble(ipcShooping.get(i).getLat()), Double.parseDouble(ipcShooping.get(i).getLng()))).draggable(false).setFlat(true).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ipc_img)).period(1).snippet(ipcShooping.get(i).getIpc_shopping_code()));
                ipcMarker.setInfoWindowEnable(false);//点击标记不弹出信息窗口
                ipcMarker.hideInfoWindow();
                ipcMarkList.add(ipcMarker);
            }
            latlngBuild.include(new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng));
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latlngBuild.build(), 200));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent == null) {
            return;
        }
        if (resultCode != 0) {
            if (99 == resultCode) {
                dataDialog();
            } else if (88 == resultCode) {
                showListenDialog(intent.getStringExtra("driver_priority_record"));
            }
        }
        if (requestCode != 1025) {
            return;
        }
        if (checkPermission()) {
            RxSPTool.remove(this, "onDenied");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.startForegroundService(new Intent(this, KeepLiveService.class));
            } else {
                this.startService(new Intent(this, KeepLiveService.class));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean permission = checkPermission();
        if (permission) {
            RxSPTool.remove(this, "onDenied");
        }
        if (RxTool.isNullString(RxSPTool.getString(this, "is_normal_order_model"))) {
            RxSPTool.putString(this, "is_normal_order_model", "0");
        }
        if (!XXPermissions.isGranted(this, "android.permission.SYSTEM_ALERT_WINDOW")) {
            showMyDialog("为了更好的为您服务, 请再设置权限里开启悬浮窗权限", "去开启", "取消", this, 9);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SingleFloatWindow.getInstance().getPermission();
                }
            }, 500);
        }

        //启动守护服务
        Intent serverIntent = new Intent(this, KeepLiveService.class);
        startService(serverIntent);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // Runs after the current message. aMap and apiInfo are assigned inside this post, and the
        // location setup and listeners below depend on them.
        getWindow().getDecorView().post(() -> {
            //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，实现地图生命周期管理
            mapView.onCreate(savedInstanceState);
            apiInfo = new ApiInfo(this, this);
            UpdateAppUtils.init(this);
            if (mapView != null) {
                //初始化地图控制器对象
                aMap = mapView.getMap();
                aMap.setMapType(5);
            }
            try {
                noticeCode = RxSPTool.getString(this, "noticeCode");
                showDriverClass();
                /**
                 * 获取父单状态
                 */
                getParentStatus();
                /**
                 * 设置不被电池优化
                 */
                ignoreBatteryOptimization();
                /**
                 * 是否新手引导
                 */
                showNewGuide();
                initRequest();
                initList();
                initBanner();
                initCheckView();
                initView();
                // Requests profile, notices and tasks only once the guide preference exists.
                // showNewGuide above writes it, so this also runs on the first launch.
                if (!RxTool.isNullString(RxSPTool.getString(MainActivity.this, "guide"))) {
                    //司机详情
                    apiInfo.requestTokenDetails();
                    //检查公告
                    apiInfo.checkNotice();
                    apiInfo.taskList();
                }

                //语音播报初始化
                LocationTTSUtils.getInstance(this).init();
                sliding_layout.setScrollableViewHelper(new ScrollableViewHelper());
            } catch (Exception e) {
                e.printStackTrace();
            }

            getLocationSetting(aMap);
            registEvent(MainActivity.this);
            // Removing the marker listener before adding it keeps it registered only once.
            aMap.removeOnMarkerClickListener(markerClickListener);
            aMap.addOnMarkerClickListener(markerClickListener);
            aMap.addOnInfoWindowClickListener(markerInfoListener);
        });
        // Each finished recording clears isUpImg and asks for a temporary token, so the getToken
        // reply uploads all recordings.
        RecordManager.getInstance().setRecordResultListener(new RecordManager.RecordResultListener() {
            @Override
            public void onResult(File file) {
                try {
                    isUpImg = false;
                    apiInfo.getQiniuToken("temporary");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Upload manager for a fixed zone, created only once.
        Configuration config = new Configuration.Builder().zone(FixedZone.zone0).build();
        if (uploadManager == null) {
            uploadManager = new UploadManager(config);
        }

        try {
            // Loads the unified banner; its callbacks arrive in onNoAD and onADReceive.
            getBanner().loadAD();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the banner views and destroys the unified banner.
     */
    private void doCloseBanner() {
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
        }
        if (bv != null) {
            bv.destroy();
            bv = null;
        }
    }

    /**
     * Reuses the banner view while the position id is unchanged. Otherwise it removes and destroys
     * the old view and adds a new one sized by getUnifiedBannerLayoutParams.
     */
    private UnifiedBannerView getBanner() {
        String posID = getPosID();
        if (bv != null && posId.equals(posID)) {
            return bv;
        }
        if (bv != null && bannerContainer != null) {
            bannerContainer.removeView(bv);
            bv.destroy();
        }
        posId = posID;
        bv = new UnifiedBannerView(this, posID, this);
        bannerContainer.addView(bv, getUnifiedBannerLayoutParams());
        return bv;
    }

    /**
     * Logs the error code and message and leaves the container as it is.
     */
    @Override
    public void onNoAD(AdError adError) {
        RxLog.d("TAG", "优量汇广告报错+msg= " + String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg()));
    }

    /**
     * Shows the container once an ad arrives and logs its bid values.
     */
    @Override
    public void onADReceive() {
        if (bv != null) {

            bannerContainer.setVisibility(View.VISIBLE);

            RxLog.d("TAG", "优量汇广告onADReceive, ECPM: " + bv.getECPM() + ", ECPMLevel: "
                    + bv.getECPMLevel() + ", adNetWorkName: " + bv.getAdNetWorkName() + ", testExtraInfo:" + bv.getExtraInfo().get("mp")
                    + ", request_id:" + bv.getExtraInfo().get("request_id"));
        }
    }

    /**
     * Banner as wide as the screen, with height equal to width / 6.4, rounded: a 1080 px wide
     * screen gives 169 px.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4F));
    }

    /**
     * Starts the GIFs on the party, report and sign-in entries.
     */
    private void initView() {
        Glide.with(this).asGif().load(R.drawable.gif_main_party).into(main_party_img);
        Glide.with(this).asGif().load(R.drawable.gif_main_report).into(report_img);
        Glide.with(this).asGif().load(R.mipmap.main_sign_img).into(main_sign_img);

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverServiceNow\"}");
        SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverAllServiceNow\"}");
        SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverLegworkServiceNow\"}");
        SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverInspectionServiceNow\"}");

        //查询故障车单
        SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverCheck\"}");
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (bannerView != null) {
            bannerView.startLoop();
        }

        if (!RxSPTool.getString(this, "auto_partner").equals("1")) {
            //每次进来判断 尽可能用app的同时就触发定时任务
            disposableDriverTime();
        }
        if (aMap == null) {
            getWindow().getDecorView().postDelayed(() -> {
                resetStatic();
                //在activity执行onResume时执行mapView.onResume()，实现地图生命周期管理
                if (mapView != null) {
                    mapView.onResume();
                }
                // 此方法为保持屏幕常亮 否则定位会中断
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                if (getResources().getString(R.string.stop_order).equals(main_order_state.getText().toString())) {
                    WaveAnimation.INSTANCE.addWaveAnimation(new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng), aMap);
                }

                if (driverListen == 2) {
                    stopRipple();
                }
                //加载地图主设置
                initMap();
                dataBean = getTokenDetails();
                if (dataBean != null && dataBean.getLogo_img() != null) {
                    if (dataBean.getLogo_img().getUrl().contains("http")) {
                        DeviceUtils.GlideChangMyImg(this, dataBean.getLogo_img().getUrl(), main_message);
                    } else {
                        DeviceUtils.GlideImg(this, R.mipmap.dz_img, main_message);
                    }
                }

                isMoveLocation = false;
                getParentStatus();
            }, 100);
        } else {
            resetStatic();
            //在activity执行onResume时执行mapView.onResume()，实现地图生命周期管理
            if (mapView != null) {
                mapView.onResume();
            }
            // 此方法为保持屏幕常亮 否则定位会中断
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (getResources().getString(R.string.stop_order).equals(main_order_state.getText().toString())) {
                WaveAnimation.INSTANCE.addWaveAnimation(new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng), aMap);
            }

            if (driverListen == 2) {
                stopRipple();
            }
            //加载地图主设置
            initMap();
            dataBean = getTokenDetails();
            if (dataBean != null && dataBean.getLogo_img() != null) {
                if (dataBean.getLogo_img().getUrl().contains("http")) {
                    DeviceUtils.GlideChangMyImg(this, dataBean.getLogo_img().getUrl(), main_message);
                } else {
                    DeviceUtils.GlideImg(this, R.mipmap.dz_img, main_message);
                }
            }

            isMoveLocation = false;
            getParentStatus();

            if (!RxTool.isNullString(RxSPTool.getString(MainActivity.this, "guide"))) {
                //司机详情
                apiInfo.requestTokenDetails();
            }
        }

    }


    @Override
    protected void onPause() {
        super.onPause();
        if (bannerView != null) {
            bannerView.stopLoop();
        }
        //在activity执行onPause时执行mapView.onPause()，实现地图生命周期管理
        if (mapView != null) {
            mapView.onPause();
        }

        if (getResources().getString(R.string.stop_order).equals(main_order_state.getText().toString())) {
            WaveAnimation.INSTANCE.removeCircle();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 关闭屏幕常亮
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
        if (bannerView != null) {
            bannerView.stopLoop();
            bannerView.onDestroy();
        }

        if (aMap != null) {
            aMap.removeOnInfoWindowClickListener(markerInfoListener);
        }

        //停止守护服务
        Intent serverIntent = new Intent(this, KeepLiveService.class);
        stopService(serverIntent);
        // 关闭计时器
        HeartTimerUtils.getInstance().onDestoryTimer();
        destoryOnlineTime();
        if (onlineHandler != null) {
            onlineHandler.removeMessages(198);
            onlineHandler = null;
        }

        //关闭语音播报
        LocationTTSUtils.getInstance(this).shutdown();
        //计时任务回收
        timerCancle();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        RecordManager.getInstance().setRecordResultListener(null);
        //关闭悬浮窗
        EasyFloat.dismiss();
        serviceDismiss();
        //关闭播放器
        PlayerUtils.getInstance().destory();
        //关闭socket
        SocketIntence.getInstance().closeConnect();
        SocketIntence.getInstance().closeHandler();
        unRegistEvent(this);
        doCloseBanner();
    }

    /**
     * 显示红包图标
     */
    private void showRedPacket(LatLng latLng, String positioning_reward_code) {
        // Adds one red packet marker with period 2 and its code in the snippet. The click listener
        // is removed and added again around it, so it stays registered once.
        aMap.removeOnMarkerClickListener(markerClickListener);
        Marker marker = aMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.marker_red_packet))
                .position(latLng)
                .draggable(false)
                .setFlat(true)
                .period(2)
                .snippet(positioning_reward_code)
        );
        marker.setInfoWindowEnable(false);
        marker.hideInfoWindow();
        redPacketsList.add(marker);
        aMap.addOnMarkerClickListener(markerClickListener);
    }


    /**
     * 获取红包弹窗
     */
    private void showRedPacketComeDialog(String type, String positioning_reward_code, String get_money, String red_packet_num, String received_count) {
        // Shows the red packet dialog unless the flag says one is already open; any showing dialog
        // is replaced. Type "1" offers the open button that claims the packet, "2" shows the
        // missed view, and "3" shows the amount and a count such as 已领取3/5个. Closing the dialog
        // clears the flag.
        if (!isRedPacketFlag) {
            if (redPacketDialog != null && redPacketDialog.isShow) {
                redPacketDialog.doDismiss();
                redPacketDialog = null;
            }
            redPacketDialog = CustomDialog.build(MainActivity.this, R.layout.dialog_red_packet, (CustomDialog.OnBindView) (dialog, v) -> {
                ConstraintLayout red_packet_come_layout = v.findViewById(R.id.red_packet_come_layout);
                ConstraintLayout red_packet_success_layout = v.findViewById(R.id.red_packet_success_layout);
                ImageView red_packet_fail_img = v.findViewById(R.id.red_packet_fail_img);
                ImageView red_packet_come_img = v.findViewById(R.id.red_packet_come_img);
                ImageView red_packet_success_img = v.findViewById(R.id.red_packet_success_img);
                TextView red_packet_come_money = v.findViewById(R.id.red_packet_come_money);
                TextView red_packet_success_money = v.findViewById(R.id.red_packet_success_money);
                TextView red_packet_success_money_number = v.findViewById(R.id.red_packet_success_money_number);
                red_packet_come_money.setText("立即拆开可领现金红包");
                red_packet_success_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!isFastClick()) {
                            ARouter.getInstance().build("/bill/billAty").navigation();
                        }
                    }
                });
                v.findViewById(R.id.dialog_cancel).setOnClickListener(view -> {
                    if (dialog != null) {
                        isRedPacketFlag = false;
                        dialog.doDismiss();
                    }
                });
                switch (type) {
                    case "1":
                        //点击拆红包
                        red_packet_come_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"getPositioningReward\",\"lat\":" + GetInstanceInfo.getInstance().locationLat + ",\"lng\":" + GetInstanceInfo.getInstance().locationLng + ",\"positioning_reward_code\":\"" + positioning_reward_code + "\" }");
                            }
                        });
                        break;
                    case "2":
                        //手慢了, 没抢到
                        red_packet_come_layout.setVisibility(View.INVISIBLE);
                        red_packet_success_layout.setVisibility(View.GONE);
                        red_packet_fail_img.setVisibility(View.VISIBLE);
                        break;
                    case "3":
                        //您得到了多少元, 已领取3/5个
                        red_packet_come_layout.setVisibility(View.INVISIBLE);
                        red_packet_fail_img.setVisibility(View.GONE);
                        red_packet_success_layout.setVisibility(View.VISIBLE);
                        red_packet_success_money.setText(get_money);
                        red_packet_success_money_number.setText("已领取" + received_count + "/" + red_packet_num + "个");
                        break;
                }
            });
            redPacketDialog.setCancelable(false);
            redPacketDialog.setCustomDialogStyleId(R.style.dialog);
            redPacketDialog.show();
            isRedPacketFlag = true;
        }
    }

    /**
     * Flips the card. The open pair turns the body from 0 to 90 degrees, swaps to the back face
     * and turns from 270 to 360. The close pair turns from 360 to 270, swaps back and turns from
     * 90 to 0. Taps during a first half are ignored.
     */
    final void startAnimation(LinearLayout body, LinearLayout top, LinearLayout bottom) {
        centerX = body.getWidth() / 2;
        centerY = body.getHeight() / 2;

        if (openAnimation == null) {
            initOpenAnim(body, top, bottom);
            initCloseAnim(body, top, bottom);
        }

        if (openAnimation.hasStarted() && !openAnimation.hasEnded()) {
            return;
        }
        if (closeAnimation.hasStarted() && !closeAnimation.hasEnded()) {
            return;
        }

        if (isOpen) {
            body.startAnimation(openAnimation);
        } else {
            body.startAnimation(closeAnimation);
        }
        isOpen = !isOpen;
    }

    /**
     * 向外翻转的动画
     */
    private void initOpenAnim(LinearLayout body, LinearLayout top, LinearLayout bottom) {
        // First half of the open flip. Its end listener swaps the faces and starts the second half
        // from the current centre.
        openAnimation = new Rotate3dAnimation(0, 90, centerX, centerY,
                depthZ, true);
        openAnimation.setDuration(duration);
        openAnimation.setFillAfter(true);
        openAnimation.setInterpolator(new AccelerateInterpolator());
        openAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                top.setVisibility(View.GONE);
                bottom.setVisibility(View.VISIBLE);
                Rotate3dAnimation rotateAnimation = new Rotate3dAnimation(270, 360, centerX,
                        centerY, depthZ, false);
                rotateAnimation.setDuration(duration);
                rotateAnimation.setFillAfter(true);
                rotateAnimation.setInterpolator(new DecelerateInterpolator());
                body.startAnimation(rotateAnimation);
            }
        });
    }

    /*************************************** 加钱码 ***********************************/
    /**
     * 关闭动画
     */
    private void initCloseAnim(LinearLayout layout, LinearLayout t_layout, LinearLayout b_layout) {
        /**
         * 创建3D动画，开始角度为360，结束角度为270
         */
        closeAnimation = new Rotate3dAnimation(360, 270, centerX, centerY, depthZ, true);
        closeAnimation.setDuration(duration);
        closeAnimation.setFillAfter(true);
        closeAnimation.setInterpolator(new AccelerateInterpolator());
        closeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                t_layout.setVisibility(View.VISIBLE);
                b_layout.setVisibility(View.GONE);
                /**
                 * 创建3D动画，开始角度为90，结束角度为0
                 */
                Rotate3dAnimation animation1 = new Rotate3dAnimation(90, 0, centerX, centerY, depthZ, false);
                animation1.setDuration(duration);
                animation1.setFillAfter(true);
                animation1.setInterpolator(new DecelerateInterpolator());
                layout.startAnimation(animation1);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Builds a new card dialog on each call and stores its views in fields for the QR reply. Work
     * card, name, QR image and head image fill both faces, with built-in fallbacks. Tapping the
     * back image flips the card, and the close, upload, clear and side-switch taps go to listener
     * objects given this activity.
     */
    private void showElectronicDialog() {
        electronicDialog = CustomDialog.build(this,
                R.layout.dialog_electronic_layout,
                (dialog, v1) -> {
                    LinearLayout electronic_top_driver_layout = v1.findViewById(R.id.electronic_top_driver_layout);
                    LinearLayout electronic_bottom_driver_layout = v1.findViewById(R.id.electronic_bottom_driver_layout);
                    LinearLayout all_electronic_layout = v1.findViewById(R.id.all_electronic_layout);
                    electronic_top_driver_img = v1.findViewById(R.id.electronic_top_driver_img);
                    zfb_cha = v1.findViewById(R.id.zfb_cha);
                    ImageView electronic_bottom_driver_img = v1.findViewById(R.id.electronic_bottom_driver_img);
                    View cannelButton1 = v1.findViewById(R.id.electronic_top_driver_cancel);
                    cannelButton1.setOnClickListener(new ElectronicCardTopCloseListener(MainActivity.this));

                    View cannelButton2 = v1.findViewById(R.id.electronic_bottom_driver_cancel);
                    cannelButton2.setOnClickListener(new ElectronicCardBottomCloseListener(MainActivity.this));
                    ImageView electronic_top_driver_head = v1.findViewById(R.id.electronic_top_driver_head);
                    ImageView electronic_bottom_driver_head = v1.findViewById(R.id.electronic_bottom_driver_head);
                    TextView electronic_top_driver_card = v1.findViewById(R.id.electronic_top_driver_card);
                    TextView electronic_bottom_driver_card = v1.findViewById(R.id.electronic_bottom_driver_card);
                    TextView electronic_top_driver_name = v1.findViewById(R.id.electronic_top_driver_name);
                    TextView electronic_bottom_driver_name = v1.findViewById(R.id.electronic_bottom_driver_name);
                    TextView code_name = v1.findViewById(R.id.code_name);
                    TextView code_type = v1.findViewById(R.id.code_type_text);
                    LinearLayout code_change = v1.findViewById(R.id.code_change);
                    LinearLayout code_bg = v1.findViewById(R.id.code_bg);
                    code_update = v1.findViewById(R.id.code_update);
                    code_update.setOnClickListener(new QrCodeUploadListener(MainActivity.this));
                    zfb_cha.setOnClickListener(new QrCodeClearListener(MainActivity.this));
                    code_change.setOnClickListener(new QrCodeSideSwitchListener(MainActivity.this, code_name, code_bg));
                    if (!RxTool.isNullString(work_card)) {
                        electronic_top_driver_card.setText("工号:" + work_card);
                        electronic_bottom_driver_card.setText(work_card);
                    } else {
                        electronic_top_driver_card.setText("暂无工号");
                        electronic_bottom_driver_card.setText("暂无工号");
                    }
                    if (!RxTool.isNullString(driverName)) {
                        electronic_top_driver_name.setText("姓名:" + driverName);
                        electronic_bottom_driver_name.setText(driverName);
                    } else {
                        electronic_top_driver_name.setText("暂无姓名");
                        electronic_bottom_driver_name.setText("暂无姓名");
                    }
                    /**
                     * 判段是否有支付宝图片
                     */
                    if (RxTool.isNullString(driverQrCardImg)) {
                        electronic_bottom_driver_head.setImageResource(R.mipmap.ic_laugh);
                        electronic_top_driver_img.setImageResource(R.mipmap.ic_laugh);
                        electronic_bottom_driver_head.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        electronic_top_driver_img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    } else {
                        DeviceUtils.GlideImg(this, driverQrCardImg, electronic_bottom_driver_head);
                        DeviceUtils.GlideImg(this, driverQrCardImg, electronic_top_driver_img);
                        electronic_top_driver_img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        electronic_bottom_driver_head.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    /**
                     * 判断是否有司机头像
                     */
                    if (RxTool.isNullString(driverHeadImg)) {
                        electronic_top_driver_head.setImageResource(R.mipmap.dz_img);
                        electronic_bottom_driver_img.setImageResource(R.mipmap.ic_laugh);
                        electronic_top_driver_head.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        electronic_bottom_driver_img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    } else {
                        DeviceUtils.GlideChangMyImg(this, driverHeadImg, electronic_top_driver_head);
                        electronic_bottom_driver_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        DeviceUtils.GlideChangMyImg(this, driverHeadImg, electronic_bottom_driver_img);
                    }
                    electronic_bottom_driver_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 翻转显示正面
                            startAnimation(all_electronic_layout, electronic_top_driver_layout, electronic_bottom_driver_layout);
                        }
                    });

                });
        electronicDialog.setCancelable(true);
        electronicDialog.show();
    }




    /*************************************** 支付宝码*************************************/
    /**
     * 从相册选择并上传图片
     */
    final void upDateImg() {
        // Asks for camera and storage permission, showing a notice first when permission is
        // missing, then offers the gallery: one image, compressed, cropped 1:1 and uploaded
        // through uploadQiniu.
        if (!XXPermissions.isGranted(MainActivity.this, Permission.CAMERA, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)) {
            Notification.mode = Notification.Mode.FLOATING_WINDOW;
            Notification.show(this, "相机，相册权限说明", "用于读取和使用您手机中的图片信息", Notification.DURATION_TIME.LONG);
        }
        XXPermissions.with(MainActivity.this)
                // 申请多个权限
                .permission(Permission.CAMERA, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            List<CharSequence> list = new ArrayList<>();
                            list.add("从相册选择");
                            BottomMenu.show(MainActivity.this, list, new OnMenuItemClickListener() {
                                @Override
                                public void onClick(String text, int index) {
                                    if (index == 0) {
                                        PictureSelector.create(MainActivity.this)
                                                .openGallery(PictureMimeType.ofImage())
                                                .loadImageEngine(GlideEngine.getInstance())
                                                .isAndroidQTransform(true)//开启AndroidQ图片转换兼容
                                                .compress(true)
                                                .maxSelectNum(1)// 最大图片选择数量
                                                .enableCrop(true)
                                                .withAspectRatio(1, 1)//裁剪比例
                                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                    @Override
                                                    public void onResult(List<LocalMedia> result) {
                                                        // 结果回调
                                                        for (LocalMedia localMedia : result) {
                                                            showProgressDialog("上传图片...", true, MainActivity.this);
                                                            uploadQiniu(localMedia.getCompressPath());
                                                        }
                                                    }

                                                    @Override
                                                    public void onCancel() {
                                                    }
                                                });
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        RxToast.error("请前往设置页面开启权限～");
                    }
                });
    }

    /**
     * 上传七牛请求url
     *
     */
    private void uploadQiniu(String url) {
        // Stores the path and sets isUpImg before asking for a permanent token, so the getToken
        // reply uploads this image.
        currentPath=url;
        isUpImg = true;
        apiInfo.getQiniuToken("permanent");

    }




    /*************************************** 通用方法***************************************/
    /**
     * 初始化加载广告
     */

    private void loadBannerAd() {
        // Alternative banner loader. It refreshes at the set interval, limits the ad platforms,
        // and releases itself and its ad data when closed.
        suyiBannerAd = new ADSuyiBannerAd(this, bannerContainer);
        // 自动刷新时间设置
        suyiBannerAd.setAutoRefreshInterval(ADSuyiDemoConstant.BANNER_AD_AUTO_REFRESH_INTERVAL);
        // 仅尝试拉取指定 id 平台的广告
        suyiBannerAd.setOnlySupportPlatform(ADSuyiDemoConstant.BANNER_AD_ONLY_SUPPORT_PLATFORM);
        // 设置广告监听
        suyiBannerAd.setListener(new ADSuyiBannerAdListener() {
            @Override
            public void onAdReceive(ADSuyiAdInfo adInfo) {
                Log.d("ADSuyiDemoLog", "onAdReceive...");
            }

            @Override
            public void onAdExpose(ADSuyiAdInfo adInfo) {
                Log.d("ADSuyiDemoLog", "onAdExpose...");
            }

            @Override
            public void onAdClick(ADSuyiAdInfo adInfo) {
                Log.d("ADSuyiDemoLog", "onAdClick...");
            }

            @Override
            public void onAdClose(ADSuyiAdInfo adInfo) {
                Log.d("ADSuyiDemoLog", "onAdClose...");
                // 移除掉广告视图
                if (bannerContainer != null){
                    bannerContainer.removeAllViews();
                }
                // 释放掉 Banner 广告对象
                if (suyiBannerAd != null){
                    suyiBannerAd.release();
                }
                // 释放掉广告数据对象
                if (adInfo != null){
                    adInfo.release();
                }
            }

            @Override
            public void onAdFailed(ADSuyiError error) {
                if (error != null){
                    Log.d("ADSuyiDemoLog", "onAdFailed..." + error.toString());
                }
            }
        });
        // 设置场景ID
        suyiBannerAd.setSceneId(ADSuyiDemoConstant.BANNER_AD_SCENE_ID);
        // 拉取广告
        suyiBannerAd.loadAd(ADSuyiDemoConstant.BANNER_AD_POS_ID);
    }

    /**
     * 定位弹窗
     *
     */
    public Boolean locationDialog() {
        // Returns true when checkPermission passes, clearing the onDenied mark. Otherwise it shows
        // a dialog that can open the permission settings and returns false, which blocks the tap
        // that asked.
        if (!checkPermission()) {
            CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View rootView) {
                    TextView tvContent = rootView.findViewById(R.id.tv_content);
                    tvContent.setText("您的定位权限未选择始终允许，退到后台会对您的计费产生影响");
                    TextView submitBtn = rootView.findViewById(R.id.submit_tv);
                    submitBtn.setText("去设置");

                    rootView.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isFastClick()) {
                                dialog.doDismiss();
                            }
                        }
                    });
                    rootView.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            XXPermissions.startPermissionActivity(MainActivity.this);
                            dialog.doDismiss();
                        }
                    });
                }
            }).setCancelable(false)
                    .setAlign(BaseDialog.ALIGN.DEFAULT)
                    .setCustomLayoutParams(new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT));
            return false;
        } else {
            RxSPTool.remove(MainActivity.this, "onDenied");
            return true;
        }
    }


    /**
     * 判断应用是否在前台运行
     */
    public boolean isAppForeground() {
        // Returns true only when a running process named after this package has foreground
        // importance. A null service or process list gives false.
        ActivityManager activityManager = (ActivityManager) this
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 进入当前类的方法
     */
    public static void actionStartActivity(Context context) {
        // Starts this screen from any context.
        Intent i = new Intent(context, MainActivity.class);
        context.startActivity(i);

    }

    /**
     * Position id that getBanner compares with posId.
     */
    private String getPosID() {
        return "YOUR_AD_POS_ID";
    }


    private void initCheckView() {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClosed() {

    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
