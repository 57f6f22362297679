/*
 * Drives the driver's personal-centre screen. On creation it builds a two-page fragment pager and
 * two four-column icon grids, fires a batch of ApiInfo requests and loads a UnifiedBannerView ad
 * into bannerContainer. Each response comes into OnComplete as a tag plus a raw JSON string; the
 * tag is matched by substring, and each branch fills header views, passes values to the two page
 * fragments or rebuilds a grid's item list. The service grid depends on two chained responses: the
 * isAttractInvestment branch stores isTrue and only then requests getHiddenOrderRank, whose flags
 * decide which entries appear. Grid taps and header clicks are dispatched by title or view id to
 * ARouter paths or activities, EventBus events re-issue subsets of the requests, and the lifecycle
 * methods start, stop and tear down the advert carousel and the ad view.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.admobiletop.adsuyi.ad.ADSuyiBannerAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiBannerAdListener;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.MyServiceAdapter;
import com.Renvivex.JZDJDriver.V3.adapter.MySettingAdapter;
import com.Renvivex.JZDJDriver.V3.adapter.MyVewPagerAdapter;
import com.Renvivex.JZDJDriver.V3.adapter.SimpleAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.api.WebInfo;
import com.Renvivex.JZDJDriver.V3.aty.AttractInvestmentActivity;
import com.Renvivex.JZDJDriver.V3.aty.InsuranceReportActivity;
import com.Renvivex.JZDJDriver.V3.aty.my.integral.IntegralActivity;
import com.Renvivex.JZDJDriver.V3.aty.my.newversion.AllOrderListActivity;
import com.Renvivex.JZDJDriver.V3.base.ADSuyiDemoConstant;
import com.Renvivex.JZDJDriver.V3.base.BaseNoNetNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.common.DeviceUtils;
import com.Renvivex.JZDJDriver.V3.event.EventCommon;
import com.Renvivex.JZDJDriver.V3.json.JsonAdvertAppoint;
import com.Renvivex.JZDJDriver.V3.json.JsonDriverPoints;
import com.Renvivex.JZDJDriver.V3.json.JsonDriverType;
import com.Renvivex.JZDJDriver.V3.json.JsonInvite;
import com.Renvivex.JZDJDriver.V3.json.JsonMyServiceBean;
import com.Renvivex.JZDJDriver.V3.json.JsonShowInvite;
import com.Renvivex.JZDJDriver.V3.json.JsonTokenDetails;
import com.Renvivex.JZDJDriver.V3.json.JsonWallet;
import com.Renvivex.JZDJDriver.V3.rxtool.RxLog;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.Renvivex.JZDJDriver.V3.view.GradientTextView;
import com.Renvivex.JZDJDriver.V3.view.NonSwipeableViewPager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v3.CustomDialog;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.selnevo.easypay.GetInstanceInfo;
import com.zhpan.bannerview.BannerViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements UnifiedBannerADListener because getBanner passes this activity as the listener of the
 * UnifiedBannerView it creates, so load results arrive in onNoAD and onADReceive below.
 */
public class MyActivity extends BaseNoNetNoTitleActivity implements UnifiedBannerADListener {

    /**
     * Four-column grid of setting entries; its list stays empty until the getCMBCStatus branch of
     * OnComplete fills it.
     */
    @BindView(R.id.setting_rv)
    RecyclerView setting_rv;
    @BindView(R.id.rating_tv)
    GradientTextView rating_tv;
    @BindView(R.id.driver_point)
    TextView driver_point;
    @BindView(R.id.rating_content_tv)
    GradientTextView rating_content_tv;
    /**
     * Carousel for the bottom adverts; its items are supplied by create() in the
     * getAdvertAppointDetails branch, and its looping follows onResume and onPause.
     */
    @BindView(R.id.banner)
    BannerViewPager<JsonAdvertAppoint.DataBean> bannerView;
    @BindView(R.id.my_invite_number)
    TextView my_invite_number;
    @BindView(R.id.my_order_number)
    TextView my_order_number;
    @BindView(R.id.my_withdraw_deposit)
    TextView myWithdrawDeposit;
    @BindView(R.id.my_user_img)
    ImageView myUserImg;
    @BindView(R.id.my_user_name)
    TextView myUserName;
    @BindView(R.id.driver_type)
    TextView driver_type;
    /**
     * Four-column grid of service entries; it receives data only in the getHiddenOrderRank branch,
     * so it stays empty until that chained response arrives.
     */
    @BindView(R.id.service_rv)
    RecyclerView service_rv;
    @BindView(R.id.bonus_aty_deposit)
    TextView bonus_aty_deposit;
    /**
     * Holds myPageFragment and myPageFragment1; swiping between them is switched on only when the
     * points payload's recruit config has is_driver_open equal to "1".
     */
    @BindView(R.id.my_view_pager)
    NonSwipeableViewPager my_view_pager;
    /**
     * Page indicator; onPageSelected swaps its image, and the getDriverPoints branch shows or
     * hides it together with the pager's swipe setting.
     */
    @BindView(R.id.my_page_img)
    ImageView my_page_img;
    /**
     * Badge shown only when the points payload's protect flag is "1".
     */
    @BindView(R.id.img_new_driver)
    ImageView img_new_driver;
    /**
     * Kept as fields so OnComplete can push wallet, order count, invite, invite status and
     * insurance values into the first page, and the invite success count into the second, after
     * initView has attached them to the pager.
     */
    private MyPageFragment myPageFragment;
    private MyPageFragment1 myPageFragment1;
    private List<JsonAdvertAppoint.DataBean> advertAppointList;
    private  SimpleAdapter bannerAdapter;
    /**
     * Driver details last read through getTokenDetails by showError or the no-argument
     * showPointDialog; that dialog's bind callback reads this field when it runs, not when it is
     * built.
     */
    private JsonTokenDetails.DataBean dataBean;
    private CustomDialog point_customDialog;
    /**
     * Launch flag read from the intent in initData; the getDriverPoints branch consumes it to open
     * the points dialog once.
     */
    private String show_dialog;
    /**
     * Backing list for the service grid; the getHiddenOrderRank branch appends one bean per title
     * and then hands the list to mMyServiceAdapter.
     */
    private ArrayList<JsonMyServiceBean> mJsonMyServiceBeans = new ArrayList<>();
    /**
     * Backing list for the setting grid; the getCMBCStatus branch clears and refills it on every
     * response, so repeated responses replace its entries rather than add to them.
     */
    private ArrayList<JsonMyServiceBean> mJsonMySettingBeans = new ArrayList<>();
    /**
     * Service titles, paired by index with resourceArray; the service click handler switches on
     * these exact strings, so renaming a title here requires the same change in that switch.
     */
    private String titleArray[] = {
            "抢单日志",
            "订单统计",
            "订单排行",
            "司机课堂",
            "客户评价",
            "签约司机",
            "董事长信箱"};
    private MyServiceAdapter mMyServiceAdapter;
    private MySettingAdapter mMySettingAdapter;
    /**
     * Setting titles, paired by index with settingResourceArray; the padded " 设置 " entry must keep
     * its spaces because the setting click switch matches it literally.
     */
    private String settingTitleArray[] = {"通知公告", "客服电话", " 设置 "};
    @BindView(R.id.my_star_title)
    TextView my_star_title;
    @BindView(R.id.img_driver_recruit)
    ImageView img_driver_recruit;

