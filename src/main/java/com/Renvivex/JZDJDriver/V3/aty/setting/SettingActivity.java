/*
 * Runs the settings screen. It has four switches, a list of entries that open other screens,
 * logout, and an update check. settingVoice, settingShake and setting_auto_partner are read from
 * shared preferences in initSp and written back from onCheckedChanged. setting_pre_listen follows
 * the server instead. initData requests the driver config and the city config through apiInfo, and
 * OnComplete sets the switches from those replies, matched by URL. Turning setting_pre_listen on
 * or off calls changeDriverConf, and a reply whose URL contains changeConf triggers
 * getDriverPreConf again. Logout goes through a confirmation dialog: onDialogOk sends outLogin,
 * and OnComplete then stops the heartbeat and returns to login.
 */
package com.Renvivex.JZDJDriver.V3.aty.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3._interface.DialogClickInterface;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseActivity;
import com.Renvivex.JZDJDriver.V3.base.BaseApplication;
import com.Renvivex.JZDJDriver.V3.common.CodeCommon;
import com.Renvivex.JZDJDriver.V3.common.DeviceUtils;
import com.Renvivex.JZDJDriver.V3.instance.HeartTimerUtils;
import com.Renvivex.JZDJDriver.V3.json.JsonTokenDetails;
import com.Renvivex.JZDJDriver.V3.json.JsonUpdataInfo;
import com.Renvivex.JZDJDriver.V3.rxtool.RxActivityTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxAppTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.loc.diagnose.problem.DiagnoseActivity;
import com.kongzue.dialog.v3.CustomDialog;
import com.suke.widget.SwitchButton;

import org.json.JSONException;
import org.json.JSONObject;

import update.UpdateAppUtils;

public class SettingActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener, DialogClickInterface {

    @BindView(R.id.setting_voice)
    SwitchButton settingVoice;
    @BindView(R.id.setting_shake)
    SwitchButton settingShake;
    @BindView(R.id.setting_pre_listen)
    SwitchButton setting_pre_listen;
    @BindView(R.id.setting_auto_partner)
    SwitchButton setting_auto_partner;
    @BindView(R.id.setting_check_version)
    TextView setting_check_version;

    /**
     * Set from the city config reply. It stays true when auto_partner is 1 and becomes false for
     * any other non-empty value.
     */
    private boolean open_auto_partner = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UpdateAppUtils.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showContent() {
        super.showContent();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        aty_title.setText("设置");

        // Replies to the requests made through apiInfo are handled in OnComplete, which matches
        // them by URL.
        apiInfo = new ApiInfo(this, this);

        settingVoice.setOnCheckedChangeListener(this);
        settingShake.setOnCheckedChangeListener(this);
        setting_pre_listen.setOnCheckedChangeListener(this);
        setting_auto_partner.setOnCheckedChangeListener(this);

        // The server replies handled in OnComplete set setting_pre_listen and may disable
        // setting_auto_partner. This can override the local state that initSp sets below.
        apiInfo.getDriverPreConf();

        apiInfo.cityConfig();

        initSp();

        // The displayed version is the app's version name prefixed with the version label.
        setting_check_version.setText("版本" + RxAppTool.
                getAppVersionName(BaseApplication.getApplication().getApplicationContext()));
    }

    /**
     * Loads the three locally stored switches. Voice and vibration are booleans whose keys exist
     * only while on. Auto partner is stored as the string 1 or 0.
     */
    private void initSp() {
        //振动
        if (RxSPTool.getBoolean(this, "sp_vibrator")) {
            settingShake.setChecked(true);
        } else {
            settingShake.setChecked(false);
        }
        // 导航语音
        if (RxSPTool.getBoolean(this, "sp_navigationVoice")) {
            settingVoice.setChecked(true);
        } else {
            settingVoice.setChecked(false);
        }

        // Only the exact string 1 turns the switch on; 0 or any other stored value leaves it off.
        if(RxSPTool.getString(this,"auto_partner").equals("1")){
            setting_auto_partner.setChecked(true);
        }else{
            setting_auto_partner.setChecked(false);
        }
    }


