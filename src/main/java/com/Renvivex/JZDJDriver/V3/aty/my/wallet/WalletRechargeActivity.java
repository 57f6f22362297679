/*
 * Wallet recharge screen with two tabs: one tops up the balance and one tops up the service fee.
 * An amount comes from one of six preset buttons split over two radio groups, or from the text
 * field. On submit, a bottom dialog lists only the pay channels the server reported as open.
 * Choosing WeChat Pay, Alipay or UnionPay first asks isopenthirdpay. OnComplete then either hands
 * off to thirdPayWX/aliPayProgram, or calls rechargeBalance/rechargeInsurance and launches the
 * matching payment SDK from the returned parameters. Every success path posts record_success,
 * which refreshes the wallet through request(). The state that carries between these asynchronous
 * steps lives in amount, selectFlag, pay_mode and open_third.
 */
package com.Renvivex.JZDJDriver.V3.aty.my.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseNoNetNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.common.DeviceUtils;
import com.Renvivex.JZDJDriver.V3.event.EventCommon;
import com.Renvivex.JZDJDriver.V3.json.JsonWallet;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.unionpay.UPPayAssistEx;
import com.selnevo.alipay.alipay.AliPay;
import com.selnevo.alipay.alipay.AlipayInfoImpli;
import com.selnevo.easypay.EasyPay;
import com.selnevo.easypay.callback.IPayCallback;
import com.selnevo.wechatpay.wxpay.WXPay;
import com.selnevo.wechatpay.wxpay.WXPayInfoImpli;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletRechargeActivity extends BaseNoNetNoTitleActivity {
    @BindView(R.id.group_one)
    RadioGroup group_one;
    @BindView(R.id.group_two)
    RadioGroup group_two;
    @BindView(R.id.one_btn)
    RadioButton oneBtn;
    @BindView(R.id.two_btn)
    RadioButton twoBtn;
    @BindView(R.id.three_btn)
    RadioButton threeBtn;
    @BindView(R.id.one_thousand_btn)
    RadioButton one_thousand_btn;
    @BindView(R.id.two_thousand_btn)
    RadioButton two_thousand_btn;
    @BindView(R.id.three_thousand_btn)
    RadioButton three_thousand_btn;
    @BindView(R.id.money_edit)
    EditText money_edit;
    @BindView(R.id.wallet_balannce_tab_layout)
    TabLayout tabLayout;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    @BindView(R.id.total_money_tv)
    TextView total_money_tv;
    @BindView(R.id.total_money_value_tv)
    TextView total_money_value_tv;
    @BindView(R.id.topRea)
    RelativeLayout topRea;

    /**
     * Always holds the selected or typed amount as a string, or "" after setCheckFalse; it is sent
     * to the server unchanged, and submit refuses an empty value.
     */
    private String amount;
    private int selectFlag = 0;//0:余额充值1：服务费充值
    private String my_recharge;
    private String my_insurance;
    private String pay_mode;//支付方式，wx:微信，ali:支付宝，quick_pay:银联支付，client:客户端支付
    private CustomDialog mCustomDialog;
    private boolean showClient = false;//是否显示客户端支付

    /**
     * These strings are sent as pay_channel and are also matched against the pay_mode echoed in
     * the recharge responses. The rechargeInsurance switch uses the same values as literals, so
     * both places must change together.
     */
    private static final String WX_PAY = "wexinpay_mode";//微信通道CHANNEL_WX
    private static final String ALI_PAY = "alipay_mode";//支付宝通道CHANNEL_ZFB
    private static final String QUICK_PAY = "china_quick_mode";//银联通道CHANNEL_YL
    private String open_third;//第三方支付通道，3、5 走第三方支付

    /**
     * These flags stay false until the is_weixnpay_alipay response arrives, and while they are all
     * false showPayDialog refuses to open on the balance tab.
     */
    private boolean isWxPayFlag = false;
    private boolean isAliPayFlag = false;
    private boolean isQuickPayFlag = false;

    /**
     * Tab positions 0 and 1 map to selectRecharge and selectInsurance, which set selectFlag to the
     * same index.
     */
    String[] tabTitles = new String[]{"余额充值", "服务费充值"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initTab runs before initView, so the tabs already exist when selectRecharge updates the
        // labels.
        initTab();
        initView();
        // Registration pairs with unRegistEvent in onDestroy, so request() receives record_success
        // only while this activity exists.
        registEvent(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegistEvent(this);
    }

    private void initView() {
        apiInfo = new ApiInfo(this, this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor("#E7F0FF")
                .init();
        // Adds the status-bar height to the header's top margin and keeps the other margins, so
        // the header sits below the status bar that ImmersionBar colours.
        ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) topRea.getLayoutParams();
        params1.setMargins(params1.leftMargin, DeviceUtils.getStatusBarHeight(this), params1.rightMargin, params1.bottomMargin);
        topRea.setLayoutParams(params1);

        // Both requests are asynchronous; their replies set the channel flags and showClient in
        // OnComplete, which showPayDialog reads later.
        apiInfo.isWxAliPayOpen();//获取支付方式

        apiInfo.editBalanceInsuranceSubmit();//客户端支付判断是否显示

        selectRecharge();

        // The listeners are attached before oneBtn is checked, so the check below runs listener1
        // and sets amount to "100".
        group_one.setOnCheckedChangeListener(listener1);
        group_two.setOnCheckedChangeListener(listener2);
        oneBtn.setChecked(true);
        money_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // With text present, setCheckFalse must run before amount is assigned, because it
                // resets amount to "". For example, typing "50" clears both groups and leaves
                // amount "50".
                if (money_edit.getText().toString().trim().length() > 0) {
                    setCheckFalse();
                    amount = money_edit.getText().toString().trim();
                } else {
                    // This only marks oneBtn as selected; it neither checks it nor changes amount
                    // or the groups.
                    oneBtn.setSelected(true);
                }
            }
        });
    }

    @Override
    public void OnComplete(String api, String json) {
        super.OnComplete(api, json);
        // Each branch tests its own substring of the endpoint name, so one reply can run more than
        // one branch. A missing boolean throws and is caught, and the flags read after it keep
        // their previous values.
        if (api.contains("is_weixnpay_alipay")) {//是否开启支付宝、微信、银联支付
            try {
                JSONObject jsonObject = new JSONObject(json);
                isAliPayFlag = jsonObject.getJSONObject("data").getBoolean("alipay");
                isWxPayFlag = jsonObject.getJSONObject("data").getBoolean("wexinpay");
                isQuickPayFlag = jsonObject.getJSONObject("data").getBoolean("quickpay");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached only after submit for wx, ali or quick_pay. An empty open_third_pay returns
        // before open_third is stored and before any recharge request, so nothing further happens.
        if (api.contains("isopenthirdpay")) {//是否开启第三方支付
            try {
                WaitDialog.dismiss();
                JSONObject jsonObject = new JSONObject(json);
                if (RxTool.isNullString(jsonObject.getJSONObject("data").getString("open_third_pay"))) {
                    return;
                }
                open_third = jsonObject.getJSONObject("data").getString("open_third_pay");
                if (selectFlag == 0) {
                    // For "3" or "5", WeChat Pay goes through thirdPayWX and Alipay goes through
                    // aliPayProgram with the applet_mode channel, after which the screen closes at
                    // once. UnionPay still goes through rechargeBalance. For other values only wx
                    // and ali start a request.
                    if ("3".equals(jsonObject.getJSONObject("data").getString("open_third_pay")) || "5".equals(jsonObject.getJSONObject("data").getString("open_third_pay"))) {
                        if (!RxTool.isNullString(pay_mode)) {
                            if (pay_mode.equals("wx")) {
                                Map<String, String> stringStringMap = new HashMap<>();
                                stringStringMap.put("amount", amount);
                                stringStringMap.put("pay_channel", WX_PAY);
                                thirdPayWX("https://driver.api.example/mine/rechargeBalance", stringStringMap);
                            } else if (pay_mode.equals("ali")) {
                                Map<String, String> stringStringMap = new HashMap<>();
                                stringStringMap.put("amount", amount);
                                stringStringMap.put("pay_channel", "applet_mode");
                                aliPayProgram("https://driver.api.example/mine/rechargeBalance", stringStringMap);
                                finish();
                            } else if (pay_mode.equals("quick_pay")) {
                                if (!DeviceUtils.isDestroy(this)) {
                                    WaitDialog.show(this, "加载中...").setCancelable(false);
                                }
                                apiInfo.rechargeBalance(amount, QUICK_PAY);
                            }
                        }

                    } else {
                        if (!RxTool.isNullString(pay_mode)) {
                            if (pay_mode.equals("wx")) {
                                WaitDialog.show(this, "加载中...").setCancelable(false);
                                apiInfo.rechargeBalance(amount, WX_PAY);
                            } else if (pay_mode.equals("ali")) {
                                WaitDialog.show(this, "加载中...").setCancelable(false);
                                apiInfo.rechargeBalance(amount, ALI_PAY);
                            }
                        }
                    }
                } else {
                    // Mirrors the balance branch, but it targets the service-fee endpoint and
                    // calls rechargeInsurance instead of rechargeBalance.
                    if ("3".equals(jsonObject.getJSONObject("data").getString("open_third_pay")) || "5".equals(jsonObject.getJSONObject("data").getString("open_third_pay"))) {
                        if (!RxTool.isNullString(pay_mode)) {
                            if (pay_mode.equals("wx")) {
                                Map<String, String> stringStringMap = new HashMap<>();
                                stringStringMap.put("amount", amount);
                                stringStringMap.put("pay_channel", WX_PAY);
                                thirdPayWX("https://driver.api.example/mine/rechargeInsurance", stringStringMap);
                            } else if (pay_mode.equals("ali")) {
                                Map<String, String> stringStringMap = new HashMap<>();
                                stringStringMap.put("amount", amount);
                                stringStringMap.put("pay_channel", "applet_mode");
                                aliPayProgram("https://driver.api.example/mine/rechargeInsurance", stringStringMap);
                                finish();
                            } else if (pay_mode.equals("quick_pay")) {
                                if (!DeviceUtils.isDestroy(this)) {
                                    WaitDialog.show(this, "加载中...").setCancelable(false);
                                }
                                apiInfo.rechargeInsurance(amount, QUICK_PAY);
                            }
                        }
                    } else {
                        if (!RxTool.isNullString(pay_mode)) {
                            if (pay_mode.equals("wx")) {
                                WaitDialog.show(this, "加载中...").setCancelable(false);
                                apiInfo.rechargeInsurance(amount, WX_PAY);
                            } else if (pay_mode.equals("ali")) {
                                WaitDialog.show(this, "加载中...").setCancelable(false);
                                apiInfo.rechargeInsurance(amount, ALI_PAY);
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The data field is read with getString and parsed again, which accepts data sent either
        // as a nested object or as a JSON-encoded string. The returned pay_mode, not the local
        // pay_mode, chooses the SDK, and an unknown value does nothing.
        if (api.contains("rechargeBalance")) {//余额充值
            try {
                WaitDialog.dismiss();
                JSONObject jsonObject = new JSONObject(json);
                String data = jsonObject.getString("data");

                JSONObject jsondata = new JSONObject(data);
                switch (jsondata.getString("pay_mode")) {
                    case WX_PAY:
                        if (isSupportWx()) {
                            JSONObject resultObj = jsondata.getJSONObject("parameter");
                            wxpay(resultObj.getString("appid"), resultObj.getString("timestamp"),
                                    resultObj.getString("noncestr"),
                                    resultObj.getString("package"), resultObj.getString("partnerid"),
                                    resultObj.getString("prepayid")
                                    , resultObj.getString("paySign"));
                        } else {
                            RxToast.error("未安装微信");
                        }
                        break;
                    case ALI_PAY:
                        if (isSupportAliPay()) {
                            // open_third was stored by the isopenthirdpay reply that led to this
                            // request. The value "5" means the parameter is an object that carries
                            // a qr_code.
                            if (open_third.equals("5")) {
                                JSONObject resultObj = jsondata.getJSONObject("parameter");
                                aliPay5(resultObj.getString("qr_code"));
                            } else {
                                String resultJsonObj = jsondata.getString("parameter");
                                // Otherwise the parameter is either JSON text that wraps
                                // appPayRequest, or a raw order string that goes straight to
                                // alipay1. The check only looks for braces in the text.
                                if (resultJsonObj.contains("{") && resultJsonObj.contains("}")) {//判断是否是json数据
                                    aliPay(new JSONObject(resultJsonObj).getString("appPayRequest"));
                                } else {
                                    alipay1(resultJsonObj);
                                }
                            }
                        } else {
                            RxToast.error("未安装支付宝");
                        }
                        break;
                    case QUICK_PAY:
                        // The UnionPay transaction number sits at parameter.appPayRequest.tn;
                        // quickPay rejects an empty value.
                        String result = jsondata.getJSONObject("parameter").getJSONObject("appPayRequest").getString("tn");
                        quickPay(result);
                        break;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Refreshes both balances and reapplies the current tab. Because selectRecharge and
        // selectInsurance clear the field and the groups, every refresh resets any chosen or typed
        // amount, including the initial "100" from initView and the refresh in onResume.
        if (api.contains("getDriverWallet")) {
            JsonWallet wallet = gson.fromJson(json, JsonWallet.class);
            JsonWallet.DataBean dataBean = wallet.getData();
            if (dataBean != null) {
                my_recharge = dataBean.getUnbalance_frozen();
                my_insurance = dataBean.getInsurance();
                if (selectFlag == 0) {
                    selectRecharge();
                } else {
                    selectInsurance();
                }
            }
        }
        // Also handles wallet_mode, the reply to client payment, which completes on the server:
        // success is shown, record_success refreshes the wallet and the screen closes. This branch
        // never dismisses the WaitDialog itself.
        if (api.contains("rechargeInsurance")) {//服务费充值
            try {
                JSONObject jsonObject = new JSONObject(json);
                String data = jsonObject.getString("data");
                JSONObject jsondata = new JSONObject(data);
                switch (jsondata.getString("pay_mode")) {
                    case "alipay_mode":
                        if (isSupportAliPay()) {
                            if (open_third.equals("5")) {
                                JSONObject resultObj = jsondata.getJSONObject("parameter");
                                aliPay5(resultObj.getString("qr_code"));
                            } else {
                                String resultJsonObj = jsondata.getString("parameter");
                                if (resultJsonObj.contains("{") && resultJsonObj.contains("}")) {//判断是否是json数据
                                    aliPay(new JSONObject(resultJsonObj).getString("appPayRequest"));
                                } else {
                                    alipay1(resultJsonObj);
                                }
                            }
                        } else {
                            RxToast.error("未安装支付宝");
                        }
                        break;
                    case "wexinpay_mode":
                        if (isSupportWx()) {
                            JSONObject resultObj = jsondata.getJSONObject("parameter");
                            wxpay(resultObj.getString("appid"), resultObj.getString("timestamp"),
                                    resultObj.getString("noncestr"),
                                    resultObj.getString("package"), resultObj.getString("partnerid"),
                                    resultObj.getString("prepayid")
                                    , resultObj.getString("paySign"));
                        } else {
                            RxToast.error("未安装微信");
                        }
                        break;
                    case "wallet_mode":
                        RxToast.error("充值成功");
                        EventBus.getDefault().post(new EventCommon("record_success"));
                        finish();
                        break;
                    case "china_quick_mode":
                        String result = jsondata.getJSONObject("parameter").getJSONObject("appPayRequest").getString("tn");
                        quickPay(result);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (api.contains("editBalanceInsuranceSubmit")) {//客户端支付判断是否显示
            try {
                JSONObject jsonObject = new JSONObject(json);
                String data = jsonObject.getString("data");
                JSONObject jsondata = new JSONObject(data);
                // Only the string "1" enables client payment and any other value disables it. A
                // missing key throws, and showClient then keeps its prior value.
                if ("1".equals(jsondata.getString("is_true"))) {
                    showClient = true;
                } else {
                    showClient = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes results for any request code; a null intent, such as one returned with no result
        // data, is ignored.
        if (data == null) {
            return;
        }
        // The UnionPay control reports its outcome in the pay_result extra. Matching ignores case,
        // and any value other than success, fail or cancel is ignored.
        String str = data.getExtras().getString("pay_result");
        /*************************************************
         * 处理银联手机支付控件返回的支付结果
         ************************************************/
        if (str.equalsIgnoreCase("success")) {
            RxToast.error("充值成功");
            EventBus.getDefault().post(new EventCommon("record_success"));
            finish();
        } else if (str.equalsIgnoreCase("fail")) {
            RxToast.error("充值失败");
        } else if (str.equalsIgnoreCase("cancel")) {
            RxToast.error("支付取消");
        }
    }

    /**
     * 银联支付
     *
     * @param tn 服务器返回交易流水号
     */
    private void quickPay(String tn) {
        // An empty transaction number gives an error toast before the installation check is
        // reached.
        if (!RxTool.isNullString(tn)) {
            if (isSupportQuickPay()) {
                // mMode参数解释：
                // 0 - 启动银联正式环境
                // 1 - 连接银联测试环境
                UPPayAssistEx.startPay(this, null, null, tn, "00");
            } else {
                RxToast.error("未安装云闪付");
            }
        } else {
            RxToast.error("获取支付信息错误");
        }
    }

    //微信app支付
    private void wxpay(String appId, String timeStamp, String nonceStr, String packageValue, String partnerId, String prepayId,
                       String sign) {
        // All seven fields come unchanged from the server's parameter object. EasyPay dispatches
        // to WeChat, and one of the three callbacks reports the outcome.
        WXPay wxPay = WXPay.getInstance();
        WXPayInfoImpli payInfo = new WXPayInfoImpli();
        payInfo.setTimestamp(timeStamp);
        payInfo.setSign(sign);
        payInfo.setPrepayId(prepayId);
        payInfo.setPartnerid(partnerId);
        payInfo.setAppid(appId);
        payInfo.setNonceStr(nonceStr);
        payInfo.setPackageValue(packageValue);
        EasyPay.pay(wxPay, WalletRechargeActivity.this, payInfo, new IPayCallback() {
            @Override
            public void success() {
                RxToast.error("充值成功");
                // Posting record_success also reaches this activity's own request() before finish,
                // and it notifies any other subscriber, such as an earlier screen showing the
                // balance.
                EventBus.getDefault().post(new EventCommon("record_success"));
                finish();
            }

            @Override
            public void failed(int error_code, String message) {
                RxToast.error("支付失败");
            }

            @Override
            public void cancel() {
                RxToast.error("支付取消");
            }
        });
    }

    /**
     * Used when the server returns the Alipay order as a plain string rather than wrapped JSON.
     * The result callbacks match those in wxpay.
     */
    private void alipay1(String result) {
        AliPay aliPay = new AliPay();
        AlipayInfoImpli alipayInfo = new AlipayInfoImpli();
        alipayInfo.setOrderInfo(result);
        EasyPay.pay(aliPay, WalletRechargeActivity.this, alipayInfo, new IPayCallback() {
            @Override
            public void success() {
                RxToast.error("充值成功");
                EventBus.getDefault().post(new EventCommon("record_success"));
                finish();
            }

            @Override
            public void failed(int error_code, String message) {
                RxToast.error("支付失败");
            }

            @Override
            public void cancel() {
                RxToast.error("支付取消");
            }
        });
    }

    private void initTab() {
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
        }
        // The listener is added after the tabs, so selecting the first tab automatically while
        // tabs are added does not call selectRecharge. initView applies the initial state instead.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        selectRecharge();
                        break;
                    case 1:
                        selectInsurance();
                        break;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Clearing the field runs the text watcher's empty branch. setCheckFalse then clears both
     * groups and amount, so a tab switch always needs a new amount.
     */
    private void selectRecharge() {
        total_money_tv.setText("我的余额(元)");
        // Until getDriverWallet answers, this shows the value passed in through the intent in
        // initData.
        total_money_value_tv.setText(my_recharge);
        money_edit.setText("");
        setCheckFalse();
        selectFlag = 0;
    }

    private void selectInsurance() {
        total_money_tv.setText("服务费余额(元)");
        total_money_value_tv.setText(my_insurance);
        money_edit.setText("");
        setCheckFalse();
        selectFlag = 1;
    }

    /**
     * Choosing in the first group clears the second. listener2 is detached while group_two is
     * cleared and attached again afterwards, so clearing does not call back into listener2.
     */
    private RadioGroup.OnCheckedChangeListener listener1 = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId != -1) {
                group_two.setOnCheckedChangeListener(null);
                group_two.clearCheck();
                group_two.setOnCheckedChangeListener(listener2);
                // Any typed amount is cleared so the field never disagrees with the preset. For
                // example, with "50" typed, tapping two_btn empties the field and sets amount to
                // "200".
                if (!RxTool.isNullString(money_edit.getText().toString().trim())) {
                    money_edit.setText("");
                }
                switch (checkedId) {
                    case R.id.one_btn:
                        amount = "100";
                        break;
                    case R.id.two_btn:
                        amount = "200";
                        break;
                    case R.id.three_btn:
                        amount = "300";
                        break;
                }
            }
        }
    };

    /**
     * clearCheck calls each group listener with -1, which both listeners skip, so amount stays ""
     * afterwards.
     */
    private void setCheckFalse() {
        group_one.clearCheck();
        group_two.clearCheck();
        amount = "";
    }

    /**
     * Mirror of listener1 for the thousand-level presets: it clears group_one with its listener
     * detached, then sets amount to "1000", "2000" or "3000".
     */
    private RadioGroup.OnCheckedChangeListener listener2 = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId != -1) {
                group_one.setOnCheckedChangeListener(null);
                group_one.clearCheck();
                group_one.setOnCheckedChangeListener(listener1);
                if (!RxTool.isNullString(money_edit.getText().toString().trim())) {
                    money_edit.setText("");
                }
                switch (checkedId) {
                    case R.id.one_thousand_btn:
                        amount = "1000";
                        break;
                    case R.id.two_thousand_btn:
                        amount = "2000";
                        break;
                    case R.id.three_thousand_btn:
                        amount = "3000";
                        break;
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes both balances each time the screen becomes visible, for example after
        // returning from a payment app. It also closes a pay dialog that is still open.
        apiInfo.getDriverWallet();
        if (mCustomDialog != null) {
            mCustomDialog.doDismiss();
        }
    }

    @Subscribe
    public void request(EventCommon e) {
        // Other event types are ignored. On a successful recharge the balances are fetched again
        // and the pay dialog closes.
        if ("record_success".equals(e.getType())) {
            apiInfo.getDriverWallet();
            if (mCustomDialog != null) {
                mCustomDialog.doDismiss();
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initData() {
        // Balances from the intent extras are only a first display; the getDriverWallet reply
        // replaces them.
        apiInfo = new ApiInfo(this, this);
        my_recharge = getIntent().getStringExtra("my_recharge");
        my_insurance = getIntent().getStringExtra("my_insurance");
    }

    @OnClick({R.id.back_tv, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                // Repeated taps within RxTool's fast-click window do not close the screen.
                if (!RxTool.isFastClick()) {
                    finish();
                }
                break;
            case R.id.submit_btn:
                // Only the presence of a value is checked here; the amount is not parsed or
                // range-checked.
                if (!RxTool.isNullString(amount)) {
                    showPayDialog();
                } else {
                    RxToast.error("请输入金额");
                }
                break;

        }
    }

    //立即支付
    private void showPayDialog() {
        // The balance tab needs at least one open gateway channel. The service-fee tab also
        // accepts client payment, so with all three flags false and showClient true the dialog
        // still opens with only the client option.
        if (selectFlag == 0) {//余额充值
            if (!isAliPayFlag && !isWxPayFlag && !isQuickPayFlag) {
                RxToast.error("当前城市暂未开通支付宝微信等支付方式");
                return;
            }
        } else {//服务费充值
            if (!isAliPayFlag && !isWxPayFlag && !isQuickPayFlag && !showClient) {
                RxToast.error("当前城市暂未开通支付宝微信等支付方式");
                return;
            }
        }

        mCustomDialog = CustomDialog.build(this, R.layout.dialog_pay, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                TextView submitBtn = v.findViewById(R.id.submit_btn);
                TextView closeBtn = v.findViewById(R.id.closeBtn);
                RadioGroup payGroup = v.findViewById(R.id.pay_group);
                RadioButton clientBtn = v.findViewById(R.id.client_pay);
                RadioButton aliBtn = v.findViewById(R.id.ali_pay);
                RadioButton weixinBtn = v.findViewById(R.id.wx_pay);
                RadioButton quickBtn = v.findViewById(R.id.quick_pay);
                closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
                //客户端支付只在服务费充值时按开关显示，余额充值不显示

                if (selectFlag == 0) {
                    clientBtn.setVisibility(View.GONE);
                } else {
                    if (showClient) {
                        clientBtn.setVisibility(View.VISIBLE);
                    } else {
                        clientBtn.setVisibility(View.GONE);
                    }
                }

                // The chain covers all seven combinations with at least one flag set. When all
                // three are false, which happens only on the service-fee tab with client payment,
                // no branch runs and the three buttons keep their layout visibility.
                if (isAliPayFlag && !isWxPayFlag && !isQuickPayFlag) {//只开启支付宝
                    aliBtn.setVisibility(View.VISIBLE);
                    weixinBtn.setVisibility(View.GONE);
                    quickBtn.setVisibility(View.GONE);
                } else if (!isAliPayFlag && isWxPayFlag && !isQuickPayFlag) {//只开启微信
                    aliBtn.setVisibility(View.GONE);
                    weixinBtn.setVisibility(View.VISIBLE);
                    quickBtn.setVisibility(View.GONE);
                } else if (isAliPayFlag && isWxPayFlag && !isQuickPayFlag) {//支付宝和微信
                    aliBtn.setVisibility(View.VISIBLE);
                    weixinBtn.setVisibility(View.VISIBLE);
                    quickBtn.setVisibility(View.GONE);
                } else if (isQuickPayFlag && !isAliPayFlag && isWxPayFlag) {
                    aliBtn.setVisibility(View.GONE);
                    weixinBtn.setVisibility(View.VISIBLE);
                    quickBtn.setVisibility(View.VISIBLE);
                } else if (isQuickPayFlag && isAliPayFlag && !isWxPayFlag) {
                    aliBtn.setVisibility(View.VISIBLE);
                    weixinBtn.setVisibility(View.GONE);
                    quickBtn.setVisibility(View.VISIBLE);
                } else if (isQuickPayFlag && isAliPayFlag && isWxPayFlag) {//支付宝、微信和银联
                    aliBtn.setVisibility(View.VISIBLE);
                    weixinBtn.setVisibility(View.VISIBLE);
                    quickBtn.setVisibility(View.VISIBLE);
                } else if (isQuickPayFlag && !isAliPayFlag && !isWxPayFlag) {
                    aliBtn.setVisibility(View.GONE);
                    weixinBtn.setVisibility(View.GONE);
                    quickBtn.setVisibility(View.VISIBLE);
                }

                // Maps the checked button to the pay_mode string that the submit handler and
                // OnComplete branch on.
                payGroup.setOnCheckedChangeListener((group, checkedId) -> {
                    switch (checkedId) {
                        case R.id.ali_pay:
                            pay_mode = "ali";
                            break;
                        case R.id.client_pay:
                            pay_mode = "client";
                            break;
                        case R.id.quick_pay:
                            pay_mode = "quick_pay";
                            break;
                        case R.id.wx_pay:
                            pay_mode = "wx";
                            break;
                    }

                });

                submitBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the isopenthirdpay query starts here for gateway channels; the
                        // actual recharge request is made in OnComplete once that reply arrives.
                        if (!RxTool.isNullString(pay_mode)) {
                            switch (pay_mode) {
                                case "wx":
                                case "ali":
                                case "quick_pay":
                                    apiInfo.isopenthirdpay();
                                    break;
                                case "client":
                                    if (!DeviceUtils.isDestroy(WalletRechargeActivity.this)) {
                                        WaitDialog.show(WalletRechargeActivity.this, "加载中...").setCancelable(false);
                                    }
                                    // Client payment skips isopenthirdpay and always uses the
                                    // service-fee endpoint, because its button is visible only
                                    // when selectFlag is 1.
                                    apiInfo.rechargeInsurance(amount, "wallet_mode");
                                    break;
                            }
                        } else {
                            RxToast.error("请选择支付方式");
                        }
                    }
                });

            }
        }).setAlign(BaseDialog.ALIGN.BOTTOM)
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT))
                .setCancelable(false).setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Because the dialog cannot be cancelled, it closes through closeBtn,
                        // onResume or record_success. Each of these clears pay_mode here, so the
                        // next dialog starts with no channel chosen.
                        pay_mode = "";
                    }
                });
        // The dialog stays open while requests run and is kept in mCustomDialog, so onResume and
        // request() can dismiss it later.
        mCustomDialog.show();
    }

}
