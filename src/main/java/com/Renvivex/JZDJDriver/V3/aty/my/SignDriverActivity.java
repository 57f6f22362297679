/*
 * Lets a driver choose a signing plan (by day, by month or by order), pass a real-name and
 * e-contract check, and pay for the plan from wallet balance or through a third-party channel.
 * initData fires the first ApiInfo requests, and each reply comes back through OnComplete, which
 * branches on a substring of the request url and chains follow-up requests: the day list after the
 * signing type, or the real submission after the third-party check. The tab methods monthSign,
 * orderSign and initTypeOne set job_type and pay_type and switch the shared views. Those two
 * fields, together with signDay, pay_mode and the monthly code, become the submit parameters.
 * Results from the contract screens and from quick pay return through onActivityResult under the
 * request codes set here.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.SignAdapter;
import com.Renvivex.JZDJDriver.V3.adapter.SignNaturalMonthAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseActivity;
import com.Renvivex.JZDJDriver.V3.common.DeviceUtils;
import com.Renvivex.JZDJDriver.V3.event.EventCommon;
import com.Renvivex.JZDJDriver.V3.json.JsonDriverDay;
import com.Renvivex.JZDJDriver.V3.json.JsonDriverMonthList;
import com.Renvivex.JZDJDriver.V3.json.JsonDriverPoints;
import com.Renvivex.JZDJDriver.V3.json.JsonDriverType;
import com.Renvivex.JZDJDriver.V3.json.JsonSignList;
import com.Renvivex.JZDJDriver.V3.json.JsonWallet;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.Renvivex.JZDJDriver.V3.view.MyLinearLayoutManager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.unionpay.UPPayAssistEx;
import com.selnevo.alipay.alipay.AliPay;
import com.selnevo.alipay.alipay.AlipayInfoImpli;
import com.selnevo.easypay.EasyPay;
import com.selnevo.easypay.GetInstanceInfo;
import com.selnevo.easypay.callback.IPayCallback;
import com.selnevo.wechatpay.wxpay.WXPay;
import com.selnevo.wechatpay.wxpay.WXPayInfoImpli;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses members of the base class that are not declared here: apiInfo, gson, the title views, the
 * progress dialog helpers, isFastClick and the event registration pair.
 */
public class SignDriverActivity extends BaseActivity {

    @BindView(R.id.sign_view)
    RecyclerView signView;
    @BindView(R.id.sign_month_view)
    RecyclerView sign_month_view;
    @BindView(R.id.sign_expire_money)
    TextView sign_expire_money;
    @BindView(R.id.sign_expire_money_month)
    TextView sign_expire_money_month;
    @BindView(R.id.sign_expire_money_order)
    TextView sign_expire_money_order;

    @BindView(R.id.sign_day)
    TextView sign_day;
    @BindView(R.id.sign_estimate_insurance_money)
    TextView sign_estimate_insurance_money;
    @BindView(R.id.sign_expire_time)
    TextView signExpireTime;
    @BindView(R.id.sign_money)
    TextView signMoney;
    @BindView(R.id.day_charge)
    RadioButton day_charge;
    @BindView(R.id.month_charge)
    RadioButton month_charge;
    @BindView(R.id.order_charge)
    RadioButton order_charge;

    @BindView(R.id.day_ll)
    LinearLayout day_ll;
    @BindView(R.id.month_ll)
    LinearLayout month_ll;
    @BindView(R.id.order_ll)
    LinearLayout order_ll;
    /**
     * Underline views under the three tab buttons. After any tab method exactly one is VISIBLE and
     * the other two are INVISIBLE, so the row keeps its spacing.
     */
    @BindView(R.id.day_view)
    View day_view;
    @BindView(R.id.month_view)
    View month_view;
    @BindView(R.id.order_view)
    View order_view;

    /**
     * bottom_con wraps the day-price list and bottom_month_con wraps the monthly rule list. The
     * tab methods and the list replies show or hide them depending on the pay type and on whether
     * their list has entries.
     */
    @BindView(R.id.bottom_con)
    ConstraintLayout bottom_con;
    @BindView(R.id.sign_day_view)
    View sign_day_view;
    @BindView(R.id.bottom_month_con)
    ConstraintLayout bottom_month_con;
    @BindView(R.id.sign_expire_money_view)
    View sign_expire_money_view;

    /**
     * Full day list from the last getSignDay reply, including entries whose preferential price is
     * "0". The bottom-sheet picker reads this list, while mList holds only the priced entries
     * shown in signView.
     */
    private List<JsonDriverDay.DataBean> dayBeanList;
    private CustomDialog customDialog;
    private String payMode;

    /**
     * The three channel flags start false and are replaced by the is_weixnpay_alipay reply; until
     * it arrives, showPayDialog treats every third-party channel as off.
     */
    private boolean isWxPayFlag = false;//是否支持微信支付
    private boolean isAliPayFlag = false;//是否支持支付宝支付
    private boolean isQuickPayFlag = false;  // 是否支持银联快捷支付
    /**
     * Starts at 1 so that the guard in showPayDialog lets the dialog open before blanceSigningSub
     * answers. That reply replaces it with the server's is_true, and only the value 0 hides the
     * balance option.
     */
    private int isblanceFlag = 1;//是否为客户端支付


    private SignAdapter adapter;
    /**
     * Pending values under the picker wheel. They are refreshed on every scroll and copied into
     * signDay and the labels only when the picker is confirmed.
     */
    private String daySignTx;
    private String daySignInsuranceMoney;
    private String daySignExpireMoney;

    private String editInput;
    /**
     * Last open_third_pay value from the isopenthirdpay reply. The alipay_mode submit reply reads
     * it to choose between QR-code and app payment; that submission is started only from the
     * isopenthirdpay branch, which sets this field first.
     */
    private String open_third;
    /**
     * Plan type sent with every submission: monthSign sets "1", initTypeOne sets "2" and orderSign
     * sets "3". The default "2" matches the day tab.
     */
    private String job_type = "2";
    /**
     * Copied from the chosen plan's config by the tab methods. The values "3" and "2" decide
     * whether the day list or the monthly list is offered. The field stays null until a tab method
     * has run with mDataBean set.
     */
    private String pay_type;
    /**
     * False until a contractStatus reply says otherwise, so the confirm button runs the contract
     * flow before it can open the pay dialog.
     */
    private Boolean contract_status = false;
    /**
     * Entries with a non-"0" preferential price, rebuilt on each getSignDay reply. initTypeOne
     * reads its size to decide whether the list area shows.
     */
    private List<JsonDriverDay.DataBean> mList = new ArrayList<>();
    /**
     * Latest monthly rules. initTypeOne reads its size to decide whether the rule block shows on
     * the day tab.
     */
    private List<JsonDriverMonthList.DataBean.ResultBean> mMonthList = new ArrayList<>();
    /**
     * Index of the last tapped row in either list, or -1 for none. Both list click handlers write
     * it, and driverSigningPrice clears it.
     */
    private int checkPosition = -1;
    private SignNaturalMonthAdapter mMonthAdapter;
    /**
     * Signing config from the latest getSignType reply. While it is null, monthSign and
     * initTypeOne only request the month list, and orderSign does nothing.
     */
    private JsonDriverType.DataBean mDataBean;
    private static final String WX_PAY = "wexinpay_mode";
    private static final String ALI_PAY = "alipay_mode";
    private static final String QUICK_PAY = "china_quick_mode";
    /**
     * Channel picked in the pay dialog: "client", "ali", "wx" or "quick_pay". The dialog stays
     * open after submit, so this field still holds the choice when the isopenthirdpay reply
     * arrives. It is cleared to empty only when the dialog is dismissed.
     */
    private String pay_mode;
    /**
     * Day count sent as day_num. It is set by a list tap or by confirming the picker, and it is
     * sent only while the day tab is checked; the other tabs send an empty string.
     */
    private String signDay = "";
    /**
     * Code of the tapped monthly rule, empty for none. It is reset whenever a new month list
     * loads, so a code from an earlier list is not submitted.
     */
    private String driver_signing_month_preferential_code = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_sign_driver;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with unRegistEvent in onDestroy and lets request() receive EventCommon posts while
        // the screen exists.
        registEvent(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegistEvent(this);
    }

