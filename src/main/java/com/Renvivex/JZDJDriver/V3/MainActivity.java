package com.Renvivex.JZDJDriver.V3;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import cn.admobiletop.adsuyi.ad.ADSuyiBannerAd;

import com.Renvivex.JZDJDriver.V3.adapter.NoticeAdapter;
import com.Renvivex.JZDJDriver.V3.adapter.SimpleAdapter;
import com.Renvivex.JZDJDriver.V3.base.BaseNoNetNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.json.JsonAdvertAppoint;
import com.Renvivex.JZDJDriver.V3.json.JsonCityRail;
import com.Renvivex.JZDJDriver.V3.json.JsonHuaWeiAuth;
import com.Renvivex.JZDJDriver.V3.json.JsonTokenDetails;
import com.Renvivex.JZDJDriver.V3.json.run.JsonRunRelinkInfo;
import com.Renvivex.JZDJDriver.V3.overlay.AMapUtil;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.Renvivex.JZDJDriver.V3.socket.SocketIntence;
import com.Renvivex.JZDJDriver.V3.view.Rotate3dAnimation;
import com.Renvivex.JZDJDriver.V3.view.listen.WaveAnimation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.TileOverlay;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.example.slidinguppanel.SlidingUpPanelLayout;
import com.hjq.window.EasyWindow;
import com.kongzue.dialog.v3.CustomDialog;
import com.qiniu.android.storage.UploadManager;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.selnevo.easypay.GetInstanceInfo;
import com.zhpan.bannerview.BannerViewPager;
import io.reactivex.rxjava3.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This activity receives the banner ad callbacks itself through UnifiedBannerADListener.
 */
public class MainActivity extends BaseNoNetNoTitleActivity implements UnifiedBannerADListener {

    private static final int DELAY = 100;
    private static final int PERIOD = 10000;

    @BindView(R.id.map)
    MapView mapView;

    private Vibrator vibrator;
    private NoticeAdapter noticeAdapter;
    private SimpleAdapter bannerAdapter;
    private List<LatLng> hotList;
    private List<LatLng> freeLatLngList;
    private List<LatLng> farLatLngList;
    private CustomDialog noticeDialog;
    private String noticeCode;
    private CountDownTimer timer;
    private CustomDialog activityDialog;
    UnifiedBannerView bv;
    String posId;
    private ADSuyiBannerAd suyiBannerAd;


    @BindView(R.id.bannerContainer)
    FrameLayout bannerContainer;
    @BindView(R.id.banner)
    BannerViewPager<JsonAdvertAppoint.DataBean> bannerView;
    //标记
    private Marker marker;
    //移动标记
    private Marker my_location_mark;

    @BindView(R.id.main_sign_img)
    ImageView main_sign_img;
    @BindView(R.id.main_party_img)
    ImageView main_party_img;
    @BindView(R.id.driver_notify_img)
    ImageView driver_notify_img;
    @BindView(R.id.main_order_come)
    ImageView main_order_come;
    @BindView(R.id.main_order_state)
    TextView main_order_state;
    @BindView(R.id.now_address)
    TextView now_address;
    @BindView(R.id.account_status)
    ImageView account_status;
    @BindView(R.id.account_status_value)
    TextView account_status_value;
    //动画
    Rotate3dAnimation openAnimation, closeAnimation;
    private int centerX;
    private int centerY;
    /**
     * This is the depth passed to the 3D rotation, used together with centerX and centerY as the
     * pivot.
     */
    private int depthZ = 700;//内容区域
    private int duration = 300;
    boolean isOpen = true;
    private boolean isShowWorkSpace = true;
    private Animation workIn;
    private Animation workOut;
    @BindView(R.id.work_linear)
    ConstraintLayout work_linear;
    @BindView(R.id.work_order_time)
    TextView work_order_time;
    @BindView(R.id.work_order_num)
    TextView work_order_num;
    @BindView(R.id.work_today_generalize)
    TextView work_today_generalize;
    @BindView(R.id.work_today_money)
    TextView work_today_money;
    private boolean isWorkShow = false;
    //工牌
    private String work_card = null;     //工牌上的logo
    String card_wx_zfb = "0";    //0：也没有传；1：都有；2：微信；3：支付宝；
    CustomDialog picDialog;
    CustomDialog electronicDialog;
    ImageView electronic_top_driver_img;
    ImageView zfb_cha;
    LinearLayout code_update;

    String driverQrCardImg = null;
    private String driverQrCardImgZFb = null;

    Boolean show_upload = false;
    String image_hash = "";
    private String driverName = null;
    private String real_name = "";
    private String driverHeadImg = null;
    private String verify_remarks = "";
    private UploadManager uploadManager;

    @BindView(R.id.driver_licence_location_tv)
    TextView driver_licence_location_tv;


    @BindView(R.id.driver_name_tv)
    TextView driver_name_tv;
    @BindView(R.id.driver_workspace_img)
    ImageView driver_workspace_img;
    private ConstraintLayout container;
    @BindView(R.id.work_space_ll)
    LinearLayout work_space_ll;