    /**
     * Every listed id routes here. Most branches act only when isFastClick() returns false, so a
     * rapid second tap is ignored.
     */
    @OnClick({R.id.back, R.id.setting_preference, R.id.change_my, R.id.my_gathering, R.id.my_bank, R.id.change_pwd, R.id.parent_status, R.id.driver_out,
            R.id.setting_check, R.id.setting_about_us, R.id.setting_call_us, R.id.setting_opinion, R.id.setting_check_update, R.id.setting_login_out,
            R.id.optionView1, R.id.optionView2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (!isFastClick()) {
                    finish();
                }
                break;
            case R.id.setting_preference: //导航偏好
                if (!isFastClick()) {
                    ARouter.getInstance().build("/navigationlike/NavigationLikeAty").navigation();
                }
                break;
            case R.id.change_my://换绑
                if (!isFastClick()) {
                    // Uses CodeCommon.CHANGE_MY_CODE as the request code so the opened screen can
                    // return a result to this activity.
                    ARouter.getInstance().build("/changeMy/ChangeMyAty").navigation(SettingActivity.this, CodeCommon.CHANGE_MY_CODE);
                }
                break;
            case R.id.my_gathering://我的收款
                if (!isFastClick()) {
                    ARouter.getInstance().build("/upload/uploadAty").withInt("with_set", 1).navigation();
                }
                break;
            case R.id.my_bank://我的钱包
                if (!isFastClick()) {
                    ARouter.getInstance().build("/mybank/MyBankAty")
                            .withString("isJinCheng", "1")
                            .withBoolean("isWalletFlag",false)
                            .navigation();
                }
                break;
            case R.id.change_pwd://修改密码
                if (!isFastClick()) {
                    ARouter.getInstance().build("/change/ChangeAty").navigation();
                }
                break;
            case R.id.parent_status://伙伴状态
                if (!isFastClick()) {
                    ARouter.getInstance().build("/parent/ParentOrderAty").navigation();
                }
                break;
            case R.id.driver_out:
                if (!isFastClick()) {
                    startActivity(new Intent(this, DriverOutActivity.class));
                }
                break;
            case R.id.setting_check://诊断
                if (!isFastClick()) {
                    startActivity(new Intent(this, DiagnoseActivity.class));
                }
                break;
            case R.id.setting_login_out://退出登录

                if (!isFastClick()) {
                    // The final argument 2 is the tag that onDialogOk checks before logging out.
                    showMyDialog("确定要退出吗？", "是", "否", this, 2);
                }

                break;
            case R.id.setting_check_update://检查更新
                if (!isFastClick()) {
                    apiInfo.getUpdateInfo();
                }
                break;
            case R.id.optionView1://用户协议
                if (!isFastClick()) {
                    ARouter.getInstance().build("/share/ShareUrl").withString("title", "用户协议").withString("url", "https://h5.driver-service.example/#/pages/register/legal").navigation();
                }
                break;
            case R.id.optionView2://隐私政策
                if (!isFastClick()) {
                    ARouter.getInstance().build("/share/ShareUrl").withString("title", "隐私政策").withString("url", "https://h5.driver-service.example/#/pages/register/privacy").navigation();
                }
                break;
            case R.id.setting_about_us://关于我们
                // When hasH5() returns true, the click ends here and the page is not opened.
                if (hasH5()) {
                    return;
                }
                if (!isFastClick()) {
                    ARouter.getInstance().build("/share/ShareUrl")
                            .withString("title", "关于我们")
                            .withString("url", "https://h5.driver-service.example/#/pages/aboutUs/aboutUsSecondEdition?")
                            .navigation();

                }

                break;
            case R.id.setting_call_us://联系我们
                if (hasH5()) {
                    return;
                }
                if (!isFastClick()) {
                    ARouter.getInstance().build("/share/ShareUrl").withString("title", "联系我们").withString("url", "https://h5.driver-service.example/#/pages/contactWe/contactWe?").navigation();
                }
                break;
            case R.id.setting_opinion://意见反馈
                if (hasH5()) {
                    return;
                }
                // This branch opens the page without the isFastClick check that the other branches
                // use.
                ARouter.getInstance().build("/share/ShareUrl").withString("title", "意见反馈").withString("url", "https://h5.driver-service.example/#/pages/Feedback/Feedback?").navigation();
                break;
        }
    }