    @Subscribe
    public void request(EventCommon e) {
        // Closes this screen when another screen reports "record_success"; other event types are
        // ignored.
        if ("record_success".equals(e.getType())) {
            finish();
        }
    }

    @Override
    protected void initData() {
        aty_title.setText("签约司机");
        apiInfo = new ApiInfo(this, this);

        // Both lists get a layout manager with scrolling turned off, so neither list scrolls on
        // its own.
        MyLinearLayoutManager manage = new MyLinearLayoutManager(this);
        manage.setScrollEnabled(false);
        MyLinearLayoutManager manages = new MyLinearLayoutManager(this);
        manages.setScrollEnabled(false);

        signView.setLayoutManager(manage);
        sign_month_view.setLayoutManager(manages);
        adapter = new SignAdapter(this);
        mMonthAdapter = new SignNaturalMonthAdapter(this);
        signView.setAdapter(adapter);
        sign_month_view.setAdapter(mMonthAdapter);

        showProgressDialog("加载中...", true, this);
        // These five requests go out together. Their replies can arrive in any order, and each one
        // is handled by its own url branch in OnComplete.
        apiInfo.isWxAliPayOpen();//获取支持支付列表
        apiInfo.isBlanceSigningSub();//获取签约是否为客户端支付
        apiInfo.signDriverType();
        apiInfo.getDriverPoints();
        // 获取签约状态
        apiInfo.getContractStatus();

        aty_right_title.setText("电子合同");
        // Request code 2012 brings the contract log result back to onActivityResult, which
        // re-reads the contract status.
        aty_right_title.setOnClickListener(v ->
                ARouter.getInstance()
                        .build("/order/ContractLogAty")
                        .navigation(SignDriverActivity.this, 2012)
        );

        showProgressDialog(true, this);
        // Each tab button reconfigures the shared views through its own method. The month and day
        // handlers also reload the monthly rules for the new job_type.
        month_charge.setOnClickListener(v -> {
            monthSign();

        });
        day_charge.setOnClickListener(v -> {
            initTypeOne();

        });
        order_charge.setOnClickListener(v -> {
            orderSign();

        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the signing type on every resume. Its reply re-runs tab selection and requests
        // the day list again, so coming back from another screen refreshes the config, the prices
        // and the selected tab.
        apiInfo.signDriverType();//获取签约类型
    }

    /**
     * Switches to the monthly tab using job_type "1" and the full-time config's pay type, fee,
     * expiry and balance, and hides every day-tab and order-tab view. The monthly rule block shows
     * only when that pay type is "2". The month list request at the end is sent even when
     * mDataBean is null, using whatever job_type was last set.
     */
    private void monthSign() {
        if (mDataBean != null) {

            // The radio buttons are checked and unchecked by hand, one tab at a time.
            month_charge.setChecked(true);
            day_charge.setChecked(false);
            order_charge.setChecked(false);

            job_type = "1";
            pay_type = mDataBean.getFull_time_driver().getPay_type();
            signExpireTime.setText("签约到期时间：" + mDataBean.getDriver().getSigning_end_time_stamp());
            signMoney.setText("账户余额：" + RxTool.nullString(mDataBean.getDriver().getBalance()) + "元");
            sign_expire_money_month.setVisibility(View.VISIBLE);
            sign_expire_money_month.setText("平台管理服务费：" + mDataBean.getFull_time_driver().getPlatform_service_fee() + "元");

            day_view.setVisibility(View.INVISIBLE);
            month_view.setVisibility(View.VISIBLE);
            order_view.setVisibility(View.INVISIBLE);

            sign_expire_money.setVisibility(View.GONE);
            sign_expire_money_order.setVisibility(View.GONE);
            sign_day.setVisibility(View.GONE);
            sign_estimate_insurance_money.setVisibility(View.GONE);

            bottom_con.setVisibility(View.GONE);
            sign_day_view.setVisibility(View.GONE);
            sign_expire_money_view.setVisibility(View.GONE);

            if (pay_type.equals("2")) {
                bottom_month_con.setVisibility(View.VISIBLE);
            } else {
                bottom_month_con.setVisibility(View.GONE);
            }


        }
        Log.d("job_type", job_type);
        apiInfo.signDriverMonthList(job_type);//获取签约月度规则

    }

    /**
     * Switches to the per-order tab using job_type "3" and the by-order config's pay type and fee,
     * and hides both the day block and the month block. Unlike the other tabs, it requests no rule
     * list, and it does nothing while mDataBean is null.
     */
    private void orderSign() {
        if (mDataBean != null) {


            order_charge.setChecked(true);
            day_charge.setChecked(false);
            month_charge.setChecked(false);

            job_type = "3";
            day_view.setVisibility(View.INVISIBLE);
            month_view.setVisibility(View.INVISIBLE);
            order_view.setVisibility(View.VISIBLE);
            bottom_month_con.setVisibility(View.GONE);

            bottom_con.setVisibility(View.GONE);

            pay_type = mDataBean.getBy_order_driver().getPay_type();
            signExpireTime.setText("签约到期时间：" + mDataBean.getDriver().getSigning_end_time_stamp());
            signMoney.setText("账户余额：" + RxTool.nullString(mDataBean.getDriver().getBalance()) + "元");
            sign_expire_money_order.setVisibility(View.VISIBLE);
            sign_expire_money_order.setText("平台管理服务费：" + mDataBean.getBy_order_driver().getPlatform_service_fee() + "元");


            sign_expire_money.setVisibility(View.GONE);

            sign_day.setVisibility(View.GONE);
            sign_estimate_insurance_money.setVisibility(View.GONE);

            sign_day_view.setVisibility(View.GONE);
            sign_expire_money.setVisibility(View.GONE);
            sign_expire_money_month.setVisibility(View.GONE);
            sign_expire_money_view.setVisibility(View.GONE);


        }
    }

    /**
     * Switches to the day tab using job_type "2" and the part-time config. With pay type "3", the
     * day-count, fee and insurance rows show, and the list area shows only if mList has entries.
     * With "2", the monthly rule block shows only if mMonthList has entries. Any other value shows
     * just the fee.
     */
    private void initTypeOne() {
        if (mDataBean != null) {
            job_type = "2";
            pay_type = mDataBean.getPart_time_driver().getPay_type();

            day_charge.setChecked(true);
            if (mDataBean.getPart_time_driver().getPay_type().equals("3")) {
                sign_expire_money.setVisibility(View.VISIBLE);
                sign_day.setVisibility(View.VISIBLE);
                sign_estimate_insurance_money.setVisibility(View.VISIBLE);

                sign_day_view.setVisibility(View.VISIBLE);
                sign_expire_money_view.setVisibility(View.VISIBLE);

                bottom_month_con.setVisibility(View.GONE);
                // mList is filled by the getSignDay reply. On an early call it may still be empty,
                // and the list area stays hidden until that reply shows it.
                if (mList.size() == 0) {
                    bottom_con.setVisibility(View.GONE);
                } else {
                    bottom_con.setVisibility(View.VISIBLE);
                }

            } else if (mDataBean.getPart_time_driver().getPay_type().equals("2")) {
                sign_day.setVisibility(View.GONE);
                sign_day_view.setVisibility(View.GONE);
                sign_estimate_insurance_money.setVisibility(View.GONE);
                sign_expire_money_view.setVisibility(View.GONE);
                bottom_con.setVisibility(View.GONE);
                if (mMonthList.size() == 0) {
                    bottom_month_con.setVisibility(View.GONE);
                } else {
                    bottom_month_con.setVisibility(View.VISIBLE);
                }


                sign_expire_money.setVisibility(View.VISIBLE);
                sign_expire_money.setText("平台管理服务费：" + mDataBean.getPart_time_driver().getPlatform_service_fee() + "元");
            } else {
                sign_day.setVisibility(View.GONE);
                sign_day_view.setVisibility(View.GONE);
                sign_estimate_insurance_money.setVisibility(View.GONE);
                sign_expire_money_view.setVisibility(View.GONE);
                bottom_con.setVisibility(View.GONE);

                bottom_month_con.setVisibility(View.GONE);

                sign_expire_money.setVisibility(View.VISIBLE);
                sign_expire_money.setText("平台管理服务费：" + mDataBean.getPart_time_driver().getPlatform_service_fee() + "元");
            }
            signExpireTime.setText("签约到期时间：" + mDataBean.getDriver().getSigning_end_time_stamp());
            signMoney.setText("账户余额：" + RxTool.nullString(mDataBean.getDriver().getBalance()) + "元");
            month_view.setVisibility(View.INVISIBLE);
            order_view.setVisibility(View.INVISIBLE);
            day_view.setVisibility(View.VISIBLE);


            sign_expire_money_month.setVisibility(View.GONE);
            sign_expire_money_order.setVisibility(View.GONE);


        }

        // Runs even when mDataBean is null, so the monthly rules are requested for the current
        // job_type either way.
        apiInfo.signDriverMonthList(job_type);//获取签约月度规则

    }

    @Override
    public void showContent() {
        // After the base class shows the content, the signing type and the points are requested
        // again.
        super.showContent();

        apiInfo.signDriverType();
        apiInfo.getDriverPoints();


    }

    /**
     * Opens a bottom wheel picker listing every entry of dayBeanList, each labelled with its day
     * count plus "天". Binding resets the pending values to the first entry, so confirming without
     * scrolling picks entry 0. For days 1, 7 and 30 the wheel shows "1天", "7天" and "30天", and an
     * untouched confirm sets signDay to "1".
     */
    private void showUserDialog() {

        // With no day list there is nothing to pick, so an error toast replaces the wheel.
        if (dayBeanList == null || dayBeanList.size() == 0) {
            RxToast.error("获取签约天数失败");
            return;
        }

        // Any picker still held is dismissed first, so at most one picker is open from this
        // method.
        if (customDialog != null) {
            customDialog.doDismiss();
            customDialog = null;
        }

        customDialog = CustomDialog.build(this, R.layout.dialog_sign_picker, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {

                WheelView wheelView = v.findViewById(R.id.wheel_view);
                wheelView.setTextColorCenter(getResources().getColor(R.color.colorBase));
                TextView cancelBtn = v.findViewById(R.id.cancel_btn);
                TextView submitBtn = v.findViewById(R.id.submit_btn);
                wheelView.setCyclic(false);
                List<String> timeList = new ArrayList<>();
                for (int i = 0; i < dayBeanList.size(); i++) {
                    timeList.add(dayBeanList.get(i).getDay() + "天");
                }
                daySignTx = dayBeanList.get(0).getDay();
                daySignInsuranceMoney = dayBeanList.get(0).getDriver_insurance_fee();
                daySignExpireMoney = dayBeanList.get(0).getPlatform_service_fee();
                wheelView.setAdapter(new ArrayWheelAdapter<>(timeList));

                wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(int i) {

                        // The wheel index maps directly onto dayBeanList because the labels were
                        // built from it in the same order.
                        daySignTx = dayBeanList.get(i).getDay();
                        daySignInsuranceMoney = dayBeanList.get(i).getDriver_insurance_fee();
                        daySignExpireMoney = dayBeanList.get(i).getPlatform_service_fee();
                    }
                });


                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
                submitBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Labels and signDay change only here. Cancelling keeps the previous
                        // choice on screen even though the pending fields may have moved.
                        dialog.doDismiss();
                        signDay = daySignTx;
                        sign_day.setText("签约天数：" + daySignTx + "天");
                        sign_expire_money.setVisibility(View.VISIBLE);
                        sign_expire_money.setText("平台管理服务费：" + daySignExpireMoney + "元");

                        sign_estimate_insurance_money.setVisibility(View.VISIBLE);

                        sign_estimate_insurance_money.setText("预存保险费：" + daySignInsuranceMoney + "元");

                        sign_expire_money_view.setVisibility(View.VISIBLE);
                        sign_day_view.setVisibility(View.VISIBLE);
                    }
                });
            }
        }).setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dropping the reference on dismiss lets the next call build a fresh picker
                // instead of dismissing one that is already closed.
                customDialog = null;

            }
        });
        customDialog.setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        customDialog.setAlign(BaseDialog.ALIGN.BOTTOM);
        customDialog.show();
    }


    @OnClick({R.id.back, R.id.sign_day, R.id.sign_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (!isFastClick())
                    finish();
                break;
            case R.id.sign_day:
                if (!isFastClick())
                    showUserDialog();
                break;
            case R.id.sign_ok:
                if (!isFastClick())
                    if (contract_status) {
                        showPayDialog();
                    } else {
                        apiInfo.getContractStatus();
                    }
                break;
        }
    }

    @SuppressLint("NonConstantResourceId")
    private void showPayDialog() {
        // The dialog is refused only when the balance option is off (isblanceFlag is not 1) and no
        // third-party flag is on. With isblanceFlag 0 and all three flags false, the user sees the
        // toast and nothing opens.
        if (1 != isblanceFlag && !isAliPayFlag && !isWxPayFlag && !isQuickPayFlag) {
            RxToast.error("当前城市暂未开通支付");
            return;
        }
        CustomDialog.show(this, R.layout.dialog_sign, new CustomDialog.OnBindView() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView submitBtn = v.findViewById(R.id.submit_btn);
                TextView cancelBtn = v.findViewById(R.id.cancel_btn);

                RadioGroup pay_group = (RadioGroup) v.findViewById(R.id.pay_group);
                RadioButton client_pay = (RadioButton) v.findViewById(R.id.client_pay);
                RadioButton ali_pay = (RadioButton) v.findViewById(R.id.ali_pay);
                RadioButton wx_pay = (RadioButton) v.findViewById(R.id.wx_pay);
                RadioButton quick_pay = (RadioButton) v.findViewById(R.id.quick_pay);

                cancelBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });

                // Only 0 hides the balance option; any other value from blanceSigningSub leaves it
                // visible.
                if (isblanceFlag == 0) {
                    client_pay.setVisibility(View.GONE);
                } else {
                    client_pay.setVisibility(View.VISIBLE);
                }

                // Each branch shows exactly the enabled third-party buttons. The chain covers
                // seven of the eight flag combinations; when all three flags are false, no branch
                // runs and the buttons keep their layout visibility.
                if (isAliPayFlag && !isWxPayFlag && !isQuickPayFlag) {
                    ali_pay.setVisibility(View.VISIBLE);
                    wx_pay.setVisibility(View.GONE);
                    quick_pay.setVisibility(View.GONE);
                } else if (!isAliPayFlag && isWxPayFlag && !isQuickPayFlag) {
                    ali_pay.setVisibility(View.GONE);
                    wx_pay.setVisibility(View.VISIBLE);
                    quick_pay.setVisibility(View.GONE);
                } else if (isAliPayFlag && isWxPayFlag && !isQuickPayFlag) {
                    ali_pay.setVisibility(View.VISIBLE);
                    wx_pay.setVisibility(View.VISIBLE);
                    quick_pay.setVisibility(View.GONE);
                } else if (isQuickPayFlag && !isAliPayFlag && isWxPayFlag) {
                    ali_pay.setVisibility(View.GONE);
                    wx_pay.setVisibility(View.VISIBLE);
                    quick_pay.setVisibility(View.VISIBLE);
                } else if (isQuickPayFlag && isAliPayFlag && !isWxPayFlag) {
                    ali_pay.setVisibility(View.VISIBLE);
                    wx_pay.setVisibility(View.GONE);
                    quick_pay.setVisibility(View.VISIBLE);
                } else if (isQuickPayFlag && isAliPayFlag && isWxPayFlag) {
                    ali_pay.setVisibility(View.VISIBLE);
                    wx_pay.setVisibility(View.VISIBLE);
                    quick_pay.setVisibility(View.VISIBLE);
                } else if (isQuickPayFlag && !isAliPayFlag && !isWxPayFlag) {
                    ali_pay.setVisibility(View.GONE);
                    wx_pay.setVisibility(View.GONE);
                    quick_pay.setVisibility(View.VISIBLE);
                }

                // The checked button's id becomes pay_mode, which both the submit handler and the
                // isopenthirdpay reply read.
                pay_group.setOnCheckedChangeListener((radioGroup, i) -> {
                    switch (i) {
                        case R.id.client_pay:
                            pay_mode = "client";
                            break;
                        case R.id.ali_pay:
                            pay_mode = "ali";
                            break;
                        case R.id.wx_pay:
                            pay_mode = "wx";
                            break;
                        case R.id.quick_pay:
                            pay_mode = "quick_pay";
                            break;
                        default:
                            break;
                    }
                });


                submitBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // On the day tab with pay type "3", a day count must be chosen first. The
                        // check fails only when the day label's text is empty and the adapter's
                        // item position is -1.
                        if (day_charge.isChecked() && pay_type.equals("3") && RxTool.isNullString(sign_day.getText().toString().trim())
                                && adapter.getItemPosition() == -1) {
                            RxToast.error("请选择签约天数");
                            return;
                        }
                        if (!RxTool.isNullString(pay_mode)) {
                            Log.d("pay_mode123", pay_mode);
                            switch (pay_mode) {
                                // Balance payment submits at once with the wallet_mode channel.
                                // The wait dialog is skipped if the activity is already destroyed.
                                case "client":
                                    if (!DeviceUtils.isDestroy(SignDriverActivity.this)) {
                                        WaitDialog.show(SignDriverActivity.this, "加载中...").setCancelable(false);
                                    }
                                    if (day_charge.isChecked()) {
                                        apiInfo.signSubmit("wallet_mode", job_type, pay_type, signDay, driver_signing_month_preferential_code);
                                    } else {
                                        apiInfo.signSubmit("wallet_mode", job_type, pay_type, "", driver_signing_month_preferential_code);
                                    }

                                    break;
                                // Each third-party channel first asks whether third-party pay is
                                // open. The isopenthirdpay branch in OnComplete then submits
                                // according to pay_mode, so a choice cancelled before that reply
                                // arrives leads to no submission.
                                case "ali":
                                    //检测是否开通第三方支付
                                    apiInfo.isopenthirdpay();
                                    break;
                                case "wx":
                                    //检测是否开通第三方支付
                                    apiInfo.isopenthirdpay();
                                    break;
                                case "quick_pay":
                                    //检测是否开通第三方支付
                                    apiInfo.isopenthirdpay();
                                    break;

                                default:
                                    break;
                            }
                        } else {
                            RxToast.error("请选择支付方式");
                        }
                    }
                });
            }
        }).setAlign(BaseDialog.ALIGN.BOTTOM)
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .setCancelable(false)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Clearing pay_mode on dismiss makes a later isopenthirdpay reply submit
                        // nothing, and the next dialog starts with no channel chosen.
                        pay_mode = "";
                    }
                })
                .show();
    }


    @Override
    public void OnComplete(String url, String data) {
        super.OnComplete(url, data);

        {
            removeProgressDialog();
            // First step of the contract flow. A false contract_status leads to the real-name
            // check, and that reply opens one of two dialogs.
            if (url.contains("contractStatus")) {

                try {
                    JSONObject object = new JSONObject(data);
                    // getBoolean throws if the key is missing, which leaves contract_status
                    // unchanged.
                    contract_status = object.getJSONObject("data").getBoolean("contract_status");
                    if(!contract_status){
                        showProgressDialog("加载中...", true, this);
                        apiInfo.getContractAuthStatus();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // If auth_status is false, a real-name dialog appears whose confirm calls
            // postAuthLaunch. If it is true, a contract dialog appears whose confirm calls
            // contractLaunch. Both dialogs are not cancelable, so they close through their own
            // buttons.
            if (url.contains("authStatus")) {
                try {
                    JSONObject object1 = new JSONObject(data);
                    Boolean auth_status = object1.getJSONObject("data").getBoolean("auth_status");
                    if (!auth_status) {
                        CustomDialog.show(this, R.layout.dialog_contract_layout, new CustomDialog.OnBindView() {
                            @SuppressLint("NonConstantResourceId")
                            @Override
                            public void onBind(CustomDialog dialog, View v) {
                                v.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.doDismiss();
                                    }
                                });
                                v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showProgressDialog("加载中...", true, SignDriverActivity.this);
                                        apiInfo.postAuthLaunch();
                                        dialog.doDismiss();
                                    }
                                });
                            }
                        }).setCancelable(false)
                                .setAlign(BaseDialog.ALIGN.DEFAULT)
                                .setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    } else {
                        CustomDialog.show(this, R.layout.dialog_contractstatus_layout, new CustomDialog.OnBindView() {
                            @SuppressLint("NonConstantResourceId")
                            @Override
                            public void onBind(CustomDialog dialog, View v) {
                                v.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.doDismiss();
                                    }
                                });
                                v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showProgressDialog("加载中...", true, SignDriverActivity.this);
                                        apiInfo.contractLaunch();
                                        dialog.doDismiss();
                                    }
                                });
                            }
                        }).setCancelable(false)
                                .setAlign(BaseDialog.ALIGN.DEFAULT)
                                .setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // authLaunch returns the real-name page address, which opens in the web screen with
            // request code 2010; onActivityResult then re-reads the contract status.
            if (url.contains("authLaunch")) {
                try {
                    JSONObject object = new JSONObject(data);
                    String h5_url = object.getJSONObject("data").getString("h5_url");
                    ARouter.getInstance()
                            .build("/order/ContractWEBAty")
                            .withString("title", "实名认证")
                            .withString("url", "" + h5_url)
                            .navigation(this, 2010);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // contractLaunch returns the signing page address, which opens with request code 2011.
            // Its result opens the contract log with code 2012, and that result re-reads the
            // status again.
            if (url.contains("contractLaunch")) {
                try {
                    JSONObject object1 = new JSONObject(data);
                    String contract_url = object1.getJSONObject("data").getString("contract_url");
                    ARouter.getInstance()
                            .build("/order/ContractWEBAty")
                            .withString("title", "合同签署")
                            .withString("url", "" + contract_url)
                            .navigation(this, 2011);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Shows the monthly fee taken from data and forces the monthly tab's checked state and
            // views. job_type and pay_type are not changed here.
            if (url.contains("getsigningDriverMonthMoney")) {
                try {
                    month_charge.setChecked(true);
                    day_charge.setChecked(false);
                    JSONObject json = new JSONObject(data);
                    String monthMoney = json.getString("data");
                    sign_expire_money_month.setVisibility(View.VISIBLE);
                    sign_expire_money.setVisibility(View.GONE);
                    sign_expire_money_order.setVisibility(View.GONE);
                    sign_expire_money_month.setText("平台管理服务费：" + monthMoney + "元");

                    day_view.setVisibility(View.INVISIBLE);
                    month_view.setVisibility(View.VISIBLE);
                    order_view.setVisibility(View.INVISIBLE);
                    sign_day.setVisibility(View.GONE);
                    sign_estimate_insurance_money.setVisibility(View.GONE);
                    bottom_con.setVisibility(View.GONE);
                    sign_day_view.setVisibility(View.GONE);
                    sign_expire_money_view.setVisibility(View.GONE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // is_true replaces the default 1. It decides whether showPayDialog may open and
            // whether the balance option shows.
            if (url.contains("blanceSigningSub")) {
                try {
                    JSONObject json = new JSONObject(data);
                    JSONObject jsonObject = json.getJSONObject("data");
                    isblanceFlag = jsonObject.getInt("is_true");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // All three flags come from one reply, read in order alipay, wexinpay, quickpay. If a
            // key is missing, the exception skips the rest: flags read before it keep their new
            // values and later ones stay as they were.
            if (url.contains("is_weixnpay_alipay")) {

                try {
                    JSONObject json = new JSONObject(data);
                    isAliPayFlag = json.getJSONObject("data").getBoolean("alipay");
                    isWxPayFlag = json.getJSONObject("data").getBoolean("wexinpay");
                    isQuickPayFlag = json.getJSONObject("data").getBoolean("quickpay");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Chooses how a third-party payment starts. An empty open_third_pay stops here. For
            // "3" or "5", WeChat goes through thirdPayWX with the submit parameters, Alipay goes
            // through aliPayProgram and this screen closes, and quick pay submits with
            // china_quick_mode. For other values, WeChat and Alipay submit through signSubmit with
            // their channel name, and the submit reply then launches the app payment.
            if (url.contains("isopenthirdpay")) {
                try {
                    removeProgressDialog();
                    JSONObject json = new JSONObject(data);

                    if (RxTool.isNullString(json.getJSONObject("data").getString("open_third_pay"))) {
                        return;
                    }
                    open_third = json.getJSONObject("data").getString("open_third_pay");
                    if ("3".equals(json.getJSONObject("data").getString("open_third_pay")) || "5".equals(json.getJSONObject("data").getString("open_third_pay"))) {
                        if (!RxTool.isNullString(pay_mode)) {
                            if (pay_mode.equals("wx")) {
                                if (day_charge.isChecked()) {
                                    Map<String, String> maps = new HashMap<String, String>();
                                    maps.put("day_num", signDay);
                                    maps.put("pay_channel", WX_PAY);
                                    maps.put("job_type", job_type);
                                    maps.put("pay_type", pay_type);
                                    maps.put("driver_signing_month_preferential_code", driver_signing_month_preferential_code);
                                    thirdPayWX("https://driver.api.example/signing/driverNewSigningSubmit", maps);
                                } else {
                                    Map<String, String> maps = new HashMap<String, String>();
                                    maps.put("day_num", "");
                                    maps.put("pay_channel", WX_PAY);
                                    maps.put("job_type", job_type);
                                    maps.put("pay_type", pay_type);
                                    maps.put("driver_signing_month_preferential_code", driver_signing_month_preferential_code);
                                    thirdPayWX("https://driver.api.example/signing/driverNewSigningSubmit", maps);
                                }
                            } else if (pay_mode.equals("ali")) {
                                if ("5".equals(json.getJSONObject("data").getString("open_third_pay"))) {
                                    Map<String, String> maps = new HashMap<String, String>();
                                    // day_num is signDay on the day tab and empty on the other
                                    // tabs, as on every submit path.
                                    maps.put("day_num", day_charge.isChecked() ? signDay : "");
                                    maps.put("pay_channel", "applet_mode");
                                    maps.put("job_type", job_type);
                                    maps.put("pay_type", pay_type);
                                    maps.put("driver_signing_month_preferential_code", driver_signing_month_preferential_code);
                                    aliPayProgram("https://driver.api.example/signing/driverNewSigningSubmit", maps);
                                    // This screen closes right after handing off, without waiting
                                    // for a payment callback here.
                                    finish();

                                } else {
                                    if (day_charge.isChecked()) {
                                        Map<String, String> maps = new HashMap<String, String>();
                                        maps.put("day_num", signDay);
                                        maps.put("pay_channel", "applet_mode");
                                        maps.put("job_type", job_type);
                                        maps.put("pay_type", pay_type);
                                        maps.put("driver_signing_month_preferential_code", driver_signing_month_preferential_code);
                                        aliPayProgram("https://driver.api.example/signing/driverNewSigningSubmit", maps);
                                        finish();

                                    } else {
                                        Map<String, String> maps = new HashMap<String, String>();
                                        maps.put("day_num", "");
                                        maps.put("pay_channel", "applet_mode");
                                        maps.put("job_type", job_type);
                                        maps.put("pay_type", pay_type);
                                        maps.put("driver_signing_month_preferential_code", driver_signing_month_preferential_code);
                                        aliPayProgram("https://driver.api.example/signing/driverNewSigningSubmit", maps);
                                        finish();

                                    }
                                }
                            }
                            else if (pay_mode.equals("quick_pay")) {
                                if (!DeviceUtils.isDestroy(SignDriverActivity.this)) {
                                    WaitDialog.show(SignDriverActivity.this, "加载中...").setCancelable(false);
                                }
                                if (day_charge.isChecked()) {
                                    apiInfo.signSubmit("china_quick_mode", job_type, pay_type, signDay, driver_signing_month_preferential_code);
                                } else {
                                    apiInfo.signSubmit("china_quick_mode", job_type, pay_type, "", driver_signing_month_preferential_code);
                                }

                            }
                        }
                    } else {
                        // In this branch, the wx and ali choices submit through signSubmit, and
                        // the driverNewSigningSubmit reply decides which SDK to launch.
                        if (!RxTool.isNullString(pay_mode)) {
                            if (pay_mode.equals("wx")) {
                                showProgressDialog("加载中...", true, this);
                                if (day_charge.isChecked()) {
                                    apiInfo.signSubmit("wexinpay_mode", job_type, pay_type, signDay, driver_signing_month_preferential_code);
                                } else {
                                    apiInfo.signSubmit("wexinpay_mode", job_type, pay_type, "", driver_signing_month_preferential_code);
                                }
                            } else if (pay_mode.equals("ali")) {
                                showProgressDialog("加载中...", true, this);
                                if (day_charge.isChecked()) {
                                    apiInfo.signSubmit("alipay_mode", job_type, pay_type, signDay, driver_signing_month_preferential_code);
                                } else {
                                    apiInfo.signSubmit("alipay_mode", job_type, pay_type, "", driver_signing_month_preferential_code);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Submit reply. A msg equal to the success text completes signing directly. Otherwise
            // data.pay_mode names the channel: wallet_mode also counts as done at once, and the
            // other channels launch their SDK with the returned parameter.
            if (url.contains("driverNewSigningSubmit")) {

                try {
                    JSONObject json = new JSONObject(data);
                    String msg = json.getString("msg");
                    if (msg.equals("签约成功")) {
                        driverSignSuccess();
                    } else {
                        String contentData = json.getString("data");

                        JSONObject jsonObject1 = new JSONObject(contentData);
                        String payMode = jsonObject1.getString("pay_mode");

                        switch (payMode) {
                            case "wallet_mode":// 钱包支付
                                //这里直接设置为签约成功
                                driverSignSuccess();
                                break;
                            case "wexinpay_mode":// 微信支付
                                // The seven prepay fields of parameter are passed to wxpay
                                // unchanged; the key "package" is read into mPackage.
                                if (isSupportWx()) {
                                    JSONObject jsonObjectWx = jsonObject1.getJSONObject("parameter");
                                    String appid = jsonObjectWx.getString("appid");//应用ID
                                    String timestamp = jsonObjectWx.getString("timestamp");//时间戳
                                    String noncestr = jsonObjectWx.getString("noncestr");//随机字符串
                                    String mPackage = jsonObjectWx.getString("package");//订单详情
                                    String partnerid = jsonObjectWx.getString("partnerid");//商户号
                                    String prepayid = jsonObjectWx.getString("prepayid");//预付款ID
                                    String sign = jsonObjectWx.getString("paySign");//签名
                                    wxpay(appid, timestamp, noncestr, mPackage, partnerid, prepayid, sign);
                                } else {
                                    RxToast.error("未安装微信");
                                }
                                break;
                            case "alipay_mode"://支付宝支付
                                if (isSupportAliPay()) {
                                    // open_third was set by the isopenthirdpay reply that started
                                    // this submission. The value "5" pays from the qr_code in
                                    // parameter. Otherwise parameter is a string: if it contains
                                    // both braces, it is parsed and appPayRequest goes to aliPay;
                                    // if not, the raw string becomes the order info for alipay1.
                                    if(open_third.equals("5")){
                                        JSONObject jsonObject2 = jsonObject1.getJSONObject("parameter");
                                        String qr_code = jsonObject2.getString("qr_code");
                                        aliPay5(qr_code);
                                    }else{
                                        String aliStr = jsonObject1.getString("parameter");
                                        if (aliStr.contains("{") && aliStr.contains("}")) {
                                            JSONObject jsonObject2 = new JSONObject(aliStr);
                                            String alipayCode = jsonObject2.getString("appPayRequest");
                                            aliPay(alipayCode);
                                        } else {
                                            alipay1(aliStr);
                                        }
                                    }

                                } else {
                                    RxToast.error("未安装支付宝");
                                }
                                break;
                            case "china_quick_mode":// 银联快捷
                                // Reads the tn from parameter.appPayRequest and hands it to
                                // quickPay; the payment outcome comes back through
                                // onActivityResult.
                                String alipayCode = jsonObject1.getJSONObject("parameter").getJSONObject("appPayRequest").getString("tn");
                                quickPay(alipayCode);
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (url.contains("driverSigningPrice")) {
                // Shows the final preferential fee, the insurance amount when it is present, and
                // the typed day count when editInput is set. It then clears the list selection, so
                // no row appears chosen for the new price.
                try {
                    JSONObject jsonObject1 = new JSONObject(data);
                    String contentData = jsonObject1.getString("data");
                    JSONObject jsonObject = new JSONObject(contentData);
                    String final_preferential_price = jsonObject.getString("final_preferential_price");
                    if (jsonObject.has("insurance_money")) {
                        String insurance_money = jsonObject.getString("insurance_money");
                        sign_estimate_insurance_money.setText("预存保险费：" + insurance_money + "元");
                    }

                    if (!RxTool.isNullString(editInput)) {
                        sign_day.setText("签约天数：" + editInput + "天");
                    }

                    sign_expire_money.setText("平台管理服务费：" + final_preferential_price + "元");
                    adapter.setItemPosition(-1);
                    checkPosition = -1;
                    adapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (url.contains("signingPreferentialLists")) {
                JsonSignList jsonSignList = gson.fromJson(data, JsonSignList.class);
                JsonSignList.DataBean getData = jsonSignList.getData();
                if (getData == null) return;
                if (getData.getResult() == null) return;
            }
            // Refreshes only the balance label; if data is missing, the old text stays.
            if (url.contains("getDriverWallet")) {
                JsonWallet jsonWallet = gson.fromJson(data, JsonWallet.class);
                JsonWallet.DataBean getData = jsonWallet.getData();
                if (getData != null) {
                    signMoney.setText("账户余额：" + RxTool.nullString(getData.getBalance()) + "元");
                }
            } else if (url.contains("getDriverPoints")) {
                // Ends OnComplete when data or signing_end_time is missing. Otherwise it sets the
                // insurance hint with the per-order deduction and stores star_point in the shared
                // GetInstanceInfo instance.
                JsonDriverPoints jsonDriverPoints = gson.fromJson(data, JsonDriverPoints.class);
                JsonDriverPoints.DataBean getData = jsonDriverPoints.getData();
                if (getData == null) return;
                if (getData.getSigning_end_time() == null) return;
                sign_estimate_insurance_money.setHint("签约后存入司机余额，每单扣除" + getData.getDriver_insurance() + "元");
                GetInstanceInfo.getInstance().star_point = getData.getStar_point();
            }
            // Stores the config, requests the day list, then picks the starting tab from the three
            // is_show flags. With all three flags "1", the day tab starts and the buttons keep
            // their layout visibility. Every other combination hides the unused buttons and
            // columns and opens the first visible tab, in the order day, month, order. If no flag
            // is "1", no branch matches and the tab state is left as it was.
            if (url.contains("getSignType")) {

                try {
                    JsonDriverType driverTypeMonth = gson.fromJson(data, JsonDriverType.class);
                    JsonDriverType.DataBean mDataBean = driverTypeMonth.getData();
                    if (mDataBean == null) return;
                    this.mDataBean = mDataBean;

                    // signDriverDay is requested only after mDataBean is set. The getSignDay
                    // branch depends on this because it reads the part-time pay type.
                    apiInfo.signDriverDay();
                    if (mDataBean.getPart_time_driver().getIs_show().equals("1") && mDataBean.getFull_time_driver().getIs_show().equals("1") && mDataBean.getBy_order_driver().getIs_show().equals("1")) {
                        initTypeOne();
                    } else if (!mDataBean.getPart_time_driver().getIs_show().equals("1") && mDataBean.getFull_time_driver().getIs_show().equals("1") && mDataBean.getBy_order_driver().getIs_show().equals("1")) {
                        day_charge.setVisibility(View.GONE);
                        month_charge.setVisibility(View.VISIBLE);
                        order_charge.setVisibility(View.VISIBLE);
                        day_ll.setVisibility(View.GONE);
                        month_ll.setVisibility(View.VISIBLE);
                        order_ll.setVisibility(View.VISIBLE);
                        monthSign();
                    } else if (mDataBean.getPart_time_driver().getIs_show().equals("1") && !mDataBean.getFull_time_driver().getIs_show().equals("1") && mDataBean.getBy_order_driver().getIs_show().equals("1")) {
                        day_charge.setVisibility(View.VISIBLE);
                        month_charge.setVisibility(View.GONE);
                        order_charge.setVisibility(View.VISIBLE);
                        day_ll.setVisibility(View.VISIBLE);
                        month_ll.setVisibility(View.GONE);
                        order_ll.setVisibility(View.VISIBLE);
                        initTypeOne();
                    } else if (mDataBean.getPart_time_driver().getIs_show().equals("1") && mDataBean.getFull_time_driver().getIs_show().equals("1") && !mDataBean.getBy_order_driver().getIs_show().equals("1")) {
                        day_charge.setVisibility(View.VISIBLE);
                        month_charge.setVisibility(View.VISIBLE);
                        order_charge.setVisibility(View.GONE);
                        day_ll.setVisibility(View.VISIBLE);
                        month_ll.setVisibility(View.VISIBLE);
                        order_ll.setVisibility(View.GONE);
                        initTypeOne();
                    } else if (mDataBean.getPart_time_driver().getIs_show().equals("1") && !mDataBean.getFull_time_driver().getIs_show().equals("1") && !mDataBean.getBy_order_driver().getIs_show().equals("1")) {
                        day_charge.setVisibility(View.VISIBLE);
                        month_charge.setVisibility(View.GONE);
                        order_charge.setVisibility(View.GONE);
                        day_ll.setVisibility(View.VISIBLE);
                        month_ll.setVisibility(View.GONE);
                        order_ll.setVisibility(View.GONE);
                        initTypeOne();
                    } else if (!mDataBean.getPart_time_driver().getIs_show().equals("1") && mDataBean.getFull_time_driver().getIs_show().equals("1") && !mDataBean.getBy_order_driver().getIs_show().equals("1")) {
                        day_charge.setVisibility(View.GONE);
                        month_charge.setVisibility(View.VISIBLE);
                        order_charge.setVisibility(View.GONE);
                        day_ll.setVisibility(View.GONE);
                        month_ll.setVisibility(View.VISIBLE);
                        order_ll.setVisibility(View.GONE);
                        monthSign();
                    } else if (!mDataBean.getPart_time_driver().getIs_show().equals("1") && !mDataBean.getFull_time_driver().getIs_show().equals("1") && mDataBean.getBy_order_driver().getIs_show().equals("1")) {
                        day_charge.setVisibility(View.GONE);
                        month_charge.setVisibility(View.GONE);
                        order_charge.setVisibility(View.VISIBLE);
                        day_ll.setVisibility(View.GONE);
                        month_ll.setVisibility(View.GONE);
                        order_ll.setVisibility(View.VISIBLE);
                        orderSign();
                    }
                    // 签约类型：0 按日，1 包月，2 按单
                    String signing_type = mDataBean.getDriver().getSigning_type();
                    switch (signing_type) {
                        case "0":
                            if (day_charge.getVisibility() == View.VISIBLE) {
                                initTypeOne();
                                apiInfo.signDriverMonthList(job_type);//获取签约月度规则
                            }
                            break;
                        case "1":
                            if (month_charge.getVisibility() == View.VISIBLE) {
                                month_charge.setVisibility(View.VISIBLE);
                                month_ll.setVisibility(View.VISIBLE);
                                monthSign();
                                apiInfo.signDriverMonthList(job_type);//获取签约月度规则
                            }
                            break;
                        case "2":
                            if (order_charge.getVisibility() == View.VISIBLE) {
                                order_charge.setVisibility(View.VISIBLE);
                                order_ll.setVisibility(View.VISIBLE);
                                orderSign();
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Keeps the full list for the picker and copies into mList only the entries whose
            // preferential_price is not "0". For days 1, 7 and 30 priced "0", "5" and "20", the
            // list shows days 7 and 30 and its area becomes visible. If every price is "0", the
            // area is hidden.
            if (url.contains("getSignDay")) {

                try {
                    JsonDriverDay jsonDriverDay = gson.fromJson(data, JsonDriverDay.class);
                    List<JsonDriverDay.DataBean> getData = jsonDriverDay.getData();
                    if (getData == null) return;
                    dayBeanList = getData;
                    mList.clear();
                    for (int i = 0; i < dayBeanList.size(); i++) {
                        if (!dayBeanList.get(i).getPreferential_price().equals("0")) {
                            mList.add(getData.get(i));
                        }
                    }
                    if (mList.size() == 0) {
                        bottom_con.setVisibility(View.GONE);
                    } else {
                        bottom_con.setVisibility(View.VISIBLE);
                    }

                    // The list and its click handler are wired only when the part-time pay type is
                    // "3"; otherwise the adapter keeps its previous data.
                    if (mDataBean.getPart_time_driver().getPay_type().equals("3")) {
                        adapter.setNewData(mList);
                        adapter.setItemPosition(-1);
                        adapter.setMyItemClickListener(new SignAdapter.OnMyItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The tapped row becomes the chosen day: signDay, the day label,
                                // the fee and the insurance text all come from it, and the adapter
                                // redraws to mark it.
                                checkPosition = position;
                                adapter.setItemPosition(position);
                                signDay = adapter.getData().get(position).getDay();
                                sign_day.setText("签约天数：" + adapter.getData().get(position).getDay() + "天");
                                sign_expire_money.setVisibility(View.VISIBLE);
                                sign_expire_money.setText("平台管理服务费：" + adapter.getData().get(position).getPlatform_service_fee() + "元");
                                sign_expire_money_view.setVisibility(View.VISIBLE);
                                sign_estimate_insurance_money.setVisibility(View.VISIBLE);
                                sign_estimate_insurance_money.setText("预存保险费：" + adapter.getData().get(position).getDriver_insurance_fee() + "元");
                                sign_expire_money_view.setVisibility(View.VISIBLE);
                                sign_day_view.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Stores the rules. The rule block shows on the day tab when the part-time pay type is
            // "2" and on the month tab when the full-time pay type is "2". The adapter then loads
            // with no row selected and an empty preferential code.
            if (url.contains("signingMonthPreferentialLists")) {
                try {


                    JsonDriverMonthList jsonSignMonth = gson.fromJson(data, JsonDriverMonthList.class);
                    JsonDriverMonthList.DataBean getData = jsonSignMonth.getData();
                    List<JsonDriverMonthList.DataBean.ResultBean> mResultBean = getData.getResult();

                    // A null result list ends OnComplete and keeps the previous mMonthList.
                    if (mResultBean == null) return;
                    mMonthList = mResultBean;

                    if (day_charge.isChecked()) {

                        if (mDataBean.getPart_time_driver().getPay_type().equals("3")) {
                            bottom_month_con.setVisibility(View.GONE);
                        } else if (mDataBean.getPart_time_driver().getPay_type().equals("2")) {
                            bottom_month_con.setVisibility(View.VISIBLE);
                        }

                    } else if (month_charge.isChecked()) {
                        if (mDataBean.getFull_time_driver().getPay_type().equals("2")) {
                            bottom_month_con.setVisibility(View.VISIBLE);
                        } else {
                            bottom_month_con.setVisibility(View.GONE);
                        }

                    }

                    // The adapter is filled when either config uses pay type "2", so the day and
                    // month tabs share the same rows. When neither does, the block is hidden.
                    if (mDataBean.getPart_time_driver().getPay_type().equals("2") || mDataBean.getFull_time_driver().getPay_type().equals("2")) {
                        mMonthAdapter.setNewData(mResultBean);
                        mMonthAdapter.setItemPosition(-1);
                        driver_signing_month_preferential_code = "";
                        mMonthAdapter.setMyItemClickListener(new SignNaturalMonthAdapter.OnMyItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                checkPosition = position;
                                mMonthAdapter.setItemPosition(position);
                                // The tapped rule sets the code sent on submit and shows its
                                // amount as the fee on whichever of the day or month tab is
                                // checked.
                                driver_signing_month_preferential_code = mMonthAdapter.getData().get(position).getDriver_signing_month_preferential_code();
                                if (day_charge.isChecked()) {
                                    sign_expire_money.setVisibility(View.VISIBLE);
                                    sign_expire_money.setText("平台管理服务费：" + mMonthAdapter.getData().get(position).getAmount() + "元");
                                } else if (month_charge.isChecked()) {
                                    sign_expire_money_month.setVisibility(View.VISIBLE);
                                    sign_expire_money_month.setText("平台管理服务费：" + mMonthAdapter.getData().get(position).getAmount() + "元");
                                }

                                mMonthAdapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        bottom_month_con.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent == null) {
            return;
        }
        if (requestCode == 2010) {
            showProgressDialog("加载中...", true, this);
            apiInfo.getContractStatus();
        } else if (requestCode == 2011) {
            ARouter.getInstance().build("/order/ContractLogAty")
                    .navigation(SignDriverActivity.this, 2012);
        } else if (requestCode == 2012) {
            showProgressDialog("加载中...", true, this);
            apiInfo.getContractStatus();
        } else {
            Bundle bundle = intent.getExtras();
            String str = bundle.getString("pay_result");
            // Only success completes signing; any string other than these three is ignored.
            if (str.equalsIgnoreCase("success")) {
                driverSignSuccess();
            } else if (str.equalsIgnoreCase("fail")) {
                RxToast.error("充值失败");
            } else if (str.equalsIgnoreCase("cancel")) {
                RxToast.error("支付取消");
            }
        }
    }

    /**
     * 银联快捷支付
     *
     * @param orderInfo
     */
    private void quickPay(String orderInfo) {
        // An empty tn shows an error. Otherwise the UnionPay plugin starts only if
        // isSupportQuickPay reports it available, and its outcome returns through
        // onActivityResult.
        if (RxTool.isNullString(orderInfo)) {
            RxToast.error("获取支付信息错误");
            return;
        }
        if (isSupportQuickPay()) {
            UPPayAssistEx.startPay(this, null, null, orderInfo, "00");
        } else {
            RxToast.error("未安装云闪付");
        }
    }

    private void driverSignSuccess() {
        // Called from the success paths of the submit reply, the quick-pay result and the WeChat
        // and plain Alipay callbacks. It posts "driver_sign" for other screens, marks
        // signing_status "1" in the shared GetInstanceInfo, and closes this screen.
        EventBus.getDefault().post(new EventCommon("driver_sign"));
        RxToast.error("签约成功");
        GetInstanceInfo.getInstance().signing_status = "1";
        finish();
    }

    /**
     * 微信支付
     */
    private void wxpay(String appid, String timestamp, String noncestr, String mPackage, String partnerid, String prepayid, String sign) {
        // Copies the server's prepay fields into the request and starts WeChat Pay through
        // EasyPay. Success completes signing; failure and cancel only show a toast and leave the
        // screen open for another attempt.
        WXPay wxPay = WXPay.getInstance();
        WXPayInfoImpli wxPayEntity = new WXPayInfoImpli();  // 微信支付请求参数
        wxPayEntity.setTimestamp(timestamp);
        wxPayEntity.setSign(sign);
        wxPayEntity.setPrepayId(prepayid);
        wxPayEntity.setPartnerid(partnerid);
        wxPayEntity.setAppid(appid);
        wxPayEntity.setNonceStr(noncestr);
        wxPayEntity.setPackageValue(mPackage);

        EasyPay.pay(wxPay, this, wxPayEntity, new IPayCallback() {
            @Override
            public void success() {
                driverSignSuccess();
            }

            @Override
            public void failed(int code, String message) {
                RxToast.error("支付失败");
            }

            @Override
            public void cancel() {
                RxToast.error("支付取消");
            }
        });

    }

    /**
     * 支付宝支付1
     *
     * @param orderInfo
     */
    private void alipay1(String orderInfo) {
        // Starts a plain Alipay app payment from the order string the server returned. Its
        // callbacks end the same way as in wxpay.
        AliPay aliPay = new AliPay();
        AlipayInfoImpli aliPayInfoImpli = new AlipayInfoImpli();
        aliPayInfoImpli.setOrderInfo(orderInfo);  // 普通支付参数设置
        EasyPay.pay(aliPay, this, aliPayInfoImpli, new IPayCallback() {
            @Override
            public void success() {
                driverSignSuccess();
            }

            @Override
            public void failed(int code, String message) {
                RxToast.error("支付失败");
            }

            @Override
            public void cancel() {
                RxToast.error("支付取消");
            }
        });
    }

}
