/*
 * Lets a driver withdraw wallet balance to a bank card or, when the server turns it on, to an
 * Alipay account. initData reads the balance, the warning threshold and the insurance flag from
 * the launching Intent, then asks the server whether Alipay withdrawal is on. Server replies
 * arrive in OnComplete, matched by method name, and update shared fields such as showAli,
 * driver_bank_card_code and the stored Alipay user id. Choosing a card goes through a bank-list
 * request and a card screen whose result comes back in onActivityResult. Submitting opens a bottom
 * dialog that keeps the chosen mode in deposit_mode until the dialog is dismissed.
 */
package com.Renvivex.JZDJDriver.V3.aty.my.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseNoNetNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.common.CodeCommon;
import com.Renvivex.JZDJDriver.V3.common.DeviceUtils;
import com.Renvivex.JZDJDriver.V3.event.EventCommon;
import com.Renvivex.JZDJDriver.V3.json.JsonBankList;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.OpenAuthTask;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.util.Base64;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletDepositActivity extends BaseNoNetNoTitleActivity {

    @BindView(R.id.my_deposit)
    TextView myDeposit;
    @BindView(R.id.my_deposit_edit)
    EditText myDepositEdit;
    @BindView(R.id.chose_bank)
    TextView choseBank;
    @BindView(R.id.alipay_tv)
    TextView alipay_tv;
    @BindView(R.id.alipay_ll)
    LinearLayout alipay_ll;
    @BindView(R.id.txt_remarks)
    TextView txt_remarks;
    @BindView(R.id.topRea)
    RelativeLayout topRea;
    @BindView(R.id.chose_bank_title)
    TextView chose_bank_title;


    String walletValue;//钱包余额
    String yellow;//黄色预警值
    String driver_insurance;//是否开启了司机保险
    /**
     * "1" selects the third-party withdrawal endpoints and record screen. initData overwrites this
     * default with the Intent extra, which may be null; null never equals "1", so the normal path
     * is used then.
     */
    String isThirdOpen = "0";
    /**
     * Set from the getConfAliFundPay reply and read each time the withdrawal dialog binds, to show
     * or hide the Alipay option.
     */
    private boolean showAli = false;
    /**
     * Card code sent with bank-card withdrawals. It is filled from a getDriverBankCard reply or
     * from the card screen result, and stays empty until one of them arrives.
     */
    private String driver_bank_card_code = "";
    /**
     * Mode picked in the dialog, either "ali" or "bank_card". It is unset before the first dialog
     * and cleared to empty on every dismiss, so each dialog starts with no choice.
     */
    private String deposit_mode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initData() {
        // apiInfo must exist before the getConfAliFundPay request below and before any click
        // handler sends a request.
        apiInfo = new ApiInfo(this, this);
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor("#E7F0FF").init();

        //设置头部填充状态栏高度
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topRea.getLayoutParams();
        // Pushes the header down by the status bar height so its content sits below the bar that
        // ImmersionBar colored.
        params.setMargins(params.leftMargin, DeviceUtils.getStatusBarHeight(this), params.rightMargin, params.bottomMargin);
        topRea.setLayoutParams(params);

        // Shows the bound or unbound label from local storage before any network reply arrives.
        isAliPayAuthorization();

        // Parsing runs inside try so that a non-numeric driver_insurance only gets logged. In that
        // case the balance text is already set, but the remark keeps its layout default because
        // neither branch below runs.
        try {
            isThirdOpen = getIntent().getStringExtra("isThirdOpen");
            walletValue = getIntent().getStringExtra("walletValue");
            yellow = getIntent().getStringExtra("yellow");
            driver_insurance = getIntent().getStringExtra("driver_insurance");
            myDeposit.setText(walletValue);
            // Example: driver_insurance "1" and yellow "50" show "余额低于50将会影响提现". A value of "0" or
            // an empty value hides the remark.
            if (!RxTool.isNullString(driver_insurance) && Double.parseDouble(driver_insurance) > 0) {//如果开启了司机保险
                txt_remarks.setText("余额低于" + yellow + "将会影响提现");
            } else {
                txt_remarks.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // OnComplete handles the reply by setting showAli and the visibility of the Alipay row.
        apiInfo.getConfAliFundPay();
    }


    /**
     * The label depends only on the locally stored ali_user_id, which OnComplete writes after a
     * successful userIdByAli reply.
     */
    private void isAliPayAuthorization() {
        if (RxTool.isNullString(RxSPTool.getString(WalletDepositActivity.this, "ali_user_id"))) {
            alipay_tv.setText("去绑定");
            alipay_tv.setTextColor(getResources().getColor(R.color.color_6060));
        } else {
            alipay_tv.setText("已绑定");
            alipay_tv.setTextColor(getResources().getColor(R.color.colorBase));
        }
    }

    /**
     * All listed ids share this handler. Every branch except rule is guarded by isFastClick so
     * that repeated taps are dropped.
     */
    @OnClick({R.id.close, R.id.chose_bank, R.id.chose_bank_title, R.id.alipay_tv, R.id.alipay_ll, R.id.rule, R.id.record, R.id.alipay_title, R.id.submit_btn, R.id.chose_bank_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close://关闭
                if (!isFastClick()) {
                    finish();
                }
                break;
            case R.id.chose_bank://选择银行卡
            case R.id.chose_bank_title://选择银行卡
            case R.id.chose_bank_ll://选择银行卡
                if (!isFastClick()) {
                    // The progress dialog opens here. The bankCardLists reply in OnComplete then
                    // routes to card binding or to card selection.
                    showProgressDialog("加载中...", true, this);
                    apiInfo.bankCardLists();
                }
                break;
            case R.id.alipay_title://支付宝授权
            case R.id.alipay_ll:
            case R.id.alipay_tv://支付宝授权
                if (!isFastClick()) {
                    openAuthScheme();
                }
                break;
            case R.id.record://记录
                if (!isFastClick()) {
                    // Third-party mode opens its own record screen, matching the separate submit
                    // endpoints.
                    if ("1".equals(isThirdOpen)) {
                        ARouter.getInstance().build("/deposit/ThirdDepositRecordAty").navigation();
                    } else {
                        ARouter.getInstance().build("/deposit/DepositRecordAty").navigation();
                    }
                }
                break;
            case R.id.rule://规则
                // The rule entry only shows a not-open toast and opens nothing.
                RxToast.error("当前功能暂未开放");
                break;
            case R.id.submit_btn://提现
                if (!isFastClick()) {
                    showDepositDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a bottom-aligned, non-cancelable dialog. Submitting without picking a radio button
     * reaches the 请选择提现方式 error, because deposit_mode is unset or was cleared on the last dismiss.
     */
    private void showDepositDialog() {
        CustomDialog.show(this, R.layout.dialog_deposit, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View view) {
                TextView submit_btn = view.findViewById(R.id.submit_btn);
                TextView close = view.findViewById(R.id.close);
                RadioGroup pay_group = view.findViewById(R.id.pay_group);
                RadioButton bank_card_deposit = view.findViewById(R.id.bank_card_deposit);
                RadioButton ali_deposit = view.findViewById(R.id.ali_deposit);

                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });

                // Visibility comes from showAli at bind time, so it reflects the getConfAliFundPay
                // reply only if that reply arrived before the dialog opened.
                if(showAli){
                    ali_deposit.setVisibility(View.VISIBLE);
                }else{
                    ali_deposit.setVisibility(View.GONE);
                }


                pay_group.setOnCheckedChangeListener((radioGroup, i) -> {
                    switch (i) {
                        case R.id.ali_deposit:
                            deposit_mode = "ali";
                            break;
                        case R.id.bank_card_deposit:
                            deposit_mode = "bank_card";
                            break;
                    }
                });
                submit_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The amount is read from the activity's edit field, not from any view
                        // inside this dialog.
                        if (!RxTool.isNullString(deposit_mode)) {
                            switch (deposit_mode) {
                                case "ali":
                                    if (!isFastClick()) {
                                        if (RxTool.isNullString(myDepositEdit.getText().toString().trim())) {
                                            RxToast.error("提现金额不能为空");
                                            return;
                                        }

                                        // Alipay withdrawal checks only for a non-empty amount. It
                                        // needs no card and shows no progress dialog.
                                        apiInfo.driverCash2AliSubmit(myDepositEdit.getText().toString().trim());
                                    }
                                    break;
                                case "bank_card":
                                    if (!isFastClick()) {
                                        if (RxTool.isNullString(myDepositEdit.getText().toString().trim())) {
                                            RxToast.error("提现金额不能为空");
                                            return;
                                        }
                                        // choseBank only gets text once a card is known, so empty
                                        // text means no card has been picked yet.
                                        if (RxTool.isNullString(choseBank.getText().toString().trim())) {
                                            RxToast.error("银行卡不能为空");
                                            return;
                                        }
                                        // When the insurance check returns true, this branch sends
                                        // nothing; the request is left to the confirm button of
                                        // the dialog built in isDriverInsuranceOpen.
                                        if (!isDriverInsuranceOpen()) {
                                            showProgressDialog("加载中...", true, WalletDepositActivity.this);
                                            if ("1".equals(isThirdOpen)) {
                                                apiInfo.addThirdDriverCashSubmit(
                                                        driver_bank_card_code,
                                                        myDepositEdit.getText().toString().trim());
                                            } else {
                                                apiInfo.addDriverCashSubmit(
                                                        driver_bank_card_code,
                                                        myDepositEdit.getText().toString().trim());
                                            }
                                        }
                                    }
                                    break;
                            }
                        } else {
                            RxToast.error("请选择提现方式");
                        }
                    }
                });
            }
        })
                .setAlign(BaseDialog.ALIGN.BOTTOM)
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
                .setCancelable(false)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Resets the mode so that the next dialog requires a fresh choice.
                        deposit_mode = "";
                    }
                })
                .show();
    }

    /**
     * Returns true when insurance is on and the withdrawal would leave the balance below the
     * yellow threshold. Every value must parse as a number and the balance must be above zero.
     * Example: walletValue 100, amount 60 and yellow 50 give 40 < 50, so true. An amount of 40
     * leaves 60, which is not below 50, so false and the caller submits directly.
     */
    private boolean isDriverInsuranceOpen() {
        //如果提现后余额低于黄色预警值
        if (isNumber(driver_insurance) //如果开启了司机保险
                && Double.parseDouble(driver_insurance) > 0
                && isNumber(walletValue)
                && Double.parseDouble(walletValue) > 0
                && isNumber(yellow)
                && isNumber(myDepositEdit.getText().toString().trim())
                &&
                (Double.parseDouble(walletValue) - Double.parseDouble(myDepositEdit.getText().toString().trim())
                        <
                        Double.parseDouble(yellow))) {

            // Cancel only dismisses this dialog. Confirm sends the same bank-card request as the
            // direct path.
            CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    TextView tv_content = v.findViewById(R.id.tv_content);
                    tv_content.setText("提现后，服务费不足，是否继续提现?");
                    v.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!isFastClick()) {
                                dialog.doDismiss();
                            }
                        }
                    });

                    v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {//确定
                        @Override
                        public void onClick(View view) {
                            // Picks the third-party or normal endpoint by isThirdOpen, the same
                            // way the submit path does.
                            showProgressDialog("加载中...", true, WalletDepositActivity.this);
                            if ("1".equals(isThirdOpen)) {
                                apiInfo.addThirdDriverCashSubmit(
                                        driver_bank_card_code,
                                        myDepositEdit.getText().toString().trim());
                            } else {
                                apiInfo.addDriverCashSubmit(
                                        driver_bank_card_code,
                                        myDepositEdit.getText().toString().trim());
                            }
                        }
                    });
                }
            })
                    .setCancelable(false)
                    .setAlign(BaseDialog.ALIGN.DEFAULT)
                    .setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            return true;
        }
        return false;
    }

    /**
     * Parses with Double.parseDouble. Null throws NullPointerException and other non-numeric text
     * throws NumberFormatException, and both map to false. Text such as "NaN" or "Infinity" parses
     * and counts as a number.
     */
    private boolean isNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    @Override
    public void OnComplete(String method, String json) {
        super.OnComplete(method, json);
        if (method.contains("bankCardLists")) {//银行卡列表
            // A missing or empty list sends the driver to bind a card. Otherwise the card list
            // opens for a result with CHIOSE_BANK, which onActivityResult handles.
            JsonBankList jsonBankList = gson.fromJson(json, JsonBankList.class);
            List<JsonBankList.DataBean> data = jsonBankList.getData();
            if (data == null || data.size() == 0) {//没有绑定过银行卡
                ARouter.getInstance().build("/bind_bank/BindBankAty").navigation();
            } else {
                ARouter.getInstance().build("/mybank/MyBankAty").navigation(WalletDepositActivity.this, CodeCommon.CHIOSE_BANK);
            }
        }

        if (method.contains("getDriverBankCard")) {//司机银行卡信息
            try {
                // getString throws JSONException for a missing key, which skips the rest of this
                // block. A missing bank_card_no therefore also leaves driver_bank_card_code
                // unchanged.
                JSONObject jsonObject = new JSONObject(json).getJSONObject("data");
                String bank_card_no = jsonObject.getString("bank_card_no");
                if (!RxTool.isNullString(bank_card_no)) {
                    choseBank.setText(RxTool.formatCard(bank_card_no));
                }
                if (!RxTool.isNullString(jsonObject.getString("driver_bank_card_code"))) {
                    driver_bank_card_code = jsonObject.getString("driver_bank_card_code");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // Each success branch posts record_success on EventBus for other listeners and closes this
        // screen.
        if (method.contains("agentPaymentLacara")) {
            RxToast.error("提现成功");
            EventBus.getDefault().post(new EventCommon("record_success"));
            finish();
        }

        if (method.contains("driverCash2AliSubmit") | method.contains("driverCashSubmit")) {//车主提现
            RxToast.error("提现成功,请等待审核");
            EventBus.getDefault().post(new EventCommon("record_success"));
            finish();
        }

        if (method.contains("getConfAliFundPay")) {//判断是否开启了支付宝提现
            try {
                // Only "1" shows the Alipay row and other values hide it. A missing data field
                // throws and leaves both the row and showAli as they were.
                String data = new JSONObject(json).getString("data");
                if ("1".equals(data)) {//开启支付宝授权，显示
                    alipay_ll.setVisibility(View.VISIBLE);
                    showAli = true;
                } else {
                    alipay_ll.setVisibility(View.GONE);
                    showAli = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (method.contains("userIdByAli")) {//用授权码给取user_id
            try {
                // Storing the id makes isAliPayAuthorization show the bound state on later visits.
                String ali_user_id = new JSONObject(json).getJSONObject("data").getString("ali_user_id");
                RxSPTool.putString(WalletDepositActivity.this, "ali_user_id", ali_user_id);
                alipay_tv.setText("已绑定");
                alipay_tv.setTextColor(getResources().getColor(R.color.colorBase));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent leaves the current card and code unchanged.
        if (data == null) {
            return;
        }
        if (requestCode == CodeCommon.CHIOSE_BANK) {//银行卡列表，绑定解绑需要刷新
            String bankNumber = data.getStringExtra("bankNumber");
            // The code is taken from the result even if it is null, replacing any earlier code.
            driver_bank_card_code = data.getStringExtra("driver_bank_card_code");
            choseBank.setText(RxTool.formatCard(bankNumber));
        }
    }

    /**
     * Starts Alipay's account-auth flow. state is the current Unix time in seconds, written as
     * decimal text and Base64-encoded.
     */
    public void openAuthScheme() {
        String app_id = "YOUR_ALIPAY_APP_ID";
        long currentTimeSec = System.currentTimeMillis() / 1000;
        String state = Base64.encodeBytes(String.valueOf(currentTimeSec).getBytes());

        Map<String, String> params = new HashMap<>();
        params.put("url", "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=" + app_id + "&scope=auth_user&state=" + state);

        // The callback holds the activity only weakly and skips the exchange if the activity has
        // been collected.
        final WeakReference<Context> activityRef = new WeakReference(WalletDepositActivity.this);
        new OpenAuthTask(WalletDepositActivity.this).execute(
                "__ssjzkjdriverv3__", OpenAuthTask.BizType.AccountAuth,
                params, new OpenAuthTask.Callback() {
                    @Override
                    public void onResult(int code, String msg, Bundle bundle) {
                        Context activityContext = activityRef.get();
                        // Only a successful result with a non-empty auth_code triggers the
                        // exchange. The userIdByAli reply is handled in OnComplete.
                        if (activityContext != null && code == OpenAuthTask.OK && bundle != null
                                && !RxTool.isNullString(bundle.getString("auth_code"))) {
                            // 用授权码换取支付宝 user_id
                            apiInfo.userIdByAli(bundle.getString("auth_code"));
                        }
                    }
                }, true);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_wallet_deposit;
    }

}