    @BindView(R.id.today_order_img)
    ImageView today_order_img;
    @BindView(R.id.today_money_img)
    ImageView today_money_img;
    private boolean isOrderShow = false;
    private boolean isMoneyShow = false;
    private String today_order = "";   //今日接单数
    private String today_finish_amount = ""; //今日收入
    /**
     * Today's order count and income are replaced by this string while hidden.
     */
    private final String replaceWord = "***"; // 被取代成的字符串

    @BindView(R.id.main_message)
    ImageView main_message;

    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout sliding_layout;
    @BindView(R.id.main_agree_xy)
    CheckBox main_agree_xy;
    @BindView(R.id.main_partner)
    TextView main_partner;
    @BindView(R.id.main_hot)
    TextView main_hot;
    @BindView(R.id.main_ipc)
    TextView main_ipc;
    @BindView(R.id.report_img)
    ImageView report_img;

    /**
     * app日常更新
     **/
    private EasyWindow myEasyWindow;
    private View floatingView;

    //自动接单数据
    private boolean isOpenAutoPartner = false;       //自动接单开关，false：关闭；true：打开
    boolean optimalOpen = false;                //最优质量单开关，false：关闭；true：打开
    private JsonHuaWeiAuth.DataBean huaWeiAuthData = null;
    private String main_partner_txt = null;
    private boolean dialogFlag = false;      //配置需要刷新配置

    //热点区域
    private boolean isHotPointFlag = false;      //记录当前是否有在请求数据
    //IPS广告
    private boolean isIpcFlag = false;

    private int driverListen = 0;
    private int errandDriverListen = 0;
    private String driver_or_legwork = "0";

    private String up_logo_img_hash = "";
    private ImageView drivers_img;
    String qrcode_type = "1";
    private Boolean isUpImg = false;

    /**
     * 营销数据上传
     **/
    //定时任务，请求倒计时
    private final int MAINWHAT = 198;
    private long lastClickTime;

    /**
     * IPC
     **/
    private int ipcShoopingCount = 0;
    private Boolean kmIpcBol = true;
    /**
     * The marker lists start empty rather than null, so they can be iterated before the first data
     * arrives.
     */
    private List<Marker> ipcMarkList = new ArrayList<>();

    private boolean isActivityDialog = false;
    private boolean isNotice = false;
    private boolean isClickCheck = false;

    /**
     * 订单详情
     **/
    private String start_name = null;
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
    private String alias = null;
    private String order_times = null;
    private String dynamic_markup_amount = null;
    private String order_model = null;
    private String platform = null;
    private String arriveTimeBean = null;
    private String step = null;

    private String starting_amount;
    private String duration_amount;
    private String order_equity;
    private String distance_amount;
    private String wait_amount;
    private String far_area_amount;
    private String amount;

    private String on_way_distance;
    private String free_area_distance;
    private String un_free_area_distance;
    private String out_time_free_area_distance;

    private String on_way_duration;
    private String free_area_duration;
    private String wait_duration;

    private double start_lat;
    private double start_lng;
    private double end_lat;
    private double end_lng;
    private double end_distance;
    private boolean isdialogShow = false;

    private JsonRunRelinkInfo.OrderDetailsBean orderDetailsBean = null;

    private CustomDialog order_designate_customDialog;
    CustomDialog inspectOrderCustomDialog = null;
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
    private BitmapDescriptor bitmapDescriptor = null;
    private int[] colorValue = null;


    AMap.OnInfoWindowClickListener markerInfoListener = new AMap.OnInfoWindowClickListener() {
        @Override
        public void onInfoWindowClick(Marker marker) {

            // The marker title is passed to the dialer as the number, so any marker using this
            // listener must carry a phone number as its title.
            RxTool.dial(MainActivity.this, marker.getTitle());
        }
    };

    private List<Marker> markerList = new ArrayList<>();
    private PowerManager mPowerManager;
    private PowerManager.WakeLock mWakeLock;
    private Disposable mDisposable;


    private void stopRipple() {
        // This clears the ripple circle held by the shared WaveAnimation instance, which is not
        // owned by this activity.
        WaveAnimation.INSTANCE.removeCircle();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The shared location and order fields live in a process-wide singleton, so they are
        // copied into the bundle here to survive the process being killed while the activity is in
        // the background.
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
        // The map view may not be bound yet when state is saved, so it is only forwarded when
        // present.
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This writes the saved values back into the singleton, overwriting whatever a fresh
        // process had there. A missing key gives 0 for numbers and null for strings.
        super.onRestoreInstanceState(savedInstanceState);
        GetInstanceInfo.getInstance().locationLat = savedInstanceState.getDouble("static_lat");
        GetInstanceInfo.getInstance().locationLng = savedInstanceState.getDouble("static_lng");
        GetInstanceInfo.getInstance().heat_beat_mode = savedInstanceState.getString("static_heart_mode");
        GetInstanceInfo.getInstance().legwork_order_code = savedInstanceState.getString("static_legwork_order_code");
        GetInstanceInfo.getInstance().order_code = savedInstanceState.getString("static_order_code");
        GetInstanceInfo.getInstance().accuracy = savedInstanceState.getInt("static_accuracy");
        GetInstanceInfo.getInstance().GPS = savedInstanceState.getInt("static_GPS");
        GetInstanceInfo.getInstance().fd_return = savedInstanceState.getInt("static_fd_return");
        GetInstanceInfo.getInstance().locationType = savedInstanceState.getInt("static_locationType");
    }