    /**
     * Icons for the setting grid; entry i is shown with settingTitleArray[i], so both arrays must
     * always have the same length.
     */
    private int settingResourceArray[] =
            {R.mipmap.ic_notice_tv,
                    R.mipmap.ic_customer_phone,
                    R.mipmap.ic_setting,};

    /**
     * Icons for the service grid; the build loop reads resourceArray[i] for each titleArray index,
     * so both arrays must always have the same length.
     */
    private int resourceArray[] = {
            R.mipmap.ic_order_log,
            R.mipmap.ic_my_order_statis,
            R.mipmap.ic_my_order_ranking,
            R.mipmap.ic_my_driver_class,
            R.mipmap.ic_my_driver_evaluate,
            R.mipmap.ic_my_good_driver,
            R.mipmap.ic_opinion};

    /**
     * Last getDriverPoints payload; it is null until that response arrives, which is why the
     * my_wallet click checks it before reading the insurance values.
     */
    JsonDriverPoints.DataBean driverDataBean;
    /**
     * is_true flag from the isAttractInvestment response; because it starts as an empty string,
     * the join entry stays out of the service grid until the flag reads "1".
     */
    private String isTrue="";


    public MyActivity() {
    }


    /**
     * Starts every request the screen needs at once; responses can arrive in any order, and each
     * OnComplete branch handles only its own part. registEvent here pairs with unRegistEvent in
     * onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registEvent(this);
        initView();
        showProgressDialog("加载中...", true, this);
        apiInfo.getDriverWallet();//请求我的钱包
        apiInfo.getCMBCStatus();//民生开户状态
        apiInfo.getAdvertAppointDetails("driver_mine_bottom");//请求底部广告
        apiInfo.getOrderCountSubmit();
        apiInfo.getDriverPoints();  //  请求司机分数
        apiInfo.getInviteInfo();
        apiInfo.requestTokenDetails();
        apiInfo.isShowInvite();

        // The reward result is requested for the current month, in the year-month string built by
        // getCurrentTime.
        apiInfo.getMyRewardResult(getCurrentTime());

        // The service grid is built only after this response: its OnComplete branch records isTrue
        // and then requests getHiddenOrderRank.
        apiInfo.isAttractInvestment();

        // Any exception thrown while creating or loading the ad view is printed and swallowed, so
        // onCreate still completes and the rest of the screen works without the ad.
        try {
            getBanner().loadAD();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Re-issues the wallet, advert, order-count, points, invite and account-status requests. Token
     * details, invite status, reward result and the attract-investment chain are not repeated, so
     * the header name and the service grid are not rebuilt along this path.
     */
    @Override
    public void showContent() {
        super.showContent();
        apiInfo.getDriverWallet();//请求我的钱包
        apiInfo.getAdvertAppointDetails("driver_mine_bottom");//请求底部广告
        apiInfo.getOrderCountSubmit();
        apiInfo.getDriverPoints();  //  请求司机分数
        apiInfo.getInviteInfo();
        apiInfo.getCMBCStatus();//民生开户状态
    }

