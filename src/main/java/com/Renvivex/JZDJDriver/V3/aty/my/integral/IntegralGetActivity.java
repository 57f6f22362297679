/*
 * Runs the points-earning screen, which offers a daily sign-in, a watch-a-video reward and a
 * weekly online-payment task. On start it preloads an OSET reward video, asks the server for the
 * task list through apiInfo, and loads a banner ad into bannerContainer. OnComplete splits the
 * task-list reply into the sign-in, video and payment tasks, fills the views and stores the
 * cooldown, today's video count and the daily limit in fields. Taps check a cooldown kept in
 * shared preferences under "video_time", then pick the OSET or the RewardVideoAD path from today's
 * count. Every reward callback calls seeVideoCallBack, and its reply triggers another taskList
 * refresh.
 */
package com.Renvivex.JZDJDriver.V3.aty.my.integral;

import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.admobiletop.adsuyi.ad.ADSuyiRewardVodAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiRewardVodAdInfo;
import cn.admobiletop.adsuyi.ad.entity.ADSuyiExtraParams;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiRewardVodAdListener;
import cn.admobiletop.adsuyi.util.ADSuyiAdUtil;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.ADSuyiDemoConstant;
import com.Renvivex.JZDJDriver.V3.base.BaseNoNetNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.common.DemoBiddingC2SUtils;
import com.Renvivex.JZDJDriver.V3.common.DemoUtil;
import com.Renvivex.JZDJDriver.V3.common.DownloadConfirmHelper;
import com.Renvivex.JZDJDriver.V3.json.TaskBean;
import com.Renvivex.JZDJDriver.V3.rxtool.RxLog;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.gyf.immersionbar.ImmersionBar;
import com.kc.openset.ad.listener.OSETRewardListener;
import com.kc.openset.ad.reward.OSETRewardVideo;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.util.AdError;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 获取积分
 */
public class IntegralGetActivity extends BaseNoNetNoTitleActivity implements UnifiedBannerADListener, RewardVideoADListener{

    @BindView(R.id.sign_button)
    ImageView sign_button;//签到按钮
    @BindView(R.id.integral_sign_ll)
    LinearLayout integral_sign_ll;//签到模块
    @BindView(R.id.sign_img)
    ImageView sign_img;//签到模块
    @BindView(R.id.integral_get_rule)
    TextView integral_get_rule;//积分规则TextView
    @BindView(R.id.video_button)
    TextView video_button;//观看视频TextView
    @BindView(R.id.integral_video_ll)
    LinearLayout integral_video_ll;//观看视频模块
    @BindView(R.id.integral_task_num)
    TextView integral_task_num;//观看视频积分

    @BindView(R.id.integral_task_text)
    TextView integral_task_text;//观看视频获取积分文本视图

    @BindView(R.id.progress)
    IndicatorSeekBar progress;//订单进度条

    @BindView(R.id.day_img1)
    ImageView day_img1;//签到第一天图片
    @BindView(R.id.day_img2)
    ImageView day_img2;//签到第二天图片
    @BindView(R.id.day_img3)
    ImageView day_img3;//签到第三天图片
    @BindView(R.id.day_img4)
    ImageView day_img4;//签到第四天图片
    @BindView(R.id.day_img5)
    ImageView day_img5;//签到第五天图片
    @BindView(R.id.day_img6)
    ImageView day_img6;//签到第六天图片
    @BindView(R.id.day_img7)
    ImageView day_img7;//签到第七天图片

    @BindView(R.id.day_num1)
    TextView day_num1;//签到第一天文本
    @BindView(R.id.day_num2)
    TextView day_num2;//签到第二天文本
    @BindView(R.id.day_num3)
    TextView day_num3;//签到第3天文本
    @BindView(R.id.day_num4)
    TextView day_num4;//签到第4天文本
    @BindView(R.id.day_num5)
    TextView day_num5;//签到第5天文本
    @BindView(R.id.day_num6)
    TextView day_num6;//签到第6天文本
    @BindView(R.id.day_num7)
    TextView day_num7;//签到第7天文本

    @BindView(R.id.day_text1)
    TextView day_text1;//签到第一天文本天数
    @BindView(R.id.day_text2)
    TextView day_text2;//签到第二天文本天数
    @BindView(R.id.day_text3)
    TextView day_text3;//签到第3天文本天数
    @BindView(R.id.day_text4)
    TextView day_text4;//签到第4天文本天数
    @BindView(R.id.day_text5)
    TextView day_text5;//签到第5天文本天数
    @BindView(R.id.day_text6)
    TextView day_text6;//签到第6天文本天数
    @BindView(R.id.day_text7)
    TextView day_text7;//签到第7天文本天数