    /**
     * 页内局部变量
     **/
    private int netError = 0;
    private boolean isMoveLocation = false;
    private int locationBack = 1;
    /**
     * This holds the last position used to centre the map, and stays null until a non-zero
     * location exists.
     */
    private LatLng latLng;
    private final long COUNTDOWN = 1000;

    /**
     * 初始化地图
     **/
    private void initMap() {
        //定位相关
        if (GetInstanceInfo.getInstance().locationLat != 0 && GetInstanceInfo.getInstance().locationLng != 0) {
            latLng = new LatLng(GetInstanceInfo.getInstance().locationLat, GetInstanceInfo.getInstance().locationLng);
            // This moves the camera without animation, at zoom 15.5.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.5f));
        }
    }


    private Handler onlineHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // The base dispatch runs first so that posted Runnables are still executed, and only
            // MAINWHAT messages update the counter.
            super.dispatchMessage(msg);

            if (msg.what == MAINWHAT) {
                // Each MAINWHAT message adds one to the online counter and redraws the formatted
                // time. The displayed duration therefore depends on how often these messages are
                // sent.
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
        apiInfo.getUpdateInfo();   //是否强更
        apiInfo.partnerRadius();   //听单半径
        apiInfo.showReportBtn();   //是否显示手机采集
        apiInfo.getAdvertAppointDetails("driver_index_bottom"); //首页底部广告
        apiInfo.getCityDetails();         //下载业务域json
        apiInfo.driverPartyLists(1, "10");
        apiInfo.cityConfig();
        // The progress dialog is not cancelable. The requests above it are sent before the dialog
        // appears.
        showProgressDialog("获取数据中...", false, MainActivity.this);
        apiInfo.getRecordingHuaWeiAuth();

    }

    /**
     * 新手引导
     **/
    private void showNewGuide() {
        // The guide library counts displays under the label "one", so with a show count of 1 it
        // appears once per label.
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
                        // Token details are requested only once the guide has been dismissed.
                        apiInfo.requestTokenDetails();
                        RxSPTool.putString(MainActivity.this, "guide", "guide");
                    }
                })
                .show();

        // The flag is saved right after show() as well as on removal, so it is recorded even if
        // the activity is destroyed before the user dismisses the guide.
        RxSPTool.putString(MainActivity.this, "guide", "guide");
    }


    /**
     * 定时任务，定时
     */
    private CountDownTimer partnerTimer;
    private Timer onlineTimer;
    private TimerTask onlineTask;
    private long endTime;
    private long startTime;

    /**
     * 服务器返回的听单半径
     **/
    private int eight = 0;
    private int nine = 0;
    private int one = 0;
    private int two = 0;
    private int three = 0;
    private int four = 0;
    private int five = 0;
    private int six = 0;
    private int seven = 0;
    private List<JsonCityRail.DataBean.FreeAreaCoordinateArrayBean> freeList;
    private List<JsonCityRail.DataBean.FarAreaCoordinateArrayBean> farList;
    private TileOverlay tileOverlay;

    private TextView name_txt;
    private Marker ipcMarker;

    private int onlineTime;            //在线听单时长
    private CustomDialog stopListenDialog;

    //红包
    private List<Marker> redPacketsList = new ArrayList<>();
    private boolean isRedPacketFlag = false;
    private CustomDialog redPacketDialog = null;

    //period 1：IPC商家，获取商家详情；2：定位奖励，通过socket领取
    private AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        // Markers carry their kind in the period field: 1 opens merchant details through the API,
        // 2 claims a location reward over the socket, and any other value does nothing beyond
        // hiding the info window.
        @Override
        public boolean onMarkerClick(Marker marker) {
            marker.hideInfoWindow();
            int period = marker.getPeriod();
            if (period == 1) {
                showProgressDialog("获取商家数据...", true, MainActivity.this);
                apiInfo.getIpcShoppingDetails(marker.getSnippet());
            } else if (period == 2) {
                // The JSON is built by string concatenation, with the coordinates read from the
                // shared location singleton at the moment of the click rather than the marker's
                // own position.
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"getPositioningReward\",\"lat\":"
                        + GetInstanceInfo.getInstance().locationLat + ",\"lng\":"
                        + GetInstanceInfo.getInstance().locationLng + ",\"positioning_reward_code\":\""
                        + marker.getSnippet() + "\" }");
            }
            // Returning false leaves the click unconsumed, so the map's default marker handling
            // still runs after this listener.
            return false;
        }
    };

    private JsonTokenDetails.DataBean dataBean;
    private LinearLayout dynamic_markup_amount_ll;
    private TextView dynamic_markup_amount_tv;
    private String currentPath = "";

}
