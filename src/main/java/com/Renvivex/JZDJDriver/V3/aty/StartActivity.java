/*
 * Shows the launch screen and, once the isReadPrivacy flag is set, requests the server timestamp,
 * seeds first-run preferences and then routes to login or to SplashActivity. If the flag is not
 * set, onCreate opens PrivacyActivity instead, and the same setup runs later when an EventLatLng
 * of type privacy_success arrives over EventBus. In the normal path a 2000 ms CountDownTimer calls
 * GoHome, which posts a further 2000 ms delay, so navigation happens about four seconds after
 * creation. After privacy acceptance only GoHome's own delay applies. onResume initialises the ad
 * SDKs while the flag is set, and onDestroy unregisters from EventBus and cancels the timer.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.admobiletop.adsuyi.ADSuyiSdk;
import cn.admobiletop.adsuyi.config.ADSuyiInitConfig;
import cn.admobiletop.adsuyi.config.CustomDeviceInfoController;
import cn.admobiletop.adsuyi.listener.ADSuyiInitListener;
import cn.jpush.android.api.JPushInterface;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseApplication;
import com.Renvivex.JZDJDriver.V3.base.BaseNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.event.EventLatLng;
import com.Renvivex.JZDJDriver.V3.rxtool.RxLog;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kc.openset.config.OSETSDK;
import com.kc.openset.listener.OSETInitListener;
import com.lzf.easyfloat.EasyFloat;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.selnevo.easypay.GetInstanceInfo;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends BaseNoTitleActivity {
    private LocationManager locationManager;

    /**
     * Single countdown used by startTime. A null value means none is pending, which lets startTime
     * create one and lets cancle reset the state.
     */
    private CountDownTimer timer;

    private TextView location_txt;

    private boolean isLocationSuccess = false;
    private boolean isPermissionSuccess = false;
    private boolean isAdIn = false;
    private AlertDialog mDialog = null;

    /**
     * Starts the push SDK and stores a registration id under sp_registrationID only while the
     * stored value is null-like. Once a non-empty id is saved it is never overwritten, so later
     * launches keep the first id written.
     */
    private void initJpush() {
        JPushInterface.init(this);
        String registrationID = RxSPTool.getString(this, "sp_registrationID");
        RxLog.d("TAG", "获取到极光id= " + registrationID);
        // 本地没有保存过极光id时才写入
        if (RxTool.isNullString(registrationID)) {
            RxSPTool.putString(this, "sp_registrationID", JPushInterface.getRegistrationID(this));
        }
    }

    /**
     * Writes first-run defaults once. The sp_setting flag gates the whole block and is set at its
     * end, so later launches skip it entirely. Inside, the two switches are forced to true only
     * when they read false. Each of the nine sp_parent_* ints becomes 1 only when it reads -1, and
     * any other stored value is left as it was.
     */
    private void initSp() {
        if (!RxSPTool.getBoolean(this, "sp_setting")) {
            if (!RxSPTool.getBoolean(this, "sp_vibrator")) {
                RxSPTool.putBoolean(this, "sp_vibrator", true);
            }
            if (!RxSPTool.getBoolean(this, "sp_navigationVoice")) {
                RxSPTool.putBoolean(this, "sp_navigationVoice", true);
            }
            if (RxSPTool.getInt(this, "sp_parent_one") == -1) {
                RxSPTool.putInt(this, "sp_parent_one", 1);
            }
            if (RxSPTool.getInt(this, "sp_parent_two") == -1) {
                RxSPTool.putInt(this, "sp_parent_two", 1);
            }
            if (RxSPTool.getInt(this, "sp_parent_three") == -1) {
                RxSPTool.putInt(this, "sp_parent_three", 1);
            }
            if (RxSPTool.getInt(this, "sp_parent_four") == -1) {
                RxSPTool.putInt(this, "sp_parent_four", 1);
            }
            if (RxSPTool.getInt(this, "sp_parent_five") == -1) {
                RxSPTool.putInt(this, "sp_parent_five", 1);
            }
            if (RxSPTool.getInt(this, "sp_parent_six") == -1) {
                RxSPTool.putInt(this, "sp_parent_six", 1);
            }
            if (RxSPTool.getInt(this, "sp_parent_seven") == -1) {
                RxSPTool.putInt(this, "sp_parent_seven", 1);
            }
            if (RxSPTool.getInt(this, "sp_parent_eight") == -1) {
                RxSPTool.putInt(this, "sp_parent_eight", 1);
            }
            if (RxSPTool.getInt(this, "sp_parent_nine") == -1) {
                RxSPTool.putInt(this, "sp_parent_nine", 1);
            }
            RxSPTool.putBoolean(this, "sp_setting", true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reads the token before the delay, so the choice uses the token stored at call time. When
     * RxTool.isNullString accepts the token, the login route opens through ARouter; otherwise
     * SplashActivity opens. Both branches finish this activity so it does not stay behind the next
     * screen.
     */
    private void GoHome() {
        initJpush();
        final String token = RxSPTool.getString(this, "token");
        // Navigation runs 2000 ms after this post. cancle does not stop it, because cancle only
        // affects the CountDownTimer.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (RxTool.isNullString(token)) {
                    ARouter.getInstance()
                            .build("/login/LoginAty")
                            .navigation();
                    finish();
                } else {
                    startActivity(new Intent(StartActivity.this, SplashActivity.class));
                    finish();
                }
            }
        }, 2000);
    }

    /**
     * Puts shared process-wide state back to a known start. It removes any floating window, sets
     * the GetInstanceInfo singleton to the normal heartbeat mode and clears both activity flags.
     */
    private void resetStatic() {
        //移除设置的悬浮窗
        EasyFloat.dismiss();
        GetInstanceInfo.getInstance().heat_beat_mode = "normal";      //心跳模式置为normal
        GetInstanceInfo.getInstance().isMainActivity = false;         //MainActivity标志位置false
        GetInstanceInfo.getInstance().isCruiseActivity = false;       //CruiseActivity标志位置false
    }

    /**
     * Creates and starts the countdown only when none exists, so repeated calls do not stack
     * timers. With a 2000 ms total and a 1000 ms interval, onTick does nothing and onFinish does
     * the work.
     */
    private void startTime() {
        try {
            if (timer == null) {
                timer = new CountDownTimer(2000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        try {
                            GoHome();
                            // Clears the field after the work so a later startTime call can create
                            // a new timer.
                            cancle();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops a pending countdown and drops the reference. Calling it again when no timer exists
     * does nothing.
     */
    public void cancle() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void OnComplete(String method, String result) {
        // 记录服务器时间与本地时间的差值
        if (method.contains("systemTimestamp")) {
            try {
                // The response is parsed twice: the data member is read as a string, then parsed
                // again as its own JSON object that holds timestamp.
                JSONObject dataObject = new JSONObject(result);
                String data = dataObject.getString("data");
                JSONObject timeObject = new JSONObject(data);
                // Both times are parsed as long; only their difference is stored as an int.
                long serviceTime = Long.parseLong(timeObject.getString("timestamp"));
                long localTime = Long.parseLong(RxTool.getUnixTimeMills());
                // Stores server time minus local time under time_key. For example, server 1000500
                // and local 1000000 give 500, and a positive value means the server is ahead. Both
                // values must use the same unit for the offset to be meaningful.
                RxSPTool.putInt(BaseApplication.getApplication().getApplicationContext(), "time_key", (int) (serviceTime - localTime));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void OnError(String msg) {
        // Request errors are shown to the user as an error toast.
        RxToast.error(msg);
    }

    @Override
    public void OnErrorCode(int erroeCode) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_start;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers first so that a privacy_success event arriving later can reach getLatLng. This
        // activity stays alive while PrivacyActivity is shown.
        EventBus.getDefault().register(this);

        if (!RxSPTool.getBoolean(this, "isReadPrivacy")) {
            startActivity(new Intent(this, PrivacyActivity.class));
        } else {
            // Privacy already accepted: fetch server time, look up the label, seed defaults and
            // start the countdown that leads to GoHome.
            apiInfo = new ApiInfo(this, this);
            apiInfo.systemTimestamp();
            location_txt = findViewById(R.id.location_txt);
            initSp();
            startTime();
        }
    }

    @Override
    protected void initData() {
        // Base-class data hook. Here it only resets the shared static state.
        this.resetStatic();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, so the ad SDK setup below repeats each time the screen
        // returns to the foreground while the privacy flag is set.
        if (RxSPTool.getBoolean(this, "isReadPrivacy")) {
            initAd();
            Log.e("TAG", "startactivity 优量汇sdk初始化");
            //可选设置隐私信息，在调用init前生效
            Map<String, Boolean> map = new HashMap<>();
            map.put("android_id", false); //限制读取 android_id
            GlobalSetting.setAgreeReadPrivacyInfo(map);
            // Setup and start are separate calls. A successful start does nothing, and a failed
            // start is only logged.
            GDTAdSdk.initWithoutStart(this, "YOUR_GDT_APP_ID");
            GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                @Override
                public void onStartSuccess() {


                }

                @Override
                public void onStartFailed(Exception e) {
                    Log.e("gdt onStartFailed:", e.toString() + "");
                }
            });
        }
    }

    @Subscribe
    public void getLatLng(EventLatLng eventLatLng) {
        if ("privacy_success".equals(eventLatLng.getType())) {
            apiInfo = new ApiInfo(this, this);
            apiInfo.systemTimestamp();
            location_txt = findViewById(R.id.location_txt);
            initSp();
            GoHome();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate. It then stops the countdown so its onFinish
        // can no longer call GoHome after destruction.
        EventBus.getDefault().unregister(this);
        this.cancle();
        if (null != mDialog) {
            mDialog.dismiss();
            mDialog = null;
        }
    }


    /**
     * Initialises the ADSuyi and OSET ad SDKs. ADSuyi gets a config with privacy agreement,
     * location, phone state, install list, storage, wifi and OAID use all off and floating ads
     * disabled. Floating ads are also paused right after the init call. Every listener only logs
     * its result, so a failed init never changes the launch flow.
     */
    public void initAd() {
        ADSuyiSdk.getInstance().init(getApplication().getBaseContext(),
                new ADSuyiInitConfig.Builder()
                        // 媒体APPID
                        .appId("YOUR_ADSUYI_APP_ID")
                        // 是否为调试模式，true 为调试模式
                        .debug(false)
                        // 是否同意隐私协议，true 为同意
                        .agreePrivacyStrategy(false)
                        // 是否允许 SDK 使用位置权限
                        .isCanUseLocation(false)
                        // 是否允许 SDK 使用手机状态权限
                        .isCanUsePhoneState(false)
                        // 是否允许 SDK 读取安装列表
                        .isCanReadInstallList(false)
                        // 是否允许 SDK 使用读写外部存储权限
                        .isCanUseReadWriteExternal(false)
                        // 是否允许 SDK 使用wifi状态权限
                        .isCanUseWifiState(false)
                        // 是否允许 SDK 获取OAID
                        .isCanUseOaid(false)
                        // 是否开启悬浮广告
                        .openFloatingAd(false)
                        // 是否过滤第三方问题
                        .filterThirdQuestion(true)
                        // 是否使用多进程来支持相关功能
                        .setMultiprocess(true)
                        // 悬浮广告屏蔽列表
                        .floatingAdBlockList(false,
                                "cn.admobiletop.adsuyidemo.activity.ad.ADSuyiInitAndLoadSplashAdActivity",
                                "cn.admobiletop.adsuyidemo.activity.ad.splash.SplashAdActivity",
                                "cn.admobiletop.adsuyidemo.activity.ad.splash.SplashAdSettingActivity")
                        // 设置自定义的设备信息获取
                        .setCustomDeviceInfoController(new CustomDeviceInfoController() {})
                        .build(),
                new ADSuyiInitListener() {
                    @Override
                    public void onSuccess() {
                        // 初始化成功
                        Log.d(" ADSuyiSDK:  ", "初始化成功");
                    }

                    @Override
                    public void onFailed(String message) {
                        // 初始化失败
                        Log.d(" ADSuyiSDK:  ", "初始化失败");
                    }
                });
        ADSuyiSdk.getInstance().pauseFloatingAd();
        // OSET is initialised with the application object rather than this activity.
        OSETSDK.getInstance().init(BaseApplication.getApplication(), "YOUR_OSET_APP_KEY", new OSETInitListener() {
            @Override
            public void onSuccess() {
                Log.d("OSETSDK:  ", "初始化成功");
            }

            @Override
            public void onError(String s) {
                Log.d("OSETSDK:  ", "初始化失败");
            }
        });
    }

    private void initPermission() {
    }
}