    @BindView(R.id.sign_day)
    TextView sign_day;//已签到天数

    @BindView(R.id.integral_order_rl)
    RelativeLayout integral_order_rl;//订单布局
    @BindView(R.id.integral_order_text)
    TextView integral_order_text;//订单文本
    @BindView(R.id.integral_order_num)
    TextView integral_order_num;//订单积分数量

    @BindView(R.id.bannerContainer)
    FrameLayout bannerContainer;//banner广告容器
    /**
     * Cached banner view, created lazily by getBanner and destroyed in doCloseBanner; posId
     * records which position id it was built for.
     */
    UnifiedBannerView bv;//banner广告

    /**
     * Filled from the sign-in task on each taskList reply; true switches the sign button from
     * calling signinSet to running the video flow.
     */
    private Boolean isSign=false;//是否有签到
    /**
     * Sign-in rule text from the task list, passed as the "content" extra to
     * IntegralSignRuleActivity.
     */
    private String content="";//签到规则

    /**
     * Cooldown between videos in seconds, kept as the server string; click handlers multiply it by
     * 1000 to compare with elapsed milliseconds.
     */
    private String interval_time="";//间隔时间
    private int videoNum=1;//观看视频次数
    String posId;
    /**
     * Daily video limit as a string; the click handlers parse it only when the current count is
     * high enough to reach the final branch.
     */
    private String integral_taskNum="";//每日观看视频上限
    /**
     * Today's video count as a string, parsed with Integer.parseInt on every tap to choose which
     * ad network is used.
     */
    private String integral_LooktaskNum="";//当前观看视频次数
    private boolean dateTodayBol = false;//今日是否浏览视频

    @Override
    protected int getLayout() {
        return R.layout.activity_integral_get;
    }

