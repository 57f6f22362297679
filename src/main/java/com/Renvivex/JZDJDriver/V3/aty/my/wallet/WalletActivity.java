/*
 * Shows the driver's wallet figures and drives the recharge and withdraw flows through ApiInfo
 * requests whose replies all arrive in OnComplete, which picks a handler by checking which request
 * name the what string contains. The wallet is reloaded on each resume, on showContent and on a
 * "record_success" event. A withdraw tap only sets isClickFalg and reloads the wallet; that reply
 * then opens the freeze notice or asks for the cash configuration, which leads to verification or
 * to the third-party pay check and on to the deposit screen. A recharge tap asks whether online
 * recharge is allowed and opens the recharge screen or a notice dialog.
 */
package com.Renvivex.JZDJDriver.V3.aty.my.wallet;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.aty.SignLaKaLaWebViewActivity;
import com.Renvivex.JZDJDriver.V3.base.BaseNoNetNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.common.DeviceUtils;
import com.Renvivex.JZDJDriver.V3.event.EventCommon;
import com.Renvivex.JZDJDriver.V3.json.JsonWallet;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletActivity extends BaseNoNetNoTitleActivity {

    @BindView(R.id.wallet_value)
    TextView walletValue;
    @BindView(R.id.wallet_close_value)
    TextView walletCloseValue;
    @BindView(R.id.freeze_value)
    TextView freeze_value;
    @BindView(R.id.wallet_cash_value)
    TextView wallet_cash_value;
    @BindView(R.id.insurance_value)
    TextView insurance_value;
    @BindView(R.id.activity_reward_value)
    TextView activity_reward_value;
    @BindView(R.id.topRea)
    RelativeLayout topRea;
    @BindView(R.id.wallet_withdraw_warning)
    TextView wallet_withdraw_warning;

    /**
     * Set by a withdraw tap and consumed by the next getDriverWallet reply, which continues the
     * withdraw flow only while it is true; after that reply it is false in every branch.
     */
    private boolean isClickFalg=false;
    /**
     * Last parsed wallet data, replaced by each getDriverWallet reply, possibly with null.
     */
    JsonWallet.DataBean dataBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // API 21 and up: let the window draw the status bar background and make it transparent, so
        // initData's top margin on topRea keeps the header below it.
        if (Build.VERSION.SDK_INT >= 21) {
            //5.0 全透明实现
            Window window = getWindow();
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.transparent));
        }
        // 初始化
        registEvent(this);
        // Created here because onResume, which always follows onCreate, sends a request through it
        // straight away.
        apiInfo = new ApiInfo(this, this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads the balances, so figures changed elsewhere appear.
        showProgressDialog("加载中...",true,WalletActivity.this);
        apiInfo.getDriverWallet();
    }

    @Override
    public void showContent() {
        super.showContent();
        // The base class behaviour runs first, then the wallet is fetched again.
        apiInfo.getDriverWallet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registEvent in onCreate so EventCommon posts stop reaching this activity.
        unRegistEvent(this);
    }

    @Subscribe
    public void request(EventCommon ev) {
        // Only the "record_success" type triggers a refresh; other events are ignored.
        if ("record_success".equals(ev.getType()))
            apiInfo.getDriverWallet();
    }

    @Override
    public void OnComplete(String what, String result) {
        super.OnComplete(what, result);
        //钱包信息
        if (what.contains("getDriverWallet")) {
            dataBean = gson.fromJson(result, JsonWallet.class).getData();
            // If data is null, nothing updates and isClickFalg is cleared, so a later refresh
            // does not continue the withdraw flow.
            if(dataBean!=null) {
                // Server strings go into the views as sent; the deposit and recharge routes later
                // read walletValue and insurance_value back from these views, so their text is
                // what gets passed on.
                walletValue.setText(dataBean.getUnbalance_frozen());
                walletCloseValue.setText(dataBean.getCashing());
                freeze_value.setText(dataBean.getBalance_frozen());
                wallet_cash_value.setText(dataBean.getBond());
                insurance_value.setText(dataBean.getInsurance());
                activity_reward_value.setText(dataBean.getConnect());
                // is_freeze "1" shows the warning, and with a withdraw pending the freeze screen
                // opens with remarks as its reason instead of continuing to cash.
                if ("1".equals(dataBean.getIs_freeze())){
                    wallet_withdraw_warning.setVisibility(View.VISIBLE);
                    if (isClickFalg) {
                        Intent intent = new Intent(WalletActivity.this, WalletFreezeActivity.class);
                        intent.putExtra("reason",dataBean.getRemarks());
                        startActivity(intent);
                        isClickFalg = false;
                    }
                }else {
                    if (isClickFalg) {
                        // Withdraw is allowed: fetch the cash configuration, whose reply chooses
                        // the next step.
                        apiInfo.getDriverCash();
                        showProgressDialog("加载中...", true, WalletActivity.this);
                        isClickFalg = false;
                    }
                    wallet_withdraw_warning.setVisibility(View.GONE);
                }
            } else {
                isClickFalg = false;
            }
        }

        //拉卡拉开户
        if (what.contains("isopenthirdpay")) {
            // The reply's fields are not read; once it parses as a JSON object the deposit screen
            // opens with isThirdOpen "0" and the two extras from initData, and a reply that is not
            // a JSON object only prints the stack trace.
            try {
                JSONObject jsonObject = new JSONObject(result);
                ARouter.getInstance().build("/deposit/DepositAty")
                        .withString("walletValue", walletValue.getText().toString().trim())
                        .withString("isThirdOpen", "0")
                        .withString("yellow", yellwo)
                        .withString("driver_insurance", driver_insurance)
                        .navigation();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        if (what.contains("checkSignLacara")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Two catch levels: the outer for a reply that is not JSON, this inner one for a
                // missing data.data or res_code; both end with no navigation and no dialog.
                try {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data").getJSONObject("data");
                    // res_code "000000" opens the deposit screen with isThirdOpen "1", "400002"
                    // offers signing, and any other code just shows fail_msg.
                    if ("000000".equals(jsonObject1.getString("res_code"))) {
                        ARouter.getInstance().build("/deposit/DepositAty")
                                .withString("walletValue", walletValue.getText().toString().trim())
                                .withString("yellow", yellwo)
                                .withString("driver_insurance", driver_insurance)
                                .withString("isThirdOpen", "1")
                                .navigation();
                    } else if ("400002".equals(jsonObject1.getString("res_code"))) {
                        // Non-cancelable dialog showing fail_msg with its cancel button hidden;
                        // the relabelled submit button opens the sign page at biz_content.sign_url
                        // and does not dismiss the dialog.
                        CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                            @Override
                            public void onBind(CustomDialog dialog, View view) {
                                TextView tv_content = view.findViewById(R.id.tv_content);
                                try {
                                    tv_content.setText(jsonObject1.getString("fail_msg"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                view.findViewById(R.id.cancel_tv).setVisibility(View.GONE);
                                ((TextView) view.findViewById(R.id.submit_tv)).setText("去签约");
                                view.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!RxTool.isFastClick()) {
                                            Intent intent = new Intent(WalletActivity.this, SignLaKaLaWebViewActivity.class);
                                            try {
                                                // If biz_content or sign_url is missing, the page
                                                // still opens, without a "url" extra.
                                                intent.putExtra("url", jsonObject1.getJSONObject("biz_content").getString("sign_url"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            WalletActivity.this.startActivity(intent);
                                        }
                                    }
                                });
                            }
                        }).setCancelable(false)
                                .setAlign(BaseDialog.ALIGN.DEFAULT)
                                .setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    } else {
                        CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                            @Override
                            public void onBind(CustomDialog dialog, View view) {
                                TextView tv_content = view.findViewById(R.id.tv_content);
                                try {
                                    tv_content.setText(jsonObject1.getString("fail_msg"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                view.findViewById(R.id.cancel_tv).setVisibility(View.GONE);
                                view.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The only way out, since cancel is hidden and the dialog
                                        // is not cancelable.
                                        dialog.doDismiss();
                                    }
                                });
                            }
                        }).setCancelable(false)
                                .setAlign(BaseDialog.ALIGN.DEFAULT)
                                .setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //判断是否线上充值
        if (what.contains("is_recharge")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // is_driver_recharge "1" opens the recharge screen with the balance and insurance
                // text as displayed; any other value shows the remarks dialog, whose sure button
                // dismisses it.
                if ("1".equals(jsonObject.getJSONObject("data").getString("is_driver_recharge"))) {
                    ARouter.getInstance().build("/recharge/RechargeAty")
                            .withString("my_recharge", walletValue.getText().toString().trim())
                            .withString("my_insurance", insurance_value.getText().toString().trim())
                            .navigation();
                } else {
                    CustomDialog.show(this, R.layout.dialog_wallet_recharge_remarks, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            v.findViewById(R.id.sure_btn).setOnClickListener(v1 -> dialog.doDismiss());
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (what.contains("checkSingByJinCheng")) {
            removeProgressDialog();
            try {
                JSONObject jsonObject = new JSONObject(result);
                // member_id "0" routes to the verify-data screen; any other id continues with
                // isopenthirdpay.
                if ("0".equals(jsonObject.getJSONObject("data").getString("member_id"))) {
                    ARouter.getInstance().build("/data/JinChengCompleteVerifyDataAty").navigation();
                } else {
                    apiInfo.isopenthirdpay();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        if (what.contains("getDriverCash")) {
            removeProgressDialog();
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Both keys must exist under data or nothing happens. Conf 0, 3 or 5 goes straight
                // to the pay check; 1, 2 or 4 also needs is_member other than "0", otherwise
                // verification opens with the conf passed on (conf "2" with is_member "0" opens it
                // with "2"); any other conf does nothing.
                String driver_cash_conf = jsonObject.getJSONObject("data").getString("driver_cash_conf");
                String is_member = jsonObject.getJSONObject("data").getString("is_member");
                if ("0".equals(driver_cash_conf)||"3".equals(driver_cash_conf)||"5".equals(driver_cash_conf) ){
                    apiInfo.isopenthirdpay();
                }else if("1".equals(driver_cash_conf)||"2".equals(driver_cash_conf)||"4".equals(driver_cash_conf)){
                    if (is_member.equals("0")){
                        ARouter.getInstance().build("/data/JinChengCompleteVerifyDataAty")
                                .withString("driver_cash_conf",driver_cash_conf)
                                .navigation();
                    }else {
                        apiInfo.isopenthirdpay();
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Read from the intent in initData and forwarded to the deposit screen; the intent key is
     * "yellwo" while the route key is "yellow".
     */
    private String yellwo;
    private String driver_insurance;
    @Override
    protected void initData() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor("#E7F0FF")
                .init();

        // Pushes topRea down by the status bar height so it sits below the transparent bar: a 63px
        // bar gives a 63px top margin, other margins unchanged. The cast requires
        // MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)topRea.getLayoutParams();
        layoutParams.setMargins(layoutParams.leftMargin, DeviceUtils.getStatusBarHeight(this), layoutParams.rightMargin, layoutParams.bottomMargin);
        topRea.setLayoutParams(layoutParams);

        yellwo = getIntent().getStringExtra("yellwo");
        driver_insurance = getIntent().getStringExtra("driver_insurance");
    }

    /**
     * Each branch ignores fast repeat taps via isFastClick; the view bound by the literal id
     * 2131230905 closes the screen.
     */
    @OnClick({R.id.wallet_question_tv,2131230905, R.id.wallet_recharge, R.id.wallet_withdraw,R.id.wallet_my_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131230905:
                if(!isFastClick()) {
                    finish();
                }
                break;
            case R.id.wallet_withdraw:
                if(!isFastClick()) {
                    // Only flags the withdraw; the decision is made in OnComplete once fresh
                    // wallet data arrives.
                    isClickFalg = true;
                    showProgressDialog("加载中...", true, WalletActivity.this);
                    apiInfo.getDriverWallet();

                }
                break;
            case R.id.wallet_recharge:
                if(!isFastClick()) {
                    showProgressDialog("加载中...", true, WalletActivity.this);
                    // The server decides first; OnComplete's is_recharge branch picks the screen.
                    apiInfo.isRecharge();
                }
                break;
            case R.id.wallet_question_tv:
                if(!isFastClick()) {
                    showQuestionDialog();
                }
                break;
            case R.id.wallet_my_order:
                if(!isFastClick()) {
                    ARouter.getInstance().build("/bill/billAty").navigation();
                }
                break;
        }
    }

    private void showQuestionDialog() {
        // The question layout is shown as it is; onBind wires nothing, so closing is left to the
        // dialog itself.
        CustomDialog.show(this, R.layout.dialog_question, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {

            }
        }).setAlign(BaseDialog.ALIGN.DEFAULT);


    }

}