    //更新用户信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataCode(EventCommon eventCommon) {
        // Runs on the main thread. Only the avatar-update event reloads token details, whose
        // response refreshes the rating and, through showError, the avatar and name. The request()
        // subscriber also receives every EventCommon, so a type handled in both methods would
        // trigger both.
        if ("user_updata_img".equals(eventCommon.getType())) {
            apiInfo.requestTokenDetails();
        }
    }

    /**
     * Tears down in a fixed set of steps: stop and destroy the carousel, drop the EventBus
     * registration made in onCreate, then remove and destroy the ad view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerView != null){
            bannerView.stopLoop();
            bannerView.onDestroy();
        }
        unRegistEvent(this);
        doCloseBanner();
    }

    /**
     * Creates apiInfo with this activity passed twice. onCreate, showContent, the event handlers
     * and the click handlers all call apiInfo, so this must run before any of them. It also reads
     * show_dialog from the launching intent and attaches the carousel adapter.
     */
    @Override
    protected void initData() {
        //状态栏
        ImmersionBar.with(this).init();
        show_dialog = getIntent().getStringExtra("show_dialog");
        apiInfo = new ApiInfo(this, this);
        // The carousel adapter has to exist before the advert response arrives, because that
        // branch installs its click listener on bannerAdapter.
        initBanner();
    }

    /**
     * Builds the pager and both grids with their click handlers. onCreate calls it before issuing
     * any request, so the adapters and fragments are in place when responses come back.
     */
    private void initView() {
        List<Fragment> list = new ArrayList<>();
        myPageFragment = new MyPageFragment();
        myPageFragment1 = new MyPageFragment1();
        list.add(myPageFragment);
        list.add(myPageFragment1);
        // Both fragments go to the pager through the support fragment manager; the first fragment
        // is page 0 and the second is page 1.
        MyVewPagerAdapter myVewPagerAdapter = new MyVewPagerAdapter(getSupportFragmentManager(),list);
        my_view_pager.setAdapter(myVewPagerAdapter);
        my_view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Position 0 shows the first indicator image; any other position (only 1 with two
            // fragments) shows the second.
            @Override
            public void onPageSelected(int position) {
                if (position == 0){
                    my_page_img.setImageResource(R.mipmap.page_one);
                }else {
                    my_page_img.setImageResource(R.mipmap.page_two);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Sets the rank title to bold italic sans-serif before any rank text arrives.
        rating_tv.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        // Both grids use four columns; for example, seven service entries wrap into a row of four
        // and a row of three.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(MyActivity.this, 4);
        service_rv.setLayoutManager(mGridLayoutManager);
        GridLayoutManager mGridLayoutManager2 = new GridLayoutManager(MyActivity.this, 4);
        setting_rv.setLayoutManager(mGridLayoutManager2);
        mMyServiceAdapter = new MyServiceAdapter();
        service_rv.setAdapter(mMyServiceAdapter);
        // Dispatches on the tapped item's title rather than its position, because the order and
        // number of entries change with the getHiddenOrderRank flags. Every case is guarded by
        // isFastClick, and a title with no case does nothing.
        mMyServiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JsonMyServiceBean jsonMine = mMyServiceAdapter.getItem(position);
                switch (jsonMine.getTitle()) {
                    case "抢单日志":
                        if (!isFastClick())
                            ARouter.getInstance().
                                    build("/order/OrderLogAty")
                                    .navigation();
                        break;
                    case "订单统计":
                        if (!isFastClick())
                            ARouter.getInstance().
                                    build("/order/OrderStatisticsAty")
                                    .navigation();
                        break;
                    case "订单排行":
                        if (!isFastClick())
                            ARouter.getInstance().
                                    build("/order/RankingAty")
                                    .navigation();
                        break;
                    case "司机课堂":
                        if (!isFastClick()) {
                            ARouter.getInstance()
                                    .build("/share/ShareUrl")
                                    .withString("title", "司机课堂")
                                    .withString("url", "https://h5.app.example/#/pages/employ/Employ")
                                    .navigation();
                        }
                        break;
                    case "客户评价":
                        if (!isFastClick()) {
                            ARouter.getInstance().
                                    build("/evaluate/EvaluateAty")
                                    .navigation();
                        }
                        break;
                    // Signing does not navigate directly. It asks the server for sign types, and
                    // the getSignType branch of OnComplete then decides whether to open the
                    // upgrade page or show a toast.
                    case "签约司机":
                        if (!isFastClick()) {
                            apiInfo.signDriverType();
                        }
                        break;
                    // The mailbox link is first passed through WebInfo.setWebUrl and then opened
                    // in the share web page route under the mailbox title.
                    case "董事长信箱":
                        if (!isFastClick()) {
                            String url = WebInfo.setWebUrl("https://h5.app.example/#/pages/feedBack/feedBack?", "");
                            ARouter.getInstance()
                                    .build("/share/ShareUrl")
                                    .withString("title", "董事长信箱")
                                    .withString("url", url)
                                    .navigation();
                        }
                        break;
                    // Reachable only when isTrue was "1", since that is the only case in which
                    // this title is added to titleArray.
                    case "申请加盟":
                        if (!isFastClick())
                            startActivity(new Intent(MyActivity.this, AttractInvestmentActivity.class));
                        break;
                    // Insurance reporting is added by every branch of the getHiddenOrderRank
                    // logic, so this entry is always present once the grid is built.
                    case "保险上报":
                        if (!isFastClick())
                            startActivity(new Intent(MyActivity.this, InsuranceReportActivity.class));
                        break;
                }
            }
        });


        mMySettingAdapter = new MySettingAdapter();
        setting_rv.setAdapter(mMySettingAdapter);
        // The list is still empty here, so the setting grid starts blank until getCMBCStatus
        // responds and refills the same list.
        mMySettingAdapter.setNewData(mJsonMySettingBeans);
        mMySettingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Matches on titles for the same reason as the service grid: the account-opening
                // entry shifts the settings entry from third to fourth place.
                JsonMyServiceBean jsonMine = mMySettingAdapter.getItem(position);
                switch (jsonMine.getTitle()) {
                    case "通知公告":
                        if (!isFastClick()) {
                            ARouter.getInstance().
                                    build("/notice/NoticeAty")
                                    .navigation();
                        }
                        break;
                    // Reads the number saved under service_phone in shared preferences; when it is
                    // empty, the fixed number written in code is dialled instead.
                    case "客服电话":
                        if (!isFastClick()) {
                            String servicePhone = RxSPTool.getString(MyActivity.this, "service_phone");
                            if (RxTool.isNullString(servicePhone)) {
                                servicePhone = "000000000000";
                            }
                            RxTool.dial(MyActivity.this, servicePhone);
                        }
                        break;
                    case " 设置 ":
                        if (!isFastClick()) {
                            ARouter.getInstance().
                                    build("/setting/SettingAty")
                                    .navigation();
                        }
                        break;
                    // Present only when getCMBCStatus returned status "1"; it opens the
                    // account-opening page in the share web route.
                    case "民生开户":
                        if (!isFastClick()) {
                            ARouter.getInstance()
                                    .build("/share/ShareUrl")
                                    .withString("title", "开户")
                                    .withString("url", "https://www.mszxyh.com/wapserver/apollo/index.html#/openmain/fortunePage?Page=index&ChannelId=YOUR_CHANNEL_ID" +
                                            "&seq=DZZH_20220531164116&merId=YOUR_MERCHANT_ID&_k=141ybp")
                                    .navigation();
                        }
                        break;
                }
            }
        });
    }

    /**
     * Each branch tests the tag with contains, so a tag that matches several names runs every
     * matching branch in source order. A bare return inside a branch leaves the whole method and
     * skips all branches below it.
     */
    @Override
    public void OnComplete(String tag, String rxModel) {
        super.OnComplete(tag, rxModel);
        // Opens the upgrade page when any of the three driver types (by-order, full-time,
        // part-time) has is_show equal to "1"; otherwise a toast says signing is not open in this
        // city. Parsing errors are printed and ignored.
        if (tag.contains("getSignType")) {
            try {
                JsonDriverType jsonDriverType = gson.fromJson(rxModel, JsonDriverType.class);
                JsonDriverType.DataBean data = jsonDriverType.getData();
                // Without data no page opens and no toast is shown, and the return also ends
                // OnComplete for this response.
                if (data == null) {
                    return;
                }
                if (data.getBy_order_driver().getIs_show().equals("1") || data.getFull_time_driver().getIs_show().equals("1") ||
                        data.getPart_time_driver().getIs_show().equals("1")) {
                    ARouter.getInstance()
                            .build("/upgrade/UpgradeAty")
                            .navigation();
                } else {
                    RxToast.error("当前城市未开通签约");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Shows unbalance_frozen in the withdraw view and connect in the bonus view, each passed
        // through RxTool.nullString, and sends the same two values to myPageFragment. A missing
        // data object leaves all three unchanged.
        if (tag.contains("getDriverWallet")){
            JsonWallet jsonWallet = gson.fromJson(rxModel, JsonWallet.class);
            JsonWallet.DataBean data = jsonWallet.getData();
            if (data != null) {
                myWithdrawDeposit.setText(RxTool.nullString(data.getUnbalance_frozen()));
                bonus_aty_deposit.setText(RxTool.nullString(data.getConnect()));
                myPageFragment.setWallet(RxTool.nullString(data.getUnbalance_frozen()),RxTool.nullString(data.getConnect()));
            }
        }
        // This is the first of two tokenDetails branches. It caches the details under TOKEN_DE and
        // fills the rating views; the second branch further down runs for the same response,
        // caches again and calls showError.
        if (tag.contains("tokenDetails")) {
            JsonTokenDetails jsonTokenDetails = gson.fromJson(rxModel, JsonTokenDetails.class);
            JsonTokenDetails.DataBean data = jsonTokenDetails.getData();
            if (data == null) return;
            RxSPTool.putJSONCache(this, "TOKEN_DE", data.toString());
            // dan is mapped to an index from 0 to 3 and then to one of four rank titles. Any other
            // value leaves the index at -1 and the title empty, which clears rating_tv. Example:
            // dan "2" gives index 2 and the third title, 城市英雄.
            String dan = data.getDan();
            int i = -1;
            switch (dan) {
                case "0":
                    i = 0;
                    break;
                case "1":
                    i = 1;
                    break;
                case "2":
                    i = 2;
                    break;
                case "3":
                    i = 3;
                    break;
            }
            String danTitle = "";
            switch (i) {
                case 0:
                    danTitle = "初入江湖";
                    break;
                case 1:
                    danTitle = "街道大咖";
                    break;
                case 2:
                    danTitle = "城市英雄";
                    break;
                case 3:
                    danTitle = "凤舞九州";
                    break;
            }
            rating_tv.setText(danTitle);
            // Shows the capacity alias followed by the city group name in 【】 brackets.
            rating_content_tv.setText(data.getCapacity().getAlias() + "【" + data.getCity_group().getName() + "】");
        }

        // isTrue has to be set before getHiddenOrderRank is requested, because that response reads
        // it to decide on the join entry. If data or is_true is missing, the JSONException skips
        // the request and the service grid stays empty.
        if (tag.contains("isAttractInvestment")){
            try {
                JSONObject jsonObject = null;
                jsonObject = new JSONObject(rxModel);
                JSONObject object = jsonObject.getJSONObject("data");
                isTrue = object.getString("is_true");

                apiInfo.getHiddenOrderRank();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // An empty or missing list returns from OnComplete without touching the carousel.
        // Otherwise the list goes to bannerView.create, and a click listener is set on
        // bannerAdapter each time this response arrives.
        if (tag.contains("getAdvertAppointDetails")) {
            JsonAdvertAppoint jsonAdvertAppoint = gson.fromJson(rxModel, JsonAdvertAppoint.class);
            advertAppointList = jsonAdvertAppoint.getData();
            if (advertAppointList == null || advertAppointList.size() == 0)
                return;
            bannerView.create(advertAppointList);
            bannerAdapter.setOnItemClick(new SimpleAdapter.OnItemClick() {
                @Override
                public void onClick(JsonAdvertAppoint.DataBean dataBean, int position) {
                    if (!isFastClick()) {
                        // The link_mode value is remapped: "0" becomes 2, "1" stays 1, and "2"
                        // becomes 0. Any other value leaves -1, and the click does nothing.
                        // Example: val "2" gives 0, which calls startWxProgram with the advert's
                        // android id, origin app id and link.
                        String  val = dataBean.getLink_mode().getVal();
                        int i = -1;
                        switch (val) {
                            case "0":
                                i = 2;
                                break;
                            case "1":
                                i = 1;
                                break;
                            case "2":
                                i = 0;
                                break;
                        }
                        switch (i) {
                            case 0:
                                startWxProgram(dataBean.getAndroid_id(), dataBean.getOrigin_appid(), dataBean.getLink());
                                break;
                            case 1:
                                // Mode 1 normally opens the advert details page, but one specific
                                // report link goes to the report page instead and carries only the
                                // link.
                                if (dataBean.getLink().equals("https://h5.app.example/#/pages/report/reportLoading")) {
                                    ARouter.getInstance().
                                            build("/adver/AdvertReportAty"
                                            )
                                            .withString("banner_url", dataBean.getLink())
                                            .navigation();
                                } else {
                                    ARouter.getInstance().
                                            build("/adver/AdvertDetailsAty"
                                            )
                                            .withString("adver_code", dataBean.getAdvert_code())
                                            .withString("adver_val", dataBean.getLink_mode().getVal())
                                            .withString("banner_url", dataBean.getLink())
                                            .navigation();
                                }
                                break;
                            // Mode 2 (link_mode "0") always opens the details page with the advert
                            // code, the raw link_mode value and the link.
                            case 2:
                                ARouter.getInstance().
                                        build("/adver/AdvertDetailsAty"
                                        )
                                        .withString("adver_code", dataBean.getAdvert_code())
                                        .withString("adver_val", dataBean.getLink_mode().getVal())
                                        .withString("banner_url", dataBean.getLink())
                                        .navigation();
                                break;
                        }
                    }
                }
            });
        }
        // Stops early, leaving every view below unchanged and skipping the points dialog, when the
        // payload or its signing status is missing.
        if (tag.contains("getDriverPoints")) {
            JsonDriverPoints jsonDriverPoints = gson.fromJson(rxModel, JsonDriverPoints.class);
            driverDataBean = jsonDriverPoints.getData();
            if (driverDataBean == null) return;
            if (driverDataBean.getSigning_status() == null) return;

            // Swiping and the page indicator are enabled only for is_driver_open "1"; an empty
            // value or any other value hides the indicator and disables swiping.
            if (!RxTool.isNullString(driverDataBean.getRecruit_conf().getIs_driver_open())) {
                if (driverDataBean.getRecruit_conf().getIs_driver_open().equals("1")) {
                    my_view_pager.setSwipeable(true);
                    my_page_img.setVisibility(View.VISIBLE);
                } else {
                    my_page_img.setVisibility(View.GONE);
                    my_view_pager.setSwipeable(false);
                }
            } else {
                my_page_img.setVisibility(View.GONE);
                my_view_pager.setSwipeable(false);
            }

            // The new-driver badge follows the same pattern: visible only for is_protect "1",
            // hidden for empty or any other value.
            if (!RxTool.isNullString(driverDataBean.getDriverProtectPoints().getIs_protect())) {
                if (driverDataBean.getDriverProtectPoints().getIs_protect().equals("1")) {
                    img_new_driver.setVisibility(View.VISIBLE);
                } else {
                    img_new_driver.setVisibility(View.GONE);
                }
            } else {
                img_new_driver.setVisibility(View.GONE);
            }

            //优惠券放这里
            GetInstanceInfo.getInstance().priority_coupon=driverDataBean.getPriority_coupon();
            // Coupon count and star point are written into public fields of the GetInstanceInfo
            // singleton, so they become shared state that code outside this activity can read.
            GetInstanceInfo.getInstance().star_point=driverDataBean.getStar_point();

            // Star point plus a fixed suffix, for example "5" shows as 5星司机.
            my_star_title.setText(RxTool.nullString(driverDataBean.getStar_point()) + "星司机");
            driver_point.setText(driverDataBean.getMonitor_point());
            // signing_type "0" means day signing and "1" month signing; any other value, null
            // included, falls through to per-order signing with its own icon.
            if ("0".equals(driverDataBean.getSigning_type())) {
                Drawable drawable = ContextCompat.getDrawable(MyActivity.this, R.drawable.ic_tianqy2);
                driver_type.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                driver_type.setText("按天签约");
            } else if ("1".equals(driverDataBean.getSigning_type())) {
                Drawable drawable = ContextCompat.getDrawable(MyActivity.this, R.drawable.ic_yueqy11);
                driver_type.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                driver_type.setText("按月签约");
            } else {
                Drawable drawable = ContextCompat.getDrawable(MyActivity.this, R.mipmap.ic_order_type);
                driver_type.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                driver_type.setText("按单签约");
            }

            // The points dialog opens only when the activity was started with show_dialog equal to
            // "showDialog". The flag is cleared once the dialog is shown, so later
            // getDriverPoints responses do not open it again.
            if ("showDialog".equals(show_dialog)) {
                show_dialog = null;
                showPointDialog(driverDataBean.getFlowers_point(),driverDataBean.getActivity_point(),
                    driverDataBean.getMonitor_point(),driverDataBean.getPriority_coupon());
            }
            // Passes the yellow-alarm and insurance values to myPageFragment; the my_wallet click
            // later forwards the same two values.
            myPageFragment.setInsurance(driverDataBean.getDriver_insurance_alarm_yellow(),driverDataBean.getDriver_insurance());
        }
        // Android's JSONObject.getString turns a nested data object back into text, so it is
        // parsed again to read count, which then goes to the header and to myPageFragment.
        if (tag.contains("getOrderCountSubmit")) {
            try {
                JSONObject jsonObject = new JSONObject(rxModel);
                String data = jsonObject.getString("data");
                JSONObject object = new JSONObject(data);
                String count = object.getString("count");
                my_order_number.setText(count);
                myPageFragment.setOrderNumber(count);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Status "1" adds the account-opening entry as the third item, between customer phone and
        // settings; any other status keeps the three default entries. Titles and icons are rebuilt
        // together so they stay the same length for the loop below.
        if (tag.contains("getCMBCStatus")) {
            try {
                JSONObject jsonObject = new JSONObject(rxModel);
                String data = jsonObject.getString("data");
                JSONObject object = new JSONObject(data);
                String status = object.getString("status");
                if (status.equals("1")){
                    settingTitleArray = new String[]{"通知公告", "客服电话", "民生开户"," 设置 "};
                    settingResourceArray = new int[] {
                            R.mipmap.ic_notice_tv,
                            R.mipmap.ic_customer_phone,
                            R.mipmap.ic_minsheng,
                            R.mipmap.ic_setting,};
                }else {
                    settingTitleArray = new String[]{"通知公告", "客服电话", " 设置 "};
                    settingResourceArray = new int[] {
                            R.mipmap.ic_notice_tv,
                            R.mipmap.ic_customer_phone,
                            R.mipmap.ic_setting,};
                }
                // Clearing first makes each response replace the setting entries instead of adding
                // to the entries from an earlier response.
                mJsonMySettingBeans.clear();
                for (int i = 0; i < settingTitleArray.length; i++) {
                    JsonMyServiceBean jsonMyServiceBean = new JsonMyServiceBean();
                    jsonMyServiceBean.setTitle(settingTitleArray[i]);
                    jsonMyServiceBean.setResourceId(settingResourceArray[i]);
                    mJsonMySettingBeans.add(jsonMyServiceBean);
                }
                mMySettingAdapter.setNewData(mJsonMySettingBeans);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Second handler for the same tokenDetails response: it repeats the cache write and then
        // refreshes the avatar, name and monitor point through showError.
        if (tag.contains("tokenDetails")) {
            JsonTokenDetails jsonTokenDetails = gson.fromJson(rxModel, JsonTokenDetails.class);
            JsonTokenDetails.DataBean data = jsonTokenDetails.getData();
            if (data == null) return;
            RxSPTool.putJSONCache(this, "TOKEN_DE", data.toString());
            showError();
        }
        // The monthly invite count goes both to the header view and to myPageFragment.
        if (tag.contains("getInviteCodeInfo")){
            JsonInvite jsonInvite = gson.fromJson(rxModel, JsonInvite.class);
            JsonInvite.DataBean data = jsonInvite.getData();
            if (data == null) return;
            my_invite_number.setText(RxTool.nullString(data.getInvite_month_num()));
            myPageFragment.setInvite(RxTool.nullString(data.getInvite_month_num()));
        }
        // An empty status is ignored, so the fragment keeps whatever status it had before.
        if (tag.contains("getInviteOpenStatus")){
            JsonShowInvite jsonShowInvite = gson.fromJson(rxModel, JsonShowInvite.class);
            JsonShowInvite.DataBean data = jsonShowInvite.getData();
            if (data == null) return;
            if (!RxTool.isNullString(data.getStatus())){
                myPageFragment.setInviteStatus(data.getStatus());
            }
        }

        // rob_log_status "1" drops the order-log entry, status "1" drops the ranking entry, isTrue
        // "1" adds the join entry, and insurance reporting is always last. Example: rob_log_status
        // "0", status "1" and isTrue "" give seven entries, starting with order log and order
        // statistics and with no ranking or join entry.
        if (tag.contains("getHiddenOrderRank")){
            try {
                JSONObject jsonObject2 = new JSONObject(rxModel);
                String data = jsonObject2.getString("data");
                JSONObject jsonObject = new JSONObject(data);

                // getString throws if either key is missing; the catch then leaves the service
                // grid unchanged.
                String status = jsonObject.getString("status");
                String rob_log_status = jsonObject.getString("rob_log_status");
                if ("1".equals(rob_log_status)){
                    if (status.equals("1")) {
                        if (isTrue.equals("1")) {
                            titleArray = new String[]{
                                    "订单统计",
                                    "司机课堂",
                                    "客户评价",
                                    "签约司机",
                                    "董事长信箱","申请加盟",
                                    "保险上报"};
                            resourceArray = new int[]{
                                    R.mipmap.ic_my_order_statis,
                                    R.mipmap.ic_my_driver_class,
                                    R.mipmap.ic_my_driver_evaluate,
                                    R.mipmap.ic_my_good_driver,
                                    R.mipmap.ic_opinion,
                                    R.mipmap.ic_my_aty_investment,
                                    R.mipmap.ic_insurance_report
                            };
                        } else {
                            titleArray = new String[]{
                                    "订单统计",
                                    "司机课堂",
                                    "客户评价",
                                    "签约司机",
                                    "董事长信箱","保险上报"};
                            resourceArray = new int[]{
                                    R.mipmap.ic_my_order_statis,
                                    R.mipmap.ic_my_driver_class,
                                    R.mipmap.ic_my_driver_evaluate,
                                    R.mipmap.ic_my_good_driver,
                                    R.mipmap.ic_opinion,
                                    R.mipmap.ic_insurance_report
                            };
                        }

                    } else {
                        if (isTrue.equals("1")) {
                            titleArray = new String[]{
                                    "订单统计",
                                    "订单排行",
                                    "司机课堂",
                                    "客户评价",
                                    "签约司机",
                                    "董事长信箱","申请加盟",
                                    "保险上报"};
                            resourceArray = new int[]{
                                    R.mipmap.ic_my_order_statis,
                                    R.mipmap.ic_my_order_ranking,
                                    R.mipmap.ic_my_driver_class,
                                    R.mipmap.ic_my_driver_evaluate,
                                    R.mipmap.ic_my_good_driver,
                                    R.mipmap.ic_opinion,
                                    R.mipmap.ic_my_aty_investment,
                                    R.mipmap.ic_insurance_report
                            };
                        } else {
                            titleArray = new String[]{
                                    "订单统计",
                                    "订单排行",
                                    "司机课堂",
                                    "客户评价",
                                    "签约司机",
                                    "董事长信箱", "保险上报"};
                            resourceArray = new int[]{
                                    R.mipmap.ic_my_order_statis,
                                    R.mipmap.ic_my_order_ranking,
                                    R.mipmap.ic_my_driver_class,
                                    R.mipmap.ic_my_driver_evaluate,
                                    R.mipmap.ic_my_good_driver,
                                    R.mipmap.ic_opinion,
                                    R.mipmap.ic_insurance_report
                            };
                        }
                    }
                }else {
                    if (status.equals("1")) {
                        if (isTrue.equals("1")) {
                            titleArray = new String[]{
                                    "抢单日志",
                                    "订单统计",
                                    "司机课堂",
                                    "客户评价",
                                    "签约司机",
                                    "董事长信箱","申请加盟",
                                    "保险上报"};
                            resourceArray = new int[]{
                                    R.mipmap.ic_order_log,
                                    R.mipmap.ic_my_order_statis,
                                    R.mipmap.ic_my_driver_class,
                                    R.mipmap.ic_my_driver_evaluate,
                                    R.mipmap.ic_my_good_driver,
                                    R.mipmap.ic_opinion,
                                    R.mipmap.ic_my_aty_investment,
                                    R.mipmap.ic_insurance_report
                            };
                        } else {
                            titleArray = new String[]{
                                    "抢单日志",
                                    "订单统计",
                                    "司机课堂",
                                    "客户评价",
                                    "签约司机",
                                    "董事长信箱","保险上报"};
                            resourceArray = new int[]{
                                    R.mipmap.ic_order_log,
                                    R.mipmap.ic_my_order_statis,
                                    R.mipmap.ic_my_driver_class,
                                    R.mipmap.ic_my_driver_evaluate,
                                    R.mipmap.ic_my_good_driver,
                                    R.mipmap.ic_opinion,
                                    R.mipmap.ic_insurance_report
                            };
                        }

                    } else {
                        if (isTrue.equals("1")) {
                            titleArray = new String[]{
                                    "抢单日志",
                                    "订单统计",
                                    "订单排行",
                                    "司机课堂",
                                    "客户评价",
                                    "签约司机",
                                    "董事长信箱","申请加盟",
                                    "保险上报"};
                            resourceArray = new int[]{
                                    R.mipmap.ic_order_log,
                                    R.mipmap.ic_my_order_statis,
                                    R.mipmap.ic_my_order_ranking,
                                    R.mipmap.ic_my_driver_class,
                                    R.mipmap.ic_my_driver_evaluate,
                                    R.mipmap.ic_my_good_driver,
                                    R.mipmap.ic_opinion,
                                    R.mipmap.ic_my_aty_investment,
                                    R.mipmap.ic_insurance_report
                            };
                        } else {
                            titleArray = new String[]{
                                    "抢单日志",
                                    "订单统计",
                                    "订单排行",
                                    "司机课堂",
                                    "客户评价",
                                    "签约司机",
                                    "董事长信箱", "保险上报"};
                            resourceArray = new int[]{
                                    R.mipmap.ic_order_log,
                                    R.mipmap.ic_my_order_statis,
                                    R.mipmap.ic_my_order_ranking,
                                    R.mipmap.ic_my_driver_class,
                                    R.mipmap.ic_my_driver_evaluate,
                                    R.mipmap.ic_my_good_driver,
                                    R.mipmap.ic_opinion,
                                    R.mipmap.ic_insurance_report
                            };
                        }
                    }
                }

                // Builds one bean per title and appends it to mJsonMyServiceBeans, pairing each
                // title with the icon at the same index, then hands the list to the adapter.
                for (int i = 0; i < titleArray.length; i++) {
                    JsonMyServiceBean jsonMyServiceBean = new JsonMyServiceBean();
                    jsonMyServiceBean.setTitle(titleArray[i]);
                    jsonMyServiceBean.setResourceId(resourceArray[i]);
                    mJsonMyServiceBeans.add(jsonMyServiceBean);
                }
                mMyServiceAdapter.setNewData(mJsonMyServiceBeans);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // The invite success count goes only to the second page, and only when it is non-empty.
        if (tag.contains("getMyRewardResult")){
            try {
                JSONObject jsonObject2 = new JSONObject(rxModel);
                JSONObject data = jsonObject2.getJSONObject("data");
                String invoite_success_num = data.getString("invoite_success_num");
                if (!RxTool.isNullString(invoite_success_num)){
                    myPageFragment1.setInvoiteNum(data.getString("invoite_success_num"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Refreshes the header from getTokenDetails. The avatar is loaded from the logo URL only when
     * that URL contains "http"; otherwise the default drawable is used. Name and monitor point are
     * set as well, and nothing changes when no details are available.
     */
    private void showError() {
        dataBean = getTokenDetails();
        if (dataBean != null) {
            if (dataBean.getLogo_img() != null) {
                if (dataBean.getLogo_img().getUrl().contains("http"))
                    DeviceUtils.GlideCircleImg(MyActivity.this, dataBean.getLogo_img().getUrl(), myUserImg);
                else
                    DeviceUtils.GlideCircleImg(MyActivity.this, R.mipmap.dz_img, myUserImg);
            } else {
                DeviceUtils.GlideCircleImg(MyActivity.this, R.mipmap.dz_img, myUserImg);
            }
            myUserName.setText(RxTool.nullString(dataBean.getName()));
            // This also writes driver_point, which the getDriverPoints branch sets from the
            // monitor_point of a different payload, so whichever runs last decides the shown
            // value.
            driver_point.setText(dataBean.getMonitor_point());
        }
    }

    /**
     * Restarts the carousel paused in onPause and refreshes the header through showError each time
     * the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (bannerView != null)
        bannerView.startLoop();
        showError();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my;
    }


    /**
     * Enables user swiping on the carousel and attaches SimpleAdapter; the adapter's click
     * listener is added later by the advert branch of OnComplete.
     */
    private void initBanner() {
        bannerAdapter = new SimpleAdapter(this);
        bannerView.setUserInputEnabled(true);
        bannerView.setAdapter(bannerAdapter);
    }

    /**
     * Stops the carousel's automatic paging while the activity is not in the foreground; onResume
     * starts it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (bannerView != null)
        bannerView.stopLoop();
    }

    /**
     * Header and shortcut clicks, dispatched by view id; all except my_activity are guarded by
     * isFastClick.
     */
    @OnClick({R.id.bonus_aty, R.id.btn_help, R.id.my_order, R.id.my_invite, R.id.my_user_img,
            R.id.my_user_name, R.id.my_wallet,R.id.my_activity,R.id.img_driver_recruit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bonus_aty:
                if (!isFastClick())
                    startActivity(new Intent(MyActivity.this, ActivityBonusActivity.class));
                break;
            case R.id.btn_help:
                // The help button closes this screen instead of opening a help page.
                if (!isFastClick())
                    finish();
                break;
            case R.id.my_order:
                if (!isFastClick())
                    startActivity(new Intent(MyActivity.this, AllOrderListActivity.class));
                break;
            case R.id.my_invite:
                // Requests the invite open status; the response updates myPageFragment through the
                // getInviteOpenStatus branch, and this click opens no page.
                if (!isFastClick())
                    apiInfo.isShowInvite();
                break;
            case R.id.my_user_img:
            case R.id.my_user_name:
                if (!isFastClick())
                    ARouter.getInstance()
                            .build("/changeMy/ChangeMyAty")
                            .navigation();
                break;
            // Uses the insurance values from the points payload only when the payload and both
            // values are present; otherwise the wallet page gets "0" for both.
            case R.id.my_wallet:
                if (!isFastClick()) {
                    if (driverDataBean != null && driverDataBean.getDriver_insurance_alarm_yellow() != null && driverDataBean.getDriver_insurance() != null) {
                        ARouter.getInstance()
                                .build("/wallet/WalletAty")
                                .withString("yellwo",driverDataBean.getDriver_insurance_alarm_yellow())
                                .withString("driver_insurance",driverDataBean.getDriver_insurance())
                                .navigation();
                    }else {
                        ARouter.getInstance()
                                .build("/wallet/WalletAty")
                                .withString("yellwo","0")
                                .withString("driver_insurance","0")
                                .navigation();
                    }
                }
                break;
            // Not guarded by isFastClick; every tap shows a toast saying the feature is not open
            // yet.
            case R.id.my_activity:
                RxToast.error("当前功能暂未开放");
                break;
            case R.id.img_driver_recruit:
                if (!isFastClick())
                    startActivity(new Intent(MyActivity.this, IntegralActivity.class));
                break;
        }
    }

    /**
     * Uses EventBus's default thread mode, so it runs on the posting thread. driver_sign shows the
     * progress dialog and refreshes wallet, points, invite and account status, record_success
     * refreshes the same four without a dialog, and user_change reloads token details.
     */
    @Subscribe
    public void request(EventCommon commonEvent) {
        if ("driver_sign".equals(commonEvent.getType())) {
            showProgressDialog("加载中...", true, this);
            apiInfo.getDriverWallet();//请求我的钱包
            apiInfo.getDriverPoints();  //  请求司机分数
            apiInfo.getInviteInfo();
            apiInfo.getCMBCStatus();//民生开户状态

        }
        if ("record_success".equals(commonEvent.getType())) {
            apiInfo.getDriverWallet();//请求我的钱包
            apiInfo.getDriverPoints();  //  请求司机分数
            apiInfo.getInviteInfo();
            apiInfo.getCMBCStatus();//民生开户状态
        }
        if ("user_change".equals(commonEvent.getType())){
            apiInfo.requestTokenDetails();
        }
    }

    /**
     * Builds the points dialog from the token details. The four labels are set only when dataBean
     * is non-null; otherwise they keep the text from the layout. Exceptions during build or show
     * are printed and ignored.
     */
    private void showPointDialog() {
        try {
            dataBean = getTokenDetails();
            point_customDialog = CustomDialog.build(this, R.layout.my_dialog, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            TextView flowers_point = v.findViewById(R.id.flowers_point);
                            TextView activity_point = v.findViewById(R.id.activity_point);
                            TextView monitor_point = v.findViewById(R.id.monitor_point);
                            TextView priority_coupon = v.findViewById(R.id.priority_coupon);
                            ImageView point_cancle = v.findViewById(R.id.point_cancle);
                            // dataBean is read when the dialog binds its view, so this check
                            // guards against getTokenDetails having returned null.
                            if (dataBean != null) {

                                flowers_point.setText("小红花：" + dataBean.getFlowers_point() + "个");
                                activity_point.setText("活动积分：" + dataBean.getActivity_point() + "分");
                                monitor_point.setText("监管分：" + dataBean.getMonitor_point() + "分");
                                priority_coupon.setText("优享券：" + dataBean.getPriority_coupon() +"个");

                            }
                            point_cancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.doDismiss();
                                }
                            });
                        }
                    })
                    .setFullScreen(true);
            point_customDialog.setCustomDialogStyleId(R.style.dialog);
            point_customDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The getDriverPoints branch calls this with values from the points payload; each value is
     * framed by a fixed prefix and a unit, for example "3" shows as 小红花：3个.
     */
    private void showPointDialog(String flowers_point_value,String activity_point_value,
                                 String monitor_point_value,String priority_coupon_value) {

            point_customDialog = CustomDialog.build(this, R.layout.my_dialog, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            TextView flowers_point = v.findViewById(R.id.flowers_point);
                            TextView activity_point = v.findViewById(R.id.activity_point);
                            TextView monitor_point = v.findViewById(R.id.monitor_point);
                            TextView priority_coupon = v.findViewById(R.id.priority_coupon);
                            ImageView point_cancle = v.findViewById(R.id.point_cancle);
                            // The text comes from the parameters.
                            flowers_point.setText("小红花：" + flowers_point_value + "个");
                            activity_point.setText("活动积分：" + activity_point_value + "分");
                            monitor_point.setText("监管分：" + monitor_point_value + "分");
                            priority_coupon.setText("优享券：" + priority_coupon_value +"个");
                            point_cancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.doDismiss();
                                }
                            });
                        }
                    })
                    .setFullScreen(true);
            point_customDialog.setCustomDialogStyleId(R.style.dialog);
            point_customDialog.show();

    }


    /**
     * Shared by both ad paths: getBanner adds its UnifiedBannerView here, and loadBannerAd hands
     * the same container to ADSuyiBannerAd.
     */
    @BindView(R.id.bannerContainer)
    FrameLayout bannerContainer;
    /**
     * ADSuyi banner instance; onAdClose releases it.
     */
    private ADSuyiBannerAd suyiBannerAd;
    /**
     * Current ad view; doCloseBanner sets it to null after destroying it so that getBanner creates
     * a new one.
     */
    UnifiedBannerView bv;
    /**
     * Position id that bv was created with; getBanner compares it with getPosID to decide whether
     * bv can be reused.
     */
    String posId;

    /**
     * Configures an ADSuyiBannerAd from ADSuyiDemoConstant (refresh interval, platform
     * restriction, scene id) and loads the configured position into bannerContainer. Every
     * callback logs, and only onAdClose does more.
     */
    private void loadBannerAd() {
        suyiBannerAd = new ADSuyiBannerAd(this, bannerContainer);
        suyiBannerAd.setAutoRefreshInterval(ADSuyiDemoConstant.BANNER_AD_AUTO_REFRESH_INTERVAL);
        suyiBannerAd.setOnlySupportPlatform(ADSuyiDemoConstant.BANNER_AD_ONLY_SUPPORT_PLATFORM);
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
                // Closing clears the container and releases both the ad object and the ad info, so
                // showing another ad needs a new ADSuyiBannerAd.
                Log.d("ADSuyiDemoLog", "onAdClose...");
                if (bannerContainer != null) {
                    bannerContainer.removeAllViews();
                }

                if (suyiBannerAd != null) {
                    suyiBannerAd.release();
                }

                if (adInfo != null) {
                    adInfo.release();
                }

            }

            @Override
            public void onAdFailed(ADSuyiError adSuyiError) {
                if (adSuyiError != null) {
                    Log.d("ADSuyiDemoLog", "onAdFailed..." + adSuyiError.toString());
                }
            }
        });
        suyiBannerAd.setSceneId(ADSuyiDemoConstant.BANNER_AD_SCENE_ID);
        suyiBannerAd.loadAd(ADSuyiDemoConstant.BANNER_AD_POS_ID);

    }

    /**
     * Removes all views from the container and destroys bv, setting it to null so that a later
     * getBanner builds a fresh view instead of returning a destroyed one.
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
     * Returns the existing view when it was created for the same position id. A null bv stops the
     * check before posId, which starts out null, is used. Otherwise any old view is removed and
     * destroyed, and a new one is created with this activity as listener and added to the
     * container.
     */
    private UnifiedBannerView getBanner() {
        String pi = getPosID();
        if (bv != null && posId.equals(pi)) {
            return bv;
        }
        if (bv != null) {
            if (bannerContainer != null) {
                bannerContainer.removeView(bv);
                bv.destroy();
            }
        }
        posId = pi;
        bv = new UnifiedBannerView(this, pi, this);
        bannerContainer.addView(bv, getUnifiedBannerLayoutParams());
        return bv;
    }

    /**
     * Returns a constant, so after the first call getBanner reuses bv until doCloseBanner clears
     * it.
     */
    private String getPosID() {
        return "YOUR_BANNER_POS_ID";
    }

    /**
     * Full screen width, with the height set to width divided by 6.4 and rounded; for example,
     * 1080 px wide gives 168.75, which rounds to 169 px.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x,
                Math.round(screenSize.x / 6.4f));
    }

    /**
     * Only logs the error code and message; the container's visibility is left unchanged.
     */
    @Override
    public void onNoAD(AdError adError) {
        RxLog.d("TAG", "优量汇广告报错 个人中心 +msg= "+String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", adError.getErrorCode(),
                adError.getErrorMsg()));

    }

    /**
     * bannerContainer is made visible only when an ad arrives while bv exists; the ECPM, network
     * name and extra-info values are only logged.
     */
    @Override
    public void onADReceive() {
        if (bv != null){
            bannerContainer.setVisibility(View.VISIBLE);
            RxLog.d("TAG","优量汇广告 个人中心 onADReceive, ECPM: " + bv.getECPM() + ", ECPMLevel: " + bv.getECPMLevel() + ", adNetWorkName: "
                    + bv.getAdNetWorkName() + ", testExtraInfo:" + bv.getExtraInfo().get("mp") + ", request_id:" + bv.getExtraInfo().get("request_id"));
        }
    }

    /**
     * Empty override of the Activity callback; pointer capture needs no handling here.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }



    /**
     * Exposure, close, leaving-app and click callbacks from the ad view need no handling on this
     * screen and are left empty.
     */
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


    /**
     * Formats the current time with the default locale as four-digit year, dash, two-digit month;
     * onCreate sends the returned string to getMyRewardResult.
     */
    private String getCurrentTime(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        String format = simpleDateFormat.format(new Date());
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("M");
        String format1 = simpleDateFormat1.format(new Date());

        return format;
    }
}