    @Override
    protected void initData() {
        // Preloading first gives the OSET video time to arrive before the user taps and loadAd
        // asks to show it.
        yuLoadAd();//预加载广告
        ImmersionBar.with(this).init();

        apiInfo=new ApiInfo(this,this);
        // The reply arrives in OnComplete; until then interval_time and integral_LooktaskNum stay
        // empty and the video button returns early.
        apiInfo.taskList();

        // Wrapped so that a failure while creating or loading the banner is only logged and does
        // not stop the activity from starting.
        try {
            getBanner().loadAD();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each branch is guarded by isFastClick, so repeated quick taps are ignored.
     */
    @OnClick({R.id.back, R.id.integral_get_rule, R.id.sign_button, R.id.video_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back://返回
                if (!isFastClick()){
                    finish();
                }
                break;
            case R.id.integral_get_rule://积分规则
                if (!isFastClick()){
                    startActivity(new Intent(this,IntegralSignRuleActivity.class).putExtra("content",content));
                }
                break;
            case R.id.sign_button://签到按钮
                if (!isFastClick()){
                    // After today's sign-in the same button starts the video flow, unless the
                    // video module was hidden because its task is closed.
                    if (isSign){//当前有签到有观看视频

                        if (integral_video_ll.getVisibility()==View.GONE){//关闭任务
                            Toast.makeText(this,"今日已签到",Toast.LENGTH_SHORT).show();
                        }else {
                            // "video_time" holds the millisecond timestamp of the last shown
                            // video, written by onVideoCached or the OSET onShow callback.
                            String s = RxSPTool.getString(this, "video_time");
                            if (!TextUtils.isEmpty(s)) {
                                long l = System.currentTimeMillis() - Long.parseLong(s);
                                // For example, with interval_time "60" and 45500 ms elapsed, the
                                // remaining time is (60000 - 45500) / 1000 = 14 seconds after
                                // integer division, and no ad is requested.
                                if (l < Long.parseLong(interval_time) * 1000){
                                    Toast.makeText(this,"请在"+(Long.parseLong(interval_time) * 1000-l)/1000+"秒后点击观看视频",Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                            // Counts 0-5 and 11-15 use the OSET video, 6-10 use RewardVideoAD, and
                            // from 16 upward the limit is checked first; a count of 12 therefore
                            // goes to loadAd here.
                            int i = Integer.parseInt(integral_LooktaskNum);
                            if (i<6){
                                loadAd();//获取观看视频积分
                            }else if (i>5&&i<11){
                                gdtloadAd();//获取观看视频积分
                            }else if (i>10&&i<16) {
                                loadAd();//获取观看视频积分
                            }else {
                                // The limit is matched with == only, so a count above
                                // integral_taskNum still falls through to gdtloadAd.
                                if (i == Integer.parseInt(integral_taskNum)) {
                                    RxToast.error("今天已到达观看视频的上线," + "请明天继续!");
                                } else {
                                    gdtloadAd();//获取观看视频积分
                                }
                            }
                        }
                    }else{//当前没有签到有观看视频
                        // The reply is handled in the "signinSet" branch of OnComplete, which
                        // reloads the task list to redraw the sign-in state.
                        apiInfo.signinSet();
                    }
                }
                break;
            case R.id.video_button://观看视频
                if (!isFastClick()){
                    // Both values come from the task-list reply, so taps made before it arrives do
                    // nothing.
                    if (TextUtils.isEmpty(interval_time) || TextUtils.isEmpty(integral_LooktaskNum)) {
                        return;
                    }
                    String s = RxSPTool.getString(this, "video_time");
                    if (!TextUtils.isEmpty(s)) {
                        long l = System.currentTimeMillis() - Long.parseLong(s);
                        if (l < Long.parseLong(interval_time) * 1000){
                            Toast.makeText(this,"请在"+(Long.parseLong(interval_time) * 1000-l)/1000+"秒后点击观看视频",Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // The split matches the sign button for counts up to 10; from 11 on this
                    // button uses RewardVideoAD unless the count equals the daily limit, so a
                    // count of 12 goes to gdtloadAd here.
                    int i = Integer.parseInt(integral_LooktaskNum);
                    if (i<6){
                        loadAd();//获取观看视频积分
                    }else if (i>5&&i<11){
                        gdtloadAd();//获取观看视频积分
                    }else {
                        if (i==Integer.parseInt(integral_taskNum)){
                            RxToast.error("今天已到达观看视频的上线,"+"请明天继续!");
                        }else {
                            gdtloadAd();//获取观看视频积分
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner after the base class has finished its own teardown.
        doCloseBanner();
    }

    /**
     * Clearing bv stops getBanner from handing out a destroyed view.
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
     * Reuses the existing banner when its position id still matches; otherwise it detaches the old
     * view and builds a new one with this activity as listener. A non-null bv implies posId was
     * set by an earlier call, so posId.equals is only reached when it has a value.
     */
    private UnifiedBannerView getBanner() {
        String posID = getPosID();
        if (bv != null && posId.equals(posID)) {
            return bv;
        }
        if (bv != null && bannerContainer != null) {
            bannerContainer.removeView(bv);
        }
        posId = posID;
        bv = new UnifiedBannerView(this, posID, this);
        bannerContainer.addView(bv, getUnifiedBannerLayoutParams());
        return bv;
    }
    /**
     * 广告加载失败的回调
     *
     * @param adError 广告错误信息。{@link AdError}
     */
    @Override
    public void onNoAD(AdError adError) {
        // Banner load failure; the code and message are only logged, so the container simply stays
        // empty.
        String msg = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
        RxLog.d("TAG","优量汇广告报错"+"+msg= " +msg);
    }

    /**
     * banner广告加载成功回调
     */
    @Override
    public void onADReceive() {
        // Logs bidding and extra info from the loaded banner; no layout change happens here.
        if (bv != null) {
            RxLog.d("TAG","优量汇广告onADReceive, ECPM: " + bv.getECPM() +
                    ", ECPMLevel: " + bv.getECPMLevel() + ", adNetWorkName: " + bv.getAdNetWorkName()
                    + ", testExtraInfo:" + bv.getExtraInfo().get("mp") + ", request_id:" + bv.getExtraInfo().get("request_id"));
        }
    }

    /**
     * Full screen width with a 6.4:1 aspect, e.g. a width of 1080 px gives round(1080 / 6.4) =
     * round(168.75) = 169 px high.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x,
                Math.round(screenSize.x / 6.4f));
    }

    @Override
    public void OnComplete(String result, String json) {
        // The replies are told apart by substring checks on result, and the task-list data is read
        // by position: index 0 sign-in, index 1 video, index 2 payment.
        if (result.contains("taskList")){//查询所有任务条件接口
            TaskBean taskBean = gson.fromJson(json, TaskBean.class);
            List<TaskBean.DataBean> data = taskBean.getData();
            TaskBean.DataBean.IntegralVideoTaskBean task = data.get(1).getIntegral_video_task();
            // The video task is applied before the sign-in task because initSignTask reads
            // integral_video_ll's visibility to choose the sign button image.
            initVideoTask(task);

            TaskBean.DataBean.IntegralSigninTaskBean signinTask = data.get(0).getIntegral_signin_task();
            initSignTask(signinTask);
            content=signinTask.getContent();
            TaskBean.DataBean.IntegralPayTaskBean payTask = data.get(2).getIntegral_pay_task();
            initPayTask(payTask);

        }
        if (result.contains("signinSet")){//执行签到赠送积分
            Toast.makeText(this,"签到成功",Toast.LENGTH_SHORT).show();
            // Reloading the task list refreshes isSign, the day markers and the button image.
            apiInfo.taskList();
        }
        if (result.contains("seeVideoCallBack")){//观看视频回调
            Toast.makeText(this,"获取积分成功",Toast.LENGTH_SHORT).show();
            // The refresh brings in the new video count that decides the next ad path and the
            // limit check.
            apiInfo.taskList();
        }
    }

    /**
     * Hides the order row when the task is closed but still fills its texts; the progress bar uses
     * task_num as maximum and pay_num as value, so "3"/"5" shows three fifths.
     */
    private void initPayTask(TaskBean.DataBean.IntegralPayTaskBean payTask) {//订单布局
        if (payTask.getOpen().equals("0")){
            integral_order_rl.setVisibility(View.GONE);
        }
        integral_order_text.setText("每周在线支付奖励"+payTask.getPay_num()+"/"+payTask.getTask_num());
        integral_order_num.setText("奖励"+payTask.getPay_integral()+"积分");
        // Float.parseFloat throws on an empty or non-numeric string from the server.
        progress.setMax(Float.parseFloat(payTask.getTask_num()));
        progress.setProgress(Float.parseFloat(payTask.getPay_num()));
    }

    /**
     * Copies the cooldown, current count and limit into fields so later taps can check them
     * without another request.
     */
    private void initVideoTask(TaskBean.DataBean.IntegralVideoTaskBean task) {
        // Visibility is only set to GONE in this class, so a module hidden once stays hidden after
        // later refreshes while the activity lives.
        if (task.getOpen().equals("0")){
            integral_video_ll.setVisibility(View.GONE);
        }
        interval_time = task.getInterval_time();
        integral_task_text.setText("在线观看视频"+task.getVideo_num()+"/"+task.getSee_video_toplimit());//观看视频次数
        integral_LooktaskNum= String.valueOf(task.getVideo_num());//当前观看视频次数
        integral_taskNum= String.valueOf(task.getSee_video_toplimit());//每日观看视频上限
        integral_task_num.setText("奖励"+task.getSee_video()+"积分");//观看视频积分
    }

    /**
     * Sets isSign and the button image, writes each day's reward and marks the first N days as
     * signed from signin_num.
     */
    private void initSignTask(TaskBean.DataBean.IntegralSigninTaskBean signinTask) {
        if ("0".equals(signinTask.getOpen()))
        {
            integral_sign_ll.setVisibility(View.GONE);
            integral_get_rule.setVisibility(View.GONE);
        }
        // Assigned to a Boolean field, so the bean's value decides whether a tap signs in or
        // starts the video flow.
        isSign=signinTask.getLast_signin_time();
        if (isSign){//当前有签到
            // Hidden video module means only the sign-in state is shown, so the button image
            // without the video hint is used.
            if (integral_video_ll.getVisibility()==View.GONE){//签到和观看视频全部到达指定次数去除观看视频
                sign_button.setImageResource(R.mipmap.sign_button_no_video);
            }else{
                sign_button.setImageResource(R.mipmap.sign_button_also);
            }
        }else{
            sign_button.setImageResource(R.mipmap.sign_button);
        }
        day_num1.setText("+"+signinTask.getDay_1());
        day_num2.setText("+"+signinTask.getDay_2());
        day_num3.setText("+"+signinTask.getDay_3());
        day_num4.setText("+"+signinTask.getDay_4());
        day_num5.setText("+"+signinTask.getDay_5());
        day_num6.setText("+"+signinTask.getDay_6());
        day_num7.setText("+"+signinTask.getDay_7());

        sign_day.setText(signinTask.getSignin_num());//已签到天数
        // Case "0" resets all seven days to unsigned; cases "1" to "7" only mark days 1 to N as
        // signed and leave the rest as they were; any other value changes nothing.
        switch (signinTask.getSignin_num()){
            case "0":
                sign_img.setImageResource(R.mipmap.circle_zero);
                day_img1.setImageResource(R.mipmap.sign_no);
                day_text1.setTextColor(getResources().getColor(R.color.sign_text_no));
                day_img2.setImageResource(R.mipmap.sign_no);
                day_text2.setTextColor(getResources().getColor(R.color.sign_text_no));
                day_img3.setImageResource(R.mipmap.sign_no);
                day_text3.setTextColor(getResources().getColor(R.color.sign_text_no));
                day_img4.setImageResource(R.mipmap.sign_no);
                day_text4.setTextColor(getResources().getColor(R.color.sign_text_no));
                day_img5.setImageResource(R.mipmap.sign_no);
                day_text5.setTextColor(getResources().getColor(R.color.sign_text_no));
                day_img6.setImageResource(R.mipmap.sign_no);
                day_text6.setTextColor(getResources().getColor(R.color.sign_text_no));
                day_img7.setImageResource(R.mipmap.sign_no);
                day_text7.setTextColor(getResources().getColor(R.color.sign_text_no));
                day_text1.setText("第1天");
                day_text2.setText("第2天");
                day_text3.setText("第3天");
                day_text4.setText("第4天");
                day_text5.setText("第5天");
                day_text6.setText("第6天");
                day_text7.setText("第7天");
                break;
            case "1":
                day_img1.setImageResource(R.mipmap.sign_yes);
                day_text1.setTextColor(getResources().getColor(R.color.sign_text_yes));
                day_text1.setText("已签到");
                sign_img.setImageResource(R.mipmap.circle_one);
                break;
            case "2":
                day_img1.setImageResource(R.mipmap.sign_yes);
                day_text1.setTextColor(getResources().getColor(R.color.sign_text_yes));
                day_img2.setImageResource(R.mipmap.sign_yes);
                day_text2.setTextColor(getResources().getColor(R.color.sign_text_yes));
                day_text1.setText("已签到");
                day_text2.setText("已签到");
                sign_img.setImageResource(R.mipmap.circle_two);
                break;
            case "3":
                day_img1.setImageResource(R.mipmap.sign_yes);
                day_text1.setTextColor(getResources().getColor(R.color.sign_text_yes));
                day_img2.setImageResource(R.mipmap.sign_yes);
                day_text2.setTextColor(getResources().getColor(R.color.sign_text_yes));
                day_img3.setImageResource(R.mipmap.sign_yes);
                day_text3.setTextColor(getResources().getColor(R.color.sign_text_yes));
                day_text1.setText("已签到");
                day_text2.setText("已签到");
                day_text3.setText("已签到");
                sign_img.setImageResource(R.mipmap.circle_three);
                break;
            case "4":
                day_img1.setImageResource(R.mipmap.sign_yes);
                day_text1.setTextColor(getResources().getColor(R.color.sign_text_yes));
                day_img2.setImageResource(R.mipmap.sign_yes);
                day_text2.setTextColor(getResources().getColor(R.color.sign_text_yes));
                day_img3.setImageResource(R.mipmap.sign_yes);
                day_text3.setTextColor(getResources().getColor(R.color.sign_text_yes));
                day_img4.setImageResource(R.mipmap.sign_yes);
                day_text4.setTextColor(getResources().getColor(R.color.sign_text_yes));
                day_text1.setText("已签到");
                day_text2.setText("已签到");
                day_text3.setText("已签到");
                day_text4.setText("已签到");
                sign_img.setImageResource(R.mipmap.circle_four);
                break;
            case "5":
                day_img1.setImageResource(R.mipmap.sign_yes);
                day_text1.setTextColor(getResources().getColor(R.color.sign_text_yes));
                day_img2.setImageResource(R.mipmap.sign_yes);
                day_text2.setTextColor(getResources().getColor(R.color.sign_text_yes));
                day_img3.setImageResource(R.mipmap.sign_yes);
                day_text3.setTextColor(getResources().getColor(R.color.sign_text_yes));
                day_img4.setImageResource(R.mipmap.sign_yes);
                day_text4.setTextColor(getResources().getColor(R.color.sign_text_yes));
                day_img5.setImageResource(R.mipmap.sign_yes);
                day_text5.setTextColor(getResources().getColor(R.color.sign_text_yes));
                day_text1.setText("已签到");
                day_text2.setText("已签到");
                day_text3.setText("已签到");
                day_text4.setText("已签到");
                day_text5.setText("已签到");
                sign_img.setImageResource(R.mipmap.circle_five);
                break;
            case "6":
                day_img1.setImageResource(R.mipmap.sign_yes);
                day_text1.setTextColor(getResources().getColor(R.color.sign_text_yes));
                day_img2.setImageResource(R.mipmap.sign_yes);
                day_text2.setTextColor(getResources().getColor(R.color.sign_text_yes));
                day_img3.setImageResource(R.mipmap.sign_yes);
                day_text3.setTextColor(getResources().getColor(R.color.sign_text_yes));
                day_img4.setImageResource(R.mipmap.sign_yes);
                day_text4.setTextColor(getResources().getColor(R.color.sign_text_yes));
                day_img5.setImageResource(R.mipmap.sign_yes);
                day_text5.setTextColor(getResources().getColor(R.color.sign_text_yes));
                day_img6.setImageResource(R.mipmap.sign_yes);
                day_text6.setTextColor(getResources().getColor(R.color.sign_text_yes));
                day_text1.setText("已签到");
                day_text2.setText("已签到");
                day_text3.setText("已签到");
                day_text4.setText("已签到");
                day_text5.setText("已签到");
                day_text6.setText("已签到");
                sign_img.setImageResource(R.mipmap.circle__six);
                break;
            case "7":
                day_img1.setImageResource(R.mipmap.sign_yes);
                day_text1.setTextColor(getResources().getColor(R.color.sign_text_yes));
                day_img2.setImageResource(R.mipmap.sign_yes);
                day_text2.setTextColor(getResources().getColor(R.color.sign_text_yes));
                day_img3.setImageResource(R.mipmap.sign_yes);
                day_text3.setTextColor(getResources().getColor(R.color.sign_text_yes));
                day_img4.setImageResource(R.mipmap.sign_yes);
                day_text4.setTextColor(getResources().getColor(R.color.sign_text_yes));
                day_img5.setImageResource(R.mipmap.sign_yes);
                day_text5.setTextColor(getResources().getColor(R.color.sign_text_yes));
                day_img6.setImageResource(R.mipmap.sign_yes);
                day_text6.setTextColor(getResources().getColor(R.color.sign_text_yes));
                day_img7.setImageResource(R.mipmap.sign_yes);
                day_text7.setTextColor(getResources().getColor(R.color.sign_text_yes));
                day_text1.setText("已签到");
                day_text2.setText("已签到");
                day_text3.setText("已签到");
                day_text4.setText("已签到");
                day_text5.setText("已签到");
                day_text6.setText("已签到");
                day_text7.setText("已签到");
                sign_img.setImageResource(R.mipmap.circle_seven);
                break;
            default:
                break;
        }
    }
    //优量汇获取广告
    private RewardVideoAD mRewardVideoAD;
    /**
     * Position id the cached reward ad was built for; a change forces getRewardVideoAD to build a
     * new instance.
     */
    private String mCurrentPosId;
    /**
     * When non-empty, getRewardVideoAD builds a fresh ad on every call instead of reusing the
     * cached one.
     */
    protected String mS2sBiddingToken;
    /**
     * Cleared before each load and set in onADLoad.
     */
    protected boolean mIsLoadSuccess;//是否加载成功
    /**
     * When true, onADLoad shows the ad as soon as it is valid and then clears the flag.
     */
    protected boolean mIsLoadAndShow;//是否加载和展示

    protected String mBackupPosId;//备份标志
    private boolean mCurrentVolumeOn;//当前声量
    /**
     * Shows a loading dialog that onVideoCached or onError removes, then loads the reward video;
     * the video is shown from onVideoCached.
     */
    protected void gdtloadAd() {
        showProgressDialog("加载中...", true, this);
        if (!TextUtils.isEmpty(mBackupPosId)) {
            mBackupPosId = null;
        }
        // The field must hold the instance before loadAD because every callback reads
        // mRewardVideoAD.
        mRewardVideoAD = getRewardVideoAD();
        mIsLoadSuccess = false;
        mRewardVideoAD.loadAD();//加载广告
    }

    /**
     * Returns the cached mRewardVideoAD unless it is null, the position id changed or a bidding
     * token is set; a new instance gets the feedback listener, server-side verification options
     * and load params, and mCurrentPosId is updated. The caller stores the result in the field.
     */
    protected RewardVideoAD getRewardVideoAD() {
        String posId = getPosId();
        Log.d("TAG", "getRewardVideoAD: BiddingToken " + mS2sBiddingToken);
        RewardVideoAD rewardVideoAD = mRewardVideoAD;
        if (rewardVideoAD == null
                || !posId.equals(mCurrentPosId)
                || !TextUtils.isEmpty(mS2sBiddingToken)) {
            if (!TextUtils.isEmpty(mS2sBiddingToken)) {
                rewardVideoAD = new RewardVideoAD(this, posId, this, true);
            } else {
                rewardVideoAD = new RewardVideoAD(this, posId, this, true);
            }
            rewardVideoAD.setNegativeFeedbackListener(new NegativeFeedbackListener() {
                @Override
                public void onComplainSuccess() {
                    Log.i("TAG", "onComplainSuccess");
                }
            });

            ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                    .setCustomData("APP's custom data")
                    .setUserId("APP's user id for server verify")
                    .build();
            rewardVideoAD.setServerSideVerificationOptions(options);
            rewardVideoAD.setLoadAdParams(DemoUtil.getLoadAdParams("reward_video"));

            mCurrentPosId = posId;
        }
        return rewardVideoAD;
    }

    @Override
    public void onADLoad() {
        // Type 0 also logs video duration; type 1 logs only the bidding data.
        if (mRewardVideoAD.getRewardAdType() == 0) {
            Log.d("TAG", "eCPMLevel = " + mRewardVideoAD.getECPMLevel() + ", ECPM: " + mRewardVideoAD.getECPM() +
                    " ,video duration = " + mRewardVideoAD.getVideoDuration() +
                    ", testExtraInfo:" + mRewardVideoAD.getExtraInfo().get("mp") + ", request_id:" + mRewardVideoAD.getExtraInfo().get("request_id"));
        } else if (mRewardVideoAD.getRewardAdType() == 1) {
            Log.d("TAG", "eCPMLevel = " + mRewardVideoAD.getECPMLevel() + ", ECPM: " + mRewardVideoAD.getECPM() +
                    ", testExtraInfo:" + mRewardVideoAD.getExtraInfo().get("mp") + ", request_id:" + mRewardVideoAD.getExtraInfo().get("request_id"));
        }
        if (DownloadConfirmHelper.USE_CUSTOM_DIALOG) {
            mRewardVideoAD.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
        }
        // Bidding results are reported after the load succeeds, before any show.
        reportBiddingResult(mRewardVideoAD);
        mIsLoadSuccess = true;//加载成功
        if (mIsLoadAndShow) {//加载和呈现
            if (DemoUtil.isAdValid(true, mRewardVideoAD != null
                    && mRewardVideoAD.isValid(), true)) {
                mRewardVideoAD.showAD();
                mIsLoadAndShow = false;
            }
        }
    }

    /**
     * Reports win or loss through DemoBiddingC2SUtils, then sets a fixed bid eCPM of 300 when
     * DemoUtil.isNeedSetBidECPM() is true.
     */
    private void reportBiddingResult(RewardVideoAD mRewardVideoAD) {
        DemoBiddingC2SUtils.reportBiddingWinLoss(mRewardVideoAD);

        if (DemoUtil.isNeedSetBidECPM()) {

            int bidECPM = 300;
            mRewardVideoAD.setBidECPM(bidECPM);
        }
    }
    @Override
    public void onVideoCached() {
        Log.d("TAG", "onVideoCached");
        String s = System.currentTimeMillis() + "";
        RxSPTool.putString(this, "video_time",s );
        removeProgressDialog();
        mRewardVideoAD.showAD();
    }

    @Override
    public void onADShow() {
        Log.d("TAG", "onADShow");
    }

    @Override
    public void onADExpose() {
        Log.d("TAG", "onADExpose");
    }

    @Override
    public void onReward(Map<String, Object> map) {
        Log.d("TAG", "onReward "+map.get("transId"));
        apiInfo.seeVideoCallBack();
    }

    @Override
    public void onADClick() {
        Log.d("TAG", "onADClick");
    }

    @Override
    public void onVideoComplete() {
        Log.d("TAG", "onVideoComplete");
    }

    @Override
    public void onADClose() {
        Log.i("TAG", "onADClose");
    }

    @Override
    public void onError(AdError adError) {
        removeProgressDialog();

        String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
        Log.i("TAG", "onError, adError=" + msg);
        RxToast.error(""+msg);
        DemoBiddingC2SUtils.reportBiddingNoAd(mRewardVideoAD);
    }


    /**
     * Banner interaction callbacks are left empty; only load success and failure are logged.
     */
    @Override
    public void onADClicked() {

    }
    @Override
    public void onADLeftApplication() {
    }
    @Override
    public void onADClosed() {
    }
    @Override
    public void onADExposure() {

    }
    //banner广告位
    private String getPosID() {
        return "YOUR_BANNER_POS_ID";
    }
    //广点通
    protected String getPosId() {
        return "YOUR_REWARD_VIDEO_POS_ID";
    }
    private ADSuyiRewardVodAd rewardVodAd;
    private ADSuyiRewardVodAdInfo rewardVodAdInfo;//激励视频广告
    /**
     * Listener handed to OSETRewardVideo.showAd in loadAd; the reward calls seeVideoCallBack just
     * like the RewardVideoAD path.
     */
    private final OSETRewardListener osetVideoListener = new OSETRewardListener() {

        @Override
        public void onClick() {
        }

        @Override
        public void onReward(String platformName, int ecpm) {//奖励观看
            apiInfo.seeVideoCallBack();
        }

        @Override
        public void onShow(String platformName) {//展示
            // The cooldown starts when the OSET video is shown, matching onVideoCached on the
            // other path, and this is also where loadAd's loading dialog is removed.
            String s = System.currentTimeMillis() + "";
            RxSPTool.putString(IntegralGetActivity.this, "video_time",s );
            removeProgressDialog();
        }

        @Override
        public void onError(String platformName, String msg) {
            // The dialog must be removed here as well, otherwise it stays open after a failed
            // show.
            removeProgressDialog();
            Toast.makeText(IntegralGetActivity.this,"视频获取失败, 请点击重试",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onVideoStart() {//视频准备播放

        }

        @Override
        public void onVideoEnd(String s) {//视频结束

        }

        @Override
        public void onServiceResponse(int i) {//奖励获取结果

        }

        @Override
        public void onClose(String s) {//广告关闭
        }
    };
    private void initAd() {
        rewardVodAd = new ADSuyiRewardVodAd(this);
        // 【可选】设置是否有声
        ADSuyiExtraParams adSuyiExtraParams = new ADSuyiExtraParams.Builder()
                .setVideoWithMute(ADSuyiDemoConstant.REWARD_AD_PLAY_WITH_MUTE)
                .build();
        rewardVodAd.setLocalExtraParams(adSuyiExtraParams);
        rewardVodAd.setOnlySupportPlatform(ADSuyiDemoConstant.REWARD_VOD_AD_ONLY_SUPPORT_PLATFORM);
        // 设置监听
        rewardVodAd.setListener(new ADSuyiRewardVodAdListener() {
            @Override
            public void onReward(ADSuyiRewardVodAdInfo reward) {//广告奖励
                Log.d("ADSuyiDemoLog", "onReward...");
                apiInfo.seeVideoCallBack();
            }

            @Override
            public void onVideoComplete(ADSuyiRewardVodAdInfo vod) {//广告视频播放完成
                Log.d("ADSuyiDemoLog", "onVideoComplete...");
            }

            @Override
            public void onVideoError(ADSuyiRewardVodAdInfo vod, ADSuyiError error) {//广告视频播放错误回调
                removeProgressDialog();
                Toast.makeText(IntegralGetActivity.this,"视频获取失败, 请点击重试",Toast.LENGTH_SHORT).show();
                Log.d("ADSuyiDemoLog", "onVideoError..."+error.toString());
            }

            @Override
            public void onVideoCache(ADSuyiRewardVodAdInfo rewardVodAdInfo) {
                Log.d("ADSuyiDemoLog", "onVideoCache...");
            }

            @Override
            public void onAdExpose(ADSuyiRewardVodAdInfo rewardVodAdInfo) {//广告曝光回调
                Log.d("ADSuyiDemoLog", "onAdExpose...");
            }
            @Override
            public void onAdReceive(ADSuyiRewardVodAdInfo rewardVodAdInfo) {//激励视频广告素材加载到资源完成
                removeProgressDialog();
                IntegralGetActivity.this.rewardVodAdInfo = rewardVodAdInfo;
                ADSuyiAdUtil.showRewardVodAdConvenient(IntegralGetActivity.this, rewardVodAdInfo);
                Log.d("ADSuyiDemoLog", "onAdReceive...");
            }

            @Override
            public void onAdFailed(ADSuyiError error) {//激励视频广告加载失败
                if (error != null) {
                    Log.d("ADSuyiDemoLog", "onAdFailed..." + error.toString());
                }
            }

            @Override
            public void onAdClick(ADSuyiRewardVodAdInfo rewardVodAdInfo) {
                Log.d("ADSuyiDemoLog", "onAdClick...");
            }

            @Override
            public void onAdClose(ADSuyiRewardVodAdInfo rewardVodAdInfo) {
                Log.d("ADSuyiDemoLog", "onAdClose...");
            }
        });
    }


    /**
     * Starts loading the OSET reward video with the same position id that loadAd later shows, so
     * the video may already be ready on the first tap.
     */
    private void yuLoadAd() {//预加载广告

        OSETRewardVideo.getInstance()
                .setContext(this)//设置Context
                .setPosId("YOUR_OSET_REWARD_POS_ID")
                .startLoad();//加载广告
    }

    /**
     * Opens a loading dialog that osetVideoListener closes in onShow or onError, then asks the
     * OSET singleton to show the video for this activity.
     */
    private void loadAd() {//去观看视频
        showProgressDialog("加载中...", true, this);
        OSETRewardVideo.getInstance()
                .setContext(this)//设置Context
                .setPosId("YOUR_OSET_REWARD_POS_ID")
                .showAd(this,osetVideoListener);
    }
}