    private void showLogoutDialog(){
        CustomDialog.build(this, R.layout.dialog_user_logout, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog customDialog, View v) {
                v.findViewById(R.id.dialog_cancel).setOnClickListener(r->customDialog.doDismiss());
                v.findViewById(R.id.dialog_okbtn).setOnClickListener(r->{
                    customDialog.doDismiss();
                    apiInfo.outLogin();
                });
            }
        }).show();
    }

    /**
     * Each reply is matched by a substring of its URL. The checks are separate ifs, so a return
     * inside one block skips all the blocks after it.
     */
    @Override
    public void OnComplete(String url, String jsonDates) {
        super.OnComplete(url, jsonDates);
        //退出
        if (url.contains("logoutsubmit")) {
            //心跳定时器停掉
            HeartTimerUtils.getInstance().onDestoryTimer();
            BaseApplication.getApplication().clearUserData();
            RxActivityTool.finishAllActivity();
            ARouter.getInstance().build("/login/LoginAty").navigation();
        }
        if (url.contains("tokenDetails")) {
            JsonTokenDetails mJsonTokenDetails = gson.fromJson(jsonDates, JsonTokenDetails.class);
            JsonTokenDetails.DataBean dataBean = mJsonTokenDetails.getData();
            if (dataBean == null) {
                return;
            }
            // Caches the token details in their toString form under TOKEN_DE. A reply without data
            // returns early and skips every later check in this method.
            RxSPTool.putJSONCache(this, "TOKEN_DE", dataBean.toString());
        }
        //检查更新
        if (url.contains("getUpdateInfo")) {
            JsonUpdataInfo mUpdataInfo = gson.fromJson(jsonDates, JsonUpdataInfo.class);
            JsonUpdataInfo.DataBean infoBean = mUpdataInfo.getData();
            if (infoBean == null) {
                return;
            }
            String mAppUrl = infoBean.getApp_url();
            String mRemarks = infoBean.getRemarks();
            // Versions are compared as whole numbers. The local version name has its dots removed,
            // so 3.1.2 becomes 312, and an update is offered only when the server's app_version,
            // for example 313, is larger. Both strings must be plain digits at this point, or
            // parseInt throws.
            int appVersion = Integer.parseInt(infoBean.getApp_version());
            int version = Integer.parseInt(RxAppTool.getAppVersionName(BaseApplication.getApplication().getApplicationContext()).replace(".", ""));
            if (appVersion > version) {
                DeviceUtils.updata(mAppUrl, mRemarks, true);
            }
        }

        if (url.contains("getDriverConf")) {

            try {
                JSONObject jsonObject = new JSONObject(jsonDates);
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                // getString throws JSONException if data or pre_order_open is missing. The catch
                // below only prints it, and the switch keeps its current state.
                String is_open = jsonObject1.getString("pre_order_open");
                // Only the string 1 turns the switch on; an empty value or any other value turns
                // it off.
                if (!RxTool.isNullString(is_open)) {
                    if (is_open.equals("1")) { //开启
                        setting_pre_listen.setChecked(true);
                    } else {
                        setting_pre_listen.setChecked(false);
                    }
                } else {
                    setting_pre_listen.setChecked(false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        if (url.contains("cityConfig")) {

            try {
                JSONObject jsonObject = new JSONObject(jsonDates);
                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                // Only a non-empty value acts here. A value of 1 enables the switch. Anything else
                // forces the switch off, disables it and stores 0, so the local preference agrees.
                // An empty value leaves the switch as initSp set it.
                String is_open = jsonObject1.getString("auto_partner");
                if (!RxTool.isNullString(is_open)) {
                    if (is_open.equals("1")) { //开启
                        open_auto_partner = true;
                        setting_auto_partner.setEnabled(true);
                    } else {
                        setting_auto_partner.setChecked(false);
                        setting_auto_partner.setEnabled(false);
                        RxSPTool.putString(this,"auto_partner","0");
                        open_auto_partner = false;
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // After a config change, the driver config is fetched again so that setting_pre_listen
        // follows the server's value.
        if (url.contains("changeConf")) {
            apiInfo.getDriverPreConf();
        }

    }

    /**
     * Voice and vibration store true or remove their key, and auto partner stores 1 or 0.
     * setting_pre_listen changes nothing locally; it sends 1 or 0 to the server through
     * changeDriverConf.
     */
    @Override
    public void onCheckedChanged(SwitchButton switchButton, boolean b) {


        switch (switchButton.getId()) {
            case R.id.setting_voice:
                if (b) {
                    RxSPTool.putBoolean(this, "sp_navigationVoice", true);
                } else {
                    RxSPTool.remove(this, "sp_navigationVoice");
                }
                break;
            case R.id.setting_shake:
                if (b) {
                    RxSPTool.putBoolean(this, "sp_vibrator", true);
                } else {
                    RxSPTool.remove(this, "sp_vibrator");
                }
                break;
            case R.id.setting_pre_listen:
                if (b) {
                    apiInfo.changeDriverConf("1");
                } else {
                    apiInfo.changeDriverConf("0");
                }
                break;
            case R.id.setting_auto_partner:
                if (b) {
                    RxSPTool.putString(this,"auto_partner","1");
                } else {
                    RxSPTool.putString(this,"auto_partner","0");
                }
                break;
        }
    }

    @Override
    public void onDialogOk(int param) {
        // Only tag 2, the logout dialog, acts here. A progress dialog is shown and outLogin is
        // sent. The reply whose URL contains logoutsubmit is then handled in OnComplete.
        if (param == 2) {
            showProgressDialog("退出登录中...", false, SettingActivity.this);
            apiInfo.outLogin();
        }
    }
}
