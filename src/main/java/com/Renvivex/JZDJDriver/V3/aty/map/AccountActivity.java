/*
 * Runs the fare settlement step of a finished order: it shows the fee breakdown, lets the driver
 * adjust surcharge, advance and discount amounts, applies a scanned offline card, and submits the
 * chosen payment channel over the socket. onCreate fires several ApiInfo requests, and their
 * replies all arrive in OnComplete, which branches on a substring of the request URL. The confirm
 * button runs an optional safety-photo upload, then getEnableCard, then a channel dialog, then a
 * confirm dialog, and finally an orderChoosePay socket message. The server's reply comes back
 * through clientSuccess, which routes on the returned pay_mode and clears the shared order state
 * through removeInfo. The amount fields, all_amount, next_amount, offline_amount, card_code and
 * pay_mode are shared by every step and feed the outgoing payload.
 */
package com.Renvivex.JZDJDriver.V3.aty.map;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.admobiletop.adsuyi.ad.ADSuyiBannerAd;
import cn.admobiletop.adsuyi.ad.data.ADSuyiAdInfo;
import cn.admobiletop.adsuyi.ad.error.ADSuyiError;
import cn.admobiletop.adsuyi.ad.listener.ADSuyiBannerAdListener;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.AccountAdapter;
import com.Renvivex.JZDJDriver.V3.adapter.JsonChoosePayAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.aty.FinishQrcodeActivity;
import com.Renvivex.JZDJDriver.V3.aty.HFCodeActivity;
import com.Renvivex.JZDJDriver.V3.aty.ScanActivity;
import com.Renvivex.JZDJDriver.V3.base.ADSuyiDemoConstant;
import com.Renvivex.JZDJDriver.V3.base.BaseNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.common.DateUtils;
import com.Renvivex.JZDJDriver.V3.common.GlideEngine;
import com.Renvivex.JZDJDriver.V3.common.PlayerUtils;
import com.Renvivex.JZDJDriver.V3.common.QiniuUploadManager;
import com.Renvivex.JZDJDriver.V3.event.AccountInfo;
import com.Renvivex.JZDJDriver.V3.event.EventMessageDialog;
import com.Renvivex.JZDJDriver.V3.json.JsonHashImg;
import com.Renvivex.JZDJDriver.V3.json.JsonPayChannel;
import com.Renvivex.JZDJDriver.V3.json.JsonTokenDetails;
import com.Renvivex.JZDJDriver.V3.overlay.AMapUtil;
import com.Renvivex.JZDJDriver.V3.rxtool.RxActivityTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.Renvivex.JZDJDriver.V3.socket.SocketIntence;
import com.Renvivex.JZDJDriver.V3.view.SplitEditText;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.selnevo.easypay.GetInstanceInfo;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TextWatcher so a single listener recomputes the total for all three amount fields,
 * and the banner listener so the banner view created in getBanner reports back to this activity.
 */
public class AccountActivity extends BaseNoTitleActivity implements TextWatcher, UnifiedBannerADListener {
    @BindView(R.id.account_view)
    RecyclerView accountView;
    /**
     * Adapter for the fee breakdown list; filled once in initData from infoLabels and infoValues.
     */
    private AccountAdapter accountAdapter;
    @BindView(R.id.account_btn)
    Button account_btn;
    /**
     * Socket message kept from an "online" reply so the later isopenthirdpay response can show it
     * in the main screen's dialog.
     */
    private String message = "";
    /**
     * Verification code typed into the wallet dialog and sent as wallet_msg; every non-wallet
     * submission resets it to "" before sending.
     */
    private String recyclingCode = "";
    /**
     * Filled in initData in the same order as infoLabels; the row loop indexes both arrays up to
     * infoLabels.length, so the two must keep the same length (19) and order.
     */
    private String[] infoValues;
    /**
     * Row titles for the breakdown list, paired by position with infoValues; the first ten are
     * money amounts, the next seven are distances and durations, and the last two are money again.
     */
    private String[] infoLabels = {"距离费用", "等待费用", "代叫费",
            "渠道优惠金额", "乘客加价", "等待减免",
            "返程费", "恶劣天气费用", "超远距离附加费用",
            "平台补助乘客金额", "行程全部距离", "行程圈内距离",
            "行程圈外距离", "圈内超时后行驶距离", "行程全部耗时",
            "行程圈内耗时", "行程等待耗时", "司机超时减免金额", "司机加速包金额"};
    @BindView(R.id.order_code_value)
    TextView order_code_value;
    @BindView(R.id.order_amount_value)
    TextView order_amount_value;
    @BindView(R.id.start_amount_value)
    TextView startAmountValue;
    @BindView(R.id.time_amount_value)
    TextView timeAmountValue;
    /**
     * Fetched in onCreate and used only by the order-number copy button.
     */
    private ClipboardManager mClipboardManager;
    /**
     * Channel adapter shared by both variants of the channel dialog; its items come from
     * selectDataBeanList through setNewData.
     */
    private JsonChoosePayAdapter mJsonChoosePayAdapter;
    /**
     * Path of the compressed photo, set by uploadQiniu before the token request; the getToken
     * branch of OnComplete reads it to start the upload.
     */
    private String currentPath = "";
    /**
     * Used only by loadBannerAd; the banner loaded in onCreate is the UnifiedBannerView in bv.
     */
    private ADSuyiBannerAd suyiBannerAd;
    /**
     * bv is the current banner view and posId the position it was built for; getBanner reuses bv
     * while the position id is unchanged.
     */
    UnifiedBannerView bv;
    String posId;
    @BindView(R.id.bannerContainer)
    FrameLayout bannerContainer;
    @BindView(R.id.close)
    TextView close;
    @BindView(R.id.open)
    TextView open;
    @BindView(R.id.offline_card_title)
    TextView offline_card_title;
    @BindView(R.id.offline_card_value)
    TextView offline_card_value;
    @BindView(R.id.center_layout)
    ConstraintLayout center_layout;
    /**
     * The three icon arrays each hold five drawables, so they can be indexed in parallel.
     */
    private int[] checkIconArray = {R.mipmap.ic_coin_check, R.mipmap.ic_wallet_check, R.mipmap.ic_offline_check, R.mipmap.ic_online_check, R.mipmap.ic_company_check};
    private int[] uncheckIconArray = {R.mipmap.ic_coin_uncheck, R.mipmap.ic_wallet_uncheck, R.mipmap.ic_offline_uncheck, R.mipmap.ic_online_uncheck, R.mipmap.ic_company_unchek};
    private int[] unabledIconArray = {R.mipmap.ic_coin_unabeled, R.mipmap.ic_wallet_unabled, R.mipmap.ic_offline_unabeld, R.mipmap.ic_online_check, R.mipmap.ic_compney_unabled};
    private String[] valueArray = {"线上支付", "线下支付", "余额支付", "集团支付", "九州币支付"};

    /**
     * Channel choices rebuilt on every checkPayChannel reply; onSelect keeps at most one item
     * checked, and the card-only dialog walks this list by size.
     */
    List<JsonPayChannel.SelectDataBean> selectDataBeanList = new ArrayList<>();
    private int selectedIndex = -1;//选择下标默认没有
    @BindView(R.id.payment_layout)
    ConstraintLayout payment_layout;
    @BindView(R.id.payment_edit)
    EditText paymentEdit;
    @BindView(R.id.addition_edit)
    EditText additionEdit;
    @BindView(R.id.addition_layout)
    ConstraintLayout addition_layout;
    @BindView(R.id.preferential_amount_edit)
    EditText preferential_amount_edit;
    @BindView(R.id.tv_scan)
    TextView tv_scan;
    @BindView(R.id.remarks)
    EditText remarks;
    @BindView(R.id.phone_remarks)
    TextView phone_remarks;
    /**
     * Customer remark from the intent; when it parses as a phone number, tapping the remark dials
     * it.
     */
    private String order_remarks;
    /**
     * Amount of the scanned offline card, kept as text; it stays "0.00" until getOfflineCardInfo
     * returns and is subtracted from every total.
     */
    private String offline_amount = "0.00";
    /**
     * Code of the scanned card; it is passed to checkPayChannel and sent as card_code in the
     * payment payload, and stays "" when no card was scanned.
     */
    private String card_code = "";
    @BindView(R.id.dialog_single_pay)
    LinearLayout dialog_single_pay;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_third_part)
    TextView tv_third_part;
    @BindView(R.id.tv_pay_mode)
    TextView tv_pay_mode;
    /**
     * Submit button of the single-channel panel; its click handler is set in showSinglePayDialog.
     */
    @BindView(2131231114)
    TextView btn_submit;
    //支付方式
    private String pay_mode;
    /**
     * Set from the cityConfig flag open_first_photo; when true, the confirm button may require a
     * safety photo first.
     */
    private Boolean isTakePhoto = false;
    /**
     * Sent with getCoupon; it stays "" unless the intent carries a non-empty value.
     */
    private String order_mode_code = "";
    /**
     * These three values are re-read from the edit fields by checkTotalMoney, checkMonry and the
     * channel dialog, and they are sent as they stand in the payload.
     */
    private double preferential_amount;
    private double additional_services_amount;//附加服务费
    private double advance_payment_amount;//预会金额
    /**
     * Base fare text from the "finish_amount" extra; it is parsed both as BigDecimal and as
     * double, so it must be a plain decimal number.
     */
    private String all_amount;
    /**
     * pay_mode echoed back in the orderChoosePay reply; clientSuccess routes on it.
     */
    private String order_pay_mode = "";
    /**
     * When equal to "faceline", the amount fields are locked and totals use all_amount without any
     * adjustment.
     */
    private String order_details;
    private String order_source;
    private String billno;
    /**
     * True while the error dialog from clientSuccess is showing, so repeated error replies do not
     * stack more dialogs; the dialog's button resets it.
     */
    private boolean isdialogShow = false;
    /**
     * Each of these three flags is written from a server reply: checkCompanySubmit,
     * checkCoinSubmit and checkThirdPay.
     */
    private boolean isCompanyPay = false;
    private boolean isJZBiPay = false;
    private boolean isThirdPay = false;
    /**
     * Set when the channel list contains "group"; the flow then shows the group-pay notice before
     * the channel dialog.
     */
    private boolean isUseGroupPay = false;
    /**
     * Amount still due after the card and any edits; the faceline confirm text and HFCodeActivity
     * both use it.
     */
    private String next_amount;

    /**
     * Paired with onStop, so the keep-screen-on flag applies only while the activity is visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 添加不锁屏代码
        AccountActivity.this.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //清除不锁屏代码
        AccountActivity.this.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Reads the fare parts from the intent, fills the fields and the breakdown list, and wires the
     * channel adapter. The distance and duration extras are parsed as numbers, so a missing or
     * non-numeric extra throws here.
     */
    @Override
    protected void initData() {
        String starting_amount = getIntent().getStringExtra("starting_amount");
        String duration_amount = getIntent().getStringExtra("duration_amount");
        String order_equity = getIntent().getStringExtra("order_equity");
        String distance_amount = getIntent().getStringExtra("distance_amount");
        String wait_amount = getIntent().getStringExtra("wait_amount");
        String far_area_amount = getIntent().getStringExtra("far_area_amount");
        String consumer_bear = getIntent().getStringExtra("consumer_bear");
        String consumer_offer = getIntent().getStringExtra("consumer_offer");
        String finish_amount = getIntent().getStringExtra("amount");
        String delay_fee = getIntent().getStringExtra("delay_fee");
        String delay_reduction_fee = getIntent().getStringExtra("delay_reduction_fee");
        // Distances are parsed as doubles and turned into display text by AMapUtil before they go
        // into the list.
        String on_way_distance = AMapUtil.getFriendlyLength(Double.parseDouble(getIntent().getStringExtra("on_way_distance")));
        String free_area_distance = AMapUtil.getFriendlyLength(Double.parseDouble(getIntent().getStringExtra("free_area_distance")));
        String un_free_area_distance = AMapUtil.getFriendlyLength(Double.parseDouble(getIntent().getStringExtra("un_free_area_distance")));
        String out_time_free_area_distance = AMapUtil.getFriendlyLength(Double.parseDouble(getIntent().getStringExtra("out_time_free_area_distance")));
        // Durations must be integer strings, because Integer.parseInt rejects text such as "12.5".
        String on_way_duration = AMapUtil.getMiniateTime(Integer.parseInt(getIntent().getStringExtra("on_way_duration")));
        String free_area_duration = AMapUtil.getMiniateTime(Integer.parseInt(getIntent().getStringExtra("free_area_duration")));
        String wait_duration = AMapUtil.getMiniateTime(Integer.parseInt(getIntent().getStringExtra("wait_duration")));
        String dynamic_markup_amount = getIntent().getStringExtra("dynamic_markup_amount");
        String return_trip_fee = getIntent().getStringExtra("return_trip_fee");
        String sleet_fee = getIntent().getStringExtra("sleet_fee");
        String reduction_fee = getIntent().getStringExtra("reduction_fee");
        String preferential_amount = getIntent().getStringExtra("preferential_amount");
        String advance_payment_amount = getIntent().getStringExtra("advance_payment_amount");
        String additional_services_amount = getIntent().getStringExtra("additional_services_amount");
        order_details = getIntent().getStringExtra("order_details");
        // The advance and additional extras are parsed only when the preferential extra is
        // present, so they must then be numeric too. Only values above zero are prefilled, which
        // leaves an empty field to mean zero.
        if (!TextUtils.isEmpty(preferential_amount)) {
            if (Double.parseDouble(preferential_amount) > 0) {
                preferential_amount_edit.setText(preferential_amount);
            }
            if (Double.parseDouble(advance_payment_amount) > 0) {
                paymentEdit.setText(advance_payment_amount);
            }

            if (Double.parseDouble(additional_services_amount) > 0) {
                additionEdit.setText(additional_services_amount);
            }
        }
        // Locked orders keep the amounts as the intent gave them, so every field the driver could
        // change is disabled.
        if (!TextUtils.isEmpty(order_details) && "faceline".equals(order_details)) {
            additionEdit.setEnabled(false);
            paymentEdit.setEnabled(false);
            preferential_amount_edit.setEnabled(false);
            remarks.setEnabled(false);
        }

        if (!RxTool.isNullString(getIntent().getStringExtra("order_mode_code"))) {
            order_mode_code = getIntent().getStringExtra("order_mode_code");
        }
        // all_amount comes from the "finish_amount" extra, and next_amount starts equal to it
        // until a card or an edit changes the total.
        all_amount = getIntent().getStringExtra("finish_amount");
        next_amount = all_amount;
        Log.e("all_amount", all_amount);
        order_remarks = getIntent().getStringExtra("remarks");
        order_source = getIntent().getStringExtra("order_source");
        billno = getIntent().getStringExtra("billno");
        offline_card_value.setText(offline_amount);
        // order_remarks is dereferenced directly, so the "remarks" extra must be present. The
        // placeholder "暂无备注" is drawn in black, and any real remark in red.
        if (order_remarks.equals("暂无备注")) {
            phone_remarks.setText(HtmlCompat.fromHtml("<font color =\"#000000\" >" + order_remarks + "</font>", HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            phone_remarks.setText(HtmlCompat.fromHtml("<font color =\"#ff0000\" >" + order_remarks + "</font>", HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
        account_btn.setText("¥ " + all_amount + " 确认费用");
        startAmountValue.setText("¥ " + starting_amount);
        timeAmountValue.setText("¥ " + duration_amount);
        order_amount_value.setText("¥ " + all_amount);
        order_code_value.setText(billno);
        // Listeners are added after the prefill above, so the prefilled values do not trigger
        // checkTotalMoney; the button shows all_amount until a field is edited or a card is
        // scanned.
        additionEdit.addTextChangedListener(this);
        preferential_amount_edit.addTextChangedListener(this);
        paymentEdit.addTextChangedListener(this);
        // Money entries get a "¥ " prefix, while distance and duration entries are already
        // formatted text; positions must match infoLabels.
        infoValues = new String[]{"¥ " + distance_amount,
                "¥ " + wait_amount,
                "¥ " + consumer_bear,
                "¥ " + consumer_offer,
                "¥ " + dynamic_markup_amount,
                "¥ " + reduction_fee,
                "¥ " + return_trip_fee,
                "¥ " + sleet_fee,
                "¥ " + far_area_amount,
                "¥ " + order_equity,
                on_way_distance, free_area_distance,
                un_free_area_distance, out_time_free_area_distance, on_way_duration, free_area_duration
                , wait_duration, "¥ " + delay_reduction_fee, "¥ " + delay_fee
        };
        List<AccountInfo> list = new ArrayList<>();
        for (int i = 0; i < infoLabels.length; i++) {
            list.add(new AccountInfo(infoLabels[i], infoValues[i]));
        }

        accountAdapter = new AccountAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        accountAdapter.addData(list);
        accountView.setLayoutManager(layoutManager);
        accountView.setAdapter(accountAdapter);
        mJsonChoosePayAdapter = new JsonChoosePayAdapter(this);
        // Single-choice selection: every item is unchecked, then the tapped position is checked
        // and its pay type becomes pay_mode, which is what the payload later sends.
        mJsonChoosePayAdapter.setChoosePayListener(new JsonChoosePayAdapter.ChoosePayListener() {
            @Override
            public void onSelect(JsonPayChannel.SelectDataBean selectDataBean, int position) {
                for (JsonPayChannel.SelectDataBean selectData : selectDataBeanList) {
                    selectData.setCheck(false);
                }
                selectDataBeanList.get(position).setCheck(true);
                selectedIndex = position;
                pay_mode = selectDataBean.getPay_type();
                mJsonChoosePayAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Routes all bound clicks. The confirm button leads into the payment flow, and the other
     * buttons handle navigation, toggling the breakdown list, copying, dialing and card scanning.
     */
    @OnClick({R.id.account_btn, R.id.close, R.id.open, R.id.phone_remarks, R.id.account_finish, R.id.order_code_copy_tv, R.id.tv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_btn:
                // isFastClick debounces repeated taps so the payment flow is not started twice.
                if (!isFastClick()) {
                    if (isTakePhoto) {
                        // The first confirmation of the day always asks for a photo. Otherwise ran
                        // falls in 1..10 and the photo is asked only for 5 or 10, a 2-in-10
                        // chance; for example, Math.random() of 0.43 gives 5.3, then 5, and the
                        // dialog shows.
                        if (DateUtils.isTodayFirstTakePhoto(this)) {
                            showTakePhotoDialog();
                        } else {
                            int ran = (int) (Math.random() * 10 + 1);
                            if (ran % 5 == 0) {
                                showTakePhotoDialog();
                            } else {
                                checkEnableCard();
                            }
                        }
                    } else {
                        // Without the photo requirement, the flow goes straight to the card check,
                        // whose reply opens the channel dialog.
                        checkEnableCard();
                    }
                }
                break;
            case R.id.account_finish:
                // Leaving by the finish button marks the main screen as active before routing to
                // it, the same as the back key in onKeyDown.
                GetInstanceInfo.getInstance().isMainActivity = true;
                ARouter.getInstance().build("/app/MainAty").navigation();
                finish();
                break;
            case R.id.close:
                close.setVisibility(View.GONE);
                accountView.setVisibility(View.GONE);
                open.setVisibility(View.VISIBLE);
                break;
            case R.id.open:
                open.setVisibility(View.GONE);
                accountView.setVisibility(View.VISIBLE);
                close.setVisibility(View.VISIBLE);
                break;
            case R.id.order_code_copy_tv:
                if (!isFastClick()) {
                    // Copies the order number under the clip label "billno" and confirms with a
                    // toast.
                    ClipData mClipData = ClipData.newPlainText("billno", billno);
                    mClipboardManager.setPrimaryClip(mClipData);
                    RxToast.info("复制成功");
                }
                break;
            case R.id.phone_remarks:
                if (!RxTool.isFastClick()) {
                    // Only a remark that RxTool accepts as a phone number is dialed; other remarks
                    // ignore the tap.
                    if (RxTool.isPhoneNumber(order_remarks)) {
                        RxTool.dial(AccountActivity.this, order_remarks);
                    }
                }
                break;
            case R.id.tv_scan:
                if (!isFastClick()) {
                    // The scanner opens only after the camera permission is fully granted; a
                    // denial shows an error toast.
                    XXPermissions.with(this)
                            .permission(Permission.CAMERA)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    if (all) {
                                        goScan();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    RxToast.error("请开启拍照权限");
                                }
                            });
                }
                break;
        }
    }

    /**
     * Asks the server about enabled cards for the current order; the getEnableCard branch of
     * OnComplete then decides which channel dialog to show.
     */
    private void checkEnableCard() {
        apiInfo.getEnableCard(GetInstanceInfo.getInstance().order_code);
    }

    /**
     * Uses ScanActivity as the capture screen; the result comes back through onActivityResult and
     * is parsed by IntentIntegrator.
     */
    private void goScan() {
        IntentIntegrator scanIntegrator = new IntentIntegrator(this);
        scanIntegrator.setCaptureActivity(ScanActivity.class);
        scanIntegrator.initiateScan();
    }

    /**
     * Handles two kinds of result: a return from HFCodeActivity (request 1006, started in
     * clientSuccess) and a barcode scan. A scan result with contents looks up the offline card; a
     * null contents means the scan was cancelled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        // After the face-to-face payment screen returns, the channel list is reloaded without a
        // card code and the fields are locked so the amounts stay fixed.
        if (requestCode == 1006) {
            apiInfo.checkPayChannel(GetInstanceInfo.getInstance().order_code, "");
            additionEdit.setEnabled(false);
            paymentEdit.setEnabled(false);
            preferential_amount_edit.setEnabled(false);
            remarks.setEnabled(false);
        }
        if (scanningResult != null) {
            //we have a result
            if (scanningResult.getContents() != null) {
                showProgressDialog(true, this);
                apiInfo.getOfflineCardInfo(GetInstanceInfo.getInstance().order_code, scanningResult.getContents());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Handles socket replies. Errors show one blocking dialog while this activity is alive, and a
     * successful orderChoosePay reply is routed by the pay_mode the server returns.
     */
    @Override
    protected void clientSuccess(String ws_mode, String status, String msg, String data) {
        super.clientSuccess(ws_mode, status, msg, data);
        if (RxActivityTool.isActivityAlive("aty.map.AccountActivity")) {
            // An error reply closes both the payment-progress dialog and the progress dialog, so
            // the driver can retry.
            if ("error".equals(status)) {
                serviceDismiss();
                removeProgressDialog();
                if (!isdialogShow) {
                    CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(final CustomDialog dialog, View v) {
                            TextView tv_content = v.findViewById(R.id.tv_content);
                            tv_content.setText(msg);
                            v.findViewById(R.id.cancel_tv).setVisibility(View.GONE);
                            TextView submit_tv = v.findViewById(R.id.submit_tv);
                            submit_tv.setText("知道了");
                            v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    isdialogShow = false;
                                    dialog.doDismiss();
                                }
                            });
                        }
                    }).setCancelable(false).setAlign(BaseDialog.ALIGN.DEFAULT).setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    isdialogShow = true;
                }
            }
        }
        // The orderChoosePay handling sits outside the alive check above, so it runs whenever a
        // successful reply arrives.
        if ("orderChoosePay".equals(ws_mode) && "success".equals(status)) {
            serviceDismiss();
            try {
                // Clears the saved driver_amount entry before routing, because the order is
                // settled at this point.
                RxSPTool.putString(this, "driver_amount", "");
                JSONObject jsonObject = new JSONObject(data);
                order_pay_mode = jsonObject.getString("pay_mode");
                // For offline payment, the driver goes to the upload screen when the token details
                // carry a collection image URL; otherwise they go to the main screen. Both image
                // objects are dereferenced here, and any exception falls to the catch, which also
                // goes to the main screen.
                if ("offline".equals(order_pay_mode)) {
                    try {
                        JsonTokenDetails.DataBean dataBean = getTokenDetails();
                        if (dataBean != null && (dataBean.getCollection_img_al() != null || dataBean.getCollection_img() != null)) {

                            if (RxTool.isNullString(dataBean.getCollection_img().getUrl())
                                    && RxTool.isNullString(dataBean.getCollection_img_al().getUrl())
                            ) {
                                ARouter.getInstance().build("/app/MainAty").navigation();
                                EventBus.getDefault().post(new EventMessageDialog(msg));
                            } else {
                                ARouter.getInstance().build("/upload/uploadAty").withString("message", msg).navigation();
                            }
                        } else {
                            ARouter.getInstance().build("/app/MainAty").navigation();
                        }
                    } catch (Exception e) {
                        ARouter.getInstance().build("/app/MainAty").navigation();
                    }
                    finish();
                } else if ("faceline".equals(order_pay_mode)) {
                    double coupon = Double.parseDouble(offline_amount);
                    if (!TextUtils.isEmpty(order_details) && "faceline".equals(order_details)) {
                        if (Double.parseDouble(all_amount) <= 0) {
                            ARouter.getInstance().build("/app/MainAty").navigation();
                            if (!RxTool.isNullString(msg))
                                EventBus.getDefault().post(new EventMessageDialog(msg));
                        } else {
                            // A positive amount opens the payment code screen with next_amount
                            // under request 1006, which onActivityResult handles on return.
                            Intent faceCode = new Intent(AccountActivity.this, HFCodeActivity.class);
                            faceCode.putExtra("order_code", GetInstanceInfo.getInstance().order_code);
                            faceCode.putExtra("finish_amount", next_amount);
                            faceCode.putExtra("message", msg);
                            faceCode.putExtra("pay_mode", "wexinpay");
                            startActivityForResult(faceCode, 1006);
                        }
                    } else {
                        double preferential = Double.parseDouble(all_amount);
                        if (preferential + advance_payment_amount + additional_services_amount - preferential_amount - coupon <= 0) {
                            ARouter.getInstance().build("/app/MainAty").navigation();
                            if (!RxTool.isNullString(msg))
                                EventBus.getDefault().post(new EventMessageDialog(msg));
                        } else {
                            Intent faceCode = new Intent(AccountActivity.this, HFCodeActivity.class);
                            faceCode.putExtra("order_code", GetInstanceInfo.getInstance().order_code);
                            faceCode.putExtra("finish_amount", next_amount);
                            faceCode.putExtra("message", msg);
                            faceCode.putExtra("pay_mode", "wexinpay");
                            startActivityForResult(faceCode, 1006);
                        }
                    }
                    // This branch returns early, so removeInfo does not run and the activity stays
                    // open for the result of HFCodeActivity.
                    apiInfo.unbindSubmit();
                    return;
                } else if ("online".equals(order_pay_mode)) {
                    apiInfo.isopenthirdpay();
                    showProgressDialog(true, this);
                    message = msg;
                    return;
                } else if ("ebus".equals(order_pay_mode)) {
                    Intent faceCode = new Intent(AccountActivity.this, FinishQrcodeActivity.class);
                    faceCode.putExtra("order_code", GetInstanceInfo.getInstance().order_code);
                    faceCode.putExtra("finish_amount", all_amount);
                    faceCode.putExtra("pay_mode", "ebus_native");
                    startActivity(faceCode);
                } else {
                    ARouter.getInstance().build("/app/MainAty").navigation();
                    EventBus.getDefault().post(new EventMessageDialog(msg));
                    finish();
                }
            } catch (JSONException e) {
                ARouter.getInstance().build("/app/MainAty").navigation();
                finish();
                e.printStackTrace();
            }

            // Reached after the offline, ebus, fallback and JSON-error branches. It must run only
            // after the order code has been read, because removeInfo blanks it.
            removeInfo();
        }
    }

    /**
     * Clears the saved ride location keys and resets the shared order state: no return flag, an
     * empty order code and normal heartbeat mode. It then plays the payment sound and marks the
     * order model as not normal. Later reads of the order code get "".
     */
    private void removeInfo() {
        RxSPTool.remove(this, "ride_change_name");
        RxSPTool.remove(this, "ride_lat");
        RxSPTool.remove(this, "ride_lng");
        GetInstanceInfo.getInstance().fd_return = 0;
        GetInstanceInfo.getInstance().order_code = "";
        GetInstanceInfo.getInstance().heat_beat_mode = "normal";
        PlayerUtils.getInstance().player(R.raw.money_down);
        RxSPTool.putString(this, "is_normal_order_model", "0");
    }

    /**
     * The back key always routes to the main screen and finishes this activity instead of
     * returning to the previous one, and returning true consumes the event.
     */
    @Override

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 按下的如果是BACK
            GetInstanceInfo.getInstance().isMainActivity = true;
            ARouter.getInstance().build("/app/MainAty").navigation();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * ApiInfo must exist before the requests below, because each one reports back through
     * OnComplete. The progress dialog shown here is closed by the isCheckUseOfflineCard or
     * cityConfig branch of OnComplete.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.apiInfo = new ApiInfo(this, this);
        showProgressDialog("获取支付方式...", true, this);
        apiInfo.checkThirdPay(GetInstanceInfo.getInstance().order_code);
        Log.e("order_code", GetInstanceInfo.getInstance().order_code);
        apiInfo.checkPayChannel(GetInstanceInfo.getInstance().order_code, "");
        apiInfo.isCheckUseOfflineCard(GetInstanceInfo.getInstance().order_code);
        apiInfo.cityConfig();
        // Uses order_mode_code, so it sends whatever value that field holds at this point.
        apiInfo.getCoupon(order_mode_code, GetInstanceInfo.getInstance().order_code);
        registEvent(this);
        mClipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Banner loading is wrapped so a failure to create or load the ad does not stop the
        // settlement screen from opening.
        try {
            getBanner().loadAD();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single callback for every ApiInfo reply. Each block tests a substring of the request URL on
     * its own, so a URL containing more than one key runs each matching block in order.
     */
    @Override
    public void OnComplete(String url, String loadResult) {
        super.OnComplete(url, loadResult);
        // The open_third_pay value decides the ending: an empty value cleans up and closes without
        // navigating; "3" opens the union-pay QR screen when money is still owed; "5" and any
        // other value go to the main screen with the saved message. A parse error is only logged
        // and the activity stays open.
        if (url.contains("isopenthirdpay")) {
            try {
                removeProgressDialog();
                JSONObject jsonObject = new JSONObject(loadResult);
                if (RxTool.isNullString(jsonObject.getJSONObject("data").getString("open_third_pay"))) {
                    removeInfo();
                    finish();
                    return;
                } else if ("3".equals(jsonObject.getJSONObject("data").getString("open_third_pay"))) {
                    Log.d("order_pay_mode:   ", order_pay_mode);
                    // Uses the amounts last parsed from the fields. For example, 30.00 + 0 + 0 - 0
                    // - 30.00 = 0, which is not above zero, so the driver goes to the main screen
                    // instead of the QR screen.
                    double coupon = Double.parseDouble(offline_amount);
                    double preferential = Double.parseDouble(all_amount);
                    if (preferential + advance_payment_amount + additional_services_amount - preferential_amount - coupon <= 0) {
                        ARouter.getInstance().build("/app/MainAty").navigation();
                        if (!RxTool.isNullString(message))
                            EventBus.getDefault().post(new EventMessageDialog(message));
                    } else {
                        Intent unionPay = new Intent(AccountActivity.this, FinishQrcodeActivity.class);
                        unionPay.putExtra("order_code", GetInstanceInfo.getInstance().order_code);
                        // The QR screen gets the unadjusted all_amount; the order code is read
                        // before removeInfo below clears it.
                        unionPay.putExtra("finish_amount", all_amount);
                        unionPay.putExtra("pay_mode", "unionpay_native");
                        startActivity(unionPay);
                    }
                } else if ("5".equals(jsonObject.getJSONObject("data").getString("open_third_pay"))) {
                    double coupon = Double.parseDouble(offline_amount);
                    double preferential = Double.parseDouble(all_amount);
                    if (preferential + advance_payment_amount + additional_services_amount - preferential_amount - coupon <= 0) {
                        ARouter.getInstance().build("/app/MainAty").navigation();
                        if (!RxTool.isNullString(message))
                            EventBus.getDefault().post(new EventMessageDialog(message));
                    } else {
                        ARouter.getInstance().build("/app/MainAty").navigation();
                        if (!RxTool.isNullString(message))
                            EventBus.getDefault().post(new EventMessageDialog(message));
                    }
                } else {
                    ARouter.getInstance().build("/app/MainAty").navigation();
                    if (!RxTool.isNullString(message))
                        EventBus.getDefault().post(new EventMessageDialog(message));
                }
                removeInfo();
                finish();

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        // An empty pay_type list aborts with a toast. A non-empty third_name shows the fixed
        // single-channel panel with the first type, and otherwise the list is rebuilt with every
        // type unchecked, enabled and flagged "normal".
        if (url.contains("checkPayChannel")) {
            try {
                JsonPayChannel jsonPayChannel = gson.fromJson(loadResult, JsonPayChannel.class);
                final JsonPayChannel.DataBean mDataBean = jsonPayChannel.getData();
                if (mDataBean.getPay_type().isEmpty()) {
                    RxToast.error("获取支付通道失败，请重试");
                    return;
                }
                if (!RxTool.isNullString(mDataBean.getThird_name())) {
                    showSinglePayDialog(mDataBean.getPay_type().get(0), mDataBean.getThird_name());
                } else {
                    // The list is cleared first because this request is sent again after a card
                    // scan and after HFCodeActivity returns; without the clear, entries would be
                    // duplicated.
                    selectDataBeanList.clear();
                    for (int i = 0; i < mDataBean.getPay_type().size(); i++) {
                        if (mDataBean.getPay_type().get(i).equals("group")) {
                            isUseGroupPay = true;
                        }
                        JsonPayChannel.SelectDataBean selectDataBean = new JsonPayChannel.SelectDataBean();
                        selectDataBean.setPay_type(mDataBean.getPay_type().get(i));
                        selectDataBean.setCheck(false);
                        selectDataBean.setEnable(true);
                        selectDataBean.setFlag("normal");
                        selectDataBeanList.add(selectDataBean);
                    }
                    mJsonChoosePayAdapter.setNewData(selectDataBeanList);
                }
            } catch (Exception e) {
                e.printStackTrace();
                isCompanyPay = false;
            }
        }
        // A count of "0" opens the full channel dialog. Any other count first shows the discount
        // notice, whose button opens the card-mode dialog. When group pay is available, the group
        // notice comes first in both paths.
        if (url.contains("getEnableCard")) {
            try {
                JSONObject jsonObject = new JSONObject(loadResult);
                if (jsonObject.getString("count").equals("0")) {
                    if (isUseGroupPay) {
                        showUseGroupPayDiaLog();
                    } else {
                        showHasCompanyDialog(true);
                    }
                } else {
                    CustomDialog dialog = CustomDialog.build(this, R.layout.dialog_preferential, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(final CustomDialog dialog, View v) {
                            TextView submitTv = v.findViewById(R.id.submit_btn);
                            submitTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (isUseGroupPay) {
                                        showUseGroupPayDiaLog();
                                    } else {
                                        showHasCompanyDialog(false);
                                    }
                                    dialog.doDismiss();


                                }
                            });
                        }
                    });
                    dialog.setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    dialog.setAlign(BaseDialog.ALIGN.DEFAULT);
                    dialog.setCancelable(true);
                    dialog.show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The result is stored in isCompanyPay; "0" means false, any other value means true, and a
        // parse error also gives false.
        if (url.contains("checkCompanySubmit")) {
            try {
                JSONObject object = new JSONObject(loadResult);
                String data = object.getString("data");
                JSONObject dataObject = new JSONObject(data);
                if ("0".equals(dataObject.getString("is_true_company"))) {
                    isCompanyPay = false;
                } else {
                    isCompanyPay = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                isCompanyPay = false;
            }
        }
        // A check_result of "1" moves on to the same dialog as a card count of "0"; any other
        // value, or an empty one, shows an error toast.
        if (url.contains("checkSendCode")) {
            try {
                removeProgressDialog();
                JSONObject object = new JSONObject(loadResult);
                String data = object.getString("data");
                JSONObject dataObject = new JSONObject(data);
                String check_result = dataObject.getString("check_result");

                if (!RxTool.isNullString(check_result)) {
                    if ("1".equals(check_result)) {
                        RxToast.info("验证成功");
                        if (isUseGroupPay) {
                            showUseGroupPayDiaLog();
                        } else {
                            showHasCompanyDialog(true);
                        }
                    } else {
                        RxToast.error("验证码输入有误");
                    }

                } else {
                    RxToast.error("验证失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reads the same is_true_company key as the company check, but stores the result in
        // isJZBiPay.
        if (url.contains("checkCoinSubmit")) {
            try {
                JSONObject object = new JSONObject(loadResult);
                String data = object.getString("data");
                JSONObject dataObject = new JSONObject(data);
                if ("0".equals(dataObject.getString("is_true_company"))) {
                    isJZBiPay = false;
                } else {
                    isJZBiPay = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                isJZBiPay = false;
            }
        }
        // is_use "0" hides the card amount row and the scan button, so no card can be applied; any
        // other value shows them.
        if (url.contains("isCheckUseOfflineCard")) {
            removeProgressDialog();
            try {
                JSONObject jsonObject = new JSONObject(loadResult);
                String data = jsonObject.getString("data");
                JSONObject object = new JSONObject(data);
                if ("0".equals(object.getString("is_use"))) {
                    offline_card_title.setVisibility(View.GONE);
                    offline_card_value.setVisibility(View.GONE);
                    tv_scan.setVisibility(View.GONE);
                } else {
                    offline_card_value.setVisibility(View.VISIBLE);
                    offline_card_title.setVisibility(View.VISIBLE);
                    tv_scan.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Stores the card code and amount, reloads the channels for that card, and shows fare
        // minus card on the button, with negative results shown as "0". For example, "45.00" minus
        // "50.00" gives "-5.00", which becomes "0". The amount fields are not included here;
        // checkTotalMoney adds them on the next edit.
        if (url.contains("getOfflineCardInfo")) {
            removeProgressDialog();
            try {
                JSONObject jsonObject = new JSONObject(loadResult);
                String data = jsonObject.getString("data");
                JSONObject object = new JSONObject(data);
                card_code = object.getString("card_code");
                offline_amount = object.getString("amount");
                apiInfo.checkPayChannel(GetInstanceInfo.getInstance().order_code, card_code);
                offline_card_value.setText(offline_amount);
                BigDecimal b1 = new BigDecimal(all_amount);
                BigDecimal b2 = new BigDecimal(offline_amount);
                String total_money = b1.subtract(b2).toString();
                if (total_money.contains("-")) {
                    total_money = "0";
                }
                account_btn.setText("¥ " + total_money + " 确认费用");
                next_amount = total_money;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // is_third_pay "0" shows center_layout, while any other value hides it and sets
        // isThirdPay.
        if (url.contains("checkThirdPay")) {
            try {
                JSONObject jsonObject = new JSONObject(loadResult);
                String data = jsonObject.getString("data");
                JSONObject object = new JSONObject(data);
                if ("0".equals(object.getString("is_third_pay"))) {
                    isThirdPay = false;
                    center_layout.setVisibility(View.VISIBLE);
                } else {
                    isThirdPay = true;
                    center_layout.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                isThirdPay = false;
            }
        }
        // The upload starts only if a photo path was stored by uploadQiniu. When the upload
        // finishes, the hash from the response is passed to driverImage, whose reply continues the
        // payment flow.
        if (url.contains("getToken")) {
            try {
                String token = new JSONObject(loadResult).getString("data");
                if (RxTool.isNullString(currentPath)) {
                    RxToast.error("图片获取失败，请重试");
                } else {
                    QiniuUploadManager.getInstance(this).upload(currentPath, new QiniuUploadManager.OnUploadListener() {
                        @Override
                        public void onStartUpload() {
                            showProgressDialog("加载中", true, AccountActivity.this);
                        }

                        @Override
                        public void onUploadFailed(String key, String info) {
                            removeProgressDialog();
                            RxToast.error("图片上传失败，请重试");
                        }

                        @Override
                        public void onUploadBlockComplete(String key, String info) {
                            removeProgressDialog();
                            try {
                                JSONObject object = new JSONObject(info);
                                String hash = object.getString("hash");
                                if (!RxTool.isNullString(hash)) {
                                    apiInfo.driverImage(hash);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onUploadProgress(String key, double percent) {

                        }

                        @Override
                        public void onUploadCancel() {
                            removeProgressDialog();
                        }

                        @Override
                        public void onUploadCompleted() {

                        }
                    }, token);
                }
            } catch (Exception e) {
                e.printStackTrace();
                RxToast.error("图片获取失败，请重试");
            }
        }
        // Second way to get the image recorded: a reply whose URL contains "upload" and carries
        // img_hash is passed to driverImage in the same way.
        if (url.contains("upload")) {
            try {
                JsonHashImg jsonHashImg = gson.fromJson(loadResult, JsonHashImg.class);
                final JsonHashImg.DataBean dataBean = jsonHashImg.getData();
                if (dataBean != null && !RxTool.isNullString(dataBean.getImg_hash())) {
                    apiInfo.driverImage(dataBean.getImg_hash());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Once the photo is recorded, the flow continues with the card check and saves today's
        // date as yyyy-MM-dd under the takePhoto key.
        if (url.contains("driverImg")) {
            try {
                checkEnableCard();
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                RxSPTool.putString(this, "takePhoto", format.format(new Date()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Three city switches: "1" shows the surcharge field, "1" shows the advance-payment field,
        // and "1" turns on the safety-photo requirement; any other value turns each off.
        if (url.contains("cityConfig")) {
            try {
                removeProgressDialog();
                JSONObject jsonObject = new JSONObject(loadResult);
                if ("1".equals(jsonObject.getJSONObject("data").getString("is_surcharge"))) {
                    addition_layout.setVisibility(View.VISIBLE);
                } else {
                    addition_layout.setVisibility(View.GONE);
                }
                if ("1".equals(jsonObject.getJSONObject("data").getString("show_advance_payment_amount"))) {
                    payment_layout.setVisibility(View.VISIBLE);
                } else {
                    payment_layout.setVisibility(View.GONE);
                }
                if ("1".equals(jsonObject.getJSONObject("data").getString("open_first_photo"))) {
                    isTakePhoto = true;
                } else {
                    isTakePhoto = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // When the wallet needs a code ("1"), the code message is sent and the input dialog opens,
        // and the payload is submitted from that dialog. Otherwise the payload is sent straight
        // away with an empty wallet_msg.
        if (url.contains("isWalletMsg")) {
            try {
                JSONObject object = new JSONObject(loadResult);
                String data = object.getString("data");
                JSONObject dataObject = new JSONObject(data);
                if (dataObject.getString("is_true").equals("1")) {
                    apiInfo.sendWalletMessage(GetInstanceInfo.getInstance().order_code);
                    showClientPayMsgDialog();
                } else {
                    serviceDialog(this, "支付中...");
                    recyclingCode = "";
                    // The payload is built by string concatenation. Doubles print in Java form, so
                    // 10 becomes "10.0", and strings such as offline_amount are inserted as they
                    // are stored.
                    SocketIntence.getInstance().sendMsg("{" +
                            "\"ws_mode\":\"orderChoosePay\"," +
                            "\"pay_mode\":\"" + pay_mode + "\"," +
                            "\"additional_services_amount\":\"" + additional_services_amount + "\"," +
                            "\"wallet_msg\":\"" + recyclingCode + "\"," +
                            "\"advance_payment_amount\":\"" + advance_payment_amount + "\"," +
                            "\"card_code\":\"" + card_code + "\"," +
                            "\"offline_card_amount\":\"" + offline_amount + "\"," +
                            "\"preferential_amount\":\"" + preferential_amount + "\"," +
                            "\"order_code\":\"" + GetInstanceInfo.getInstance().order_code + "\"" +
                            "}");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A non-empty max_sub_price shows a notice that the customer has a coupon of that amount
        // and should pay online; the dialog only closes.
        if (url.contains("getCoupon")) {
            try {
                JSONObject jsonObject = new JSONObject(loadResult);
                String data = jsonObject.getString("data");
                JSONObject object = new JSONObject(data);
                final String max_sub_price = object.getString("max_sub_price");
                if (!RxTool.isNullString(max_sub_price)) {
                    CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(final CustomDialog dialog, View v) {
                            TextView tv_content = v.findViewById(R.id.tv_content);
                            v.findViewById(R.id.cancel_tv).setVisibility(View.GONE);
                            tv_content.setText(HtmlCompat.fromHtml("<font color =\"#606060\">该客户可使用</font><font color =\"#FF8610\" >" + max_sub_price + "元优惠券</font><font color =\"#606060\" >，请告知或引导客户</font><font color =\"#FF8610\" >线上支付</font><font color =\"#606060\" >！</font>", HtmlCompat.FROM_HTML_MODE_LEGACY));
                            v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (!isFastClick()) {
                                        dialog.doDismiss();
                                    }
                                }
                            });
                        }
                    }).setAlign(BaseDialog.ALIGN.DEFAULT).setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (url.contains("sendWalletMsg")) {
            RxToast.error("发送成功");
        }

    }

    /**
     * Shows the fixed panel used for third-party orders and sets pay_mode directly, so the driver
     * does not choose a channel. Any type other than "online" is labelled as offline. The
     * comparison with "0.00" is on the exact text.
     */
    private void showSinglePayDialog(final String pay_mode, String third_name) {
        dialog_single_pay.setVisibility(View.VISIBLE);
        this.pay_mode = pay_mode;
        String get_pay_mode = pay_mode.equals("online") ? "线上支付" : "线下支付";
        if (!all_amount.equals("0.00")) {
            String sourceString = "需客户支付 " + all_amount + " 元";
            String tvThird = "当前订单为 " + third_name + " 三方订单";
            String tvPayMode = "此订单的支付方式为 " + get_pay_mode;
            // "需客户支付 " is six characters, so index 5 is the space and the last two characters are
            // " 元". For example, "35.50" makes a 13-character string, and the large bold span
            // 5..11 covers " 35.50".
            SpannableStringBuilder next_amount_style = new SpannableStringBuilder(sourceString);
            next_amount_style.setSpan(new AbsoluteSizeSpan(18, true), 0, sourceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            next_amount_style.setSpan(new AbsoluteSizeSpan(25, true), 5, sourceString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            next_amount_style.setSpan(new StyleSpan(Typeface.BOLD), 5, sourceString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            next_amount_style.setSpan(new AbsoluteSizeSpan(18, true), sourceString.length() - 2, sourceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_title.setText(next_amount_style);
            SpannableStringBuilder tvThirdPartSb = new SpannableStringBuilder(tvThird);
            // "当前订单为 " takes indices 0..5 and the tail " 三方订单" is the last five characters, so the
            // blue bold span from 6 to length-5 covers exactly third_name. For example, "ABC"
            // gives 6..9.
            tvThirdPartSb.setSpan(new AbsoluteSizeSpan(15, true), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvThirdPartSb.setSpan(new AbsoluteSizeSpan(18, true), 6, tvThird.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvThirdPartSb.setSpan(new StyleSpan(Typeface.BOLD), 6, tvThird.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvThirdPartSb.setSpan(new ForegroundColorSpan(Color.parseColor("#2B80FF")), 6, tvThird.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvThirdPartSb.setSpan(new AbsoluteSizeSpan(15, true), tvThird.length() - 5, tvThird.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_third_part.setText(tvThirdPartSb);
            SpannableStringBuilder tvPayModeSb = new SpannableStringBuilder(tvPayMode);
            // "此订单的支付方式为" is nine characters, so everything from index 9 onward (the space and the
            // mode) is enlarged, bold and blue.
            tvPayModeSb.setSpan(new AbsoluteSizeSpan(15, true), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPayModeSb.setSpan(new AbsoluteSizeSpan(18, true), 9, tvPayMode.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPayModeSb.setSpan(new StyleSpan(Typeface.BOLD), 9, tvPayMode.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPayModeSb.setSpan(new ForegroundColorSpan(Color.parseColor("#2B80FF")), 9, tvPayMode.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_pay_mode.setText(tvPayModeSb);
        } else {
            String sourceString = "当前订单为 " + third_name + " 三方订单";
            String t_title = "无需客户支付";
            String tvPayMode = "此订单客户无需支付";
            SpannableStringBuilder next_amount_style = new SpannableStringBuilder(t_title);
            next_amount_style.setSpan(new AbsoluteSizeSpan(18, true), 0, t_title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_title.setText(next_amount_style);
            SpannableStringBuilder tvThirdPartSb = new SpannableStringBuilder(sourceString);
            tvThirdPartSb.setSpan(new AbsoluteSizeSpan(15, true), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvThirdPartSb.setSpan(new AbsoluteSizeSpan(18, true), 6, sourceString.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvThirdPartSb.setSpan(new StyleSpan(Typeface.BOLD), 6, sourceString.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvThirdPartSb.setSpan(new ForegroundColorSpan(Color.parseColor("#2B80FF")), 6, sourceString.length() - 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvThirdPartSb.setSpan(new AbsoluteSizeSpan(15, true), sourceString.length() - 5, sourceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_third_part.setText(tvThirdPartSb);
            SpannableStringBuilder tvPayModeSb = new SpannableStringBuilder(tvPayMode);
            tvPayModeSb.setSpan(new AbsoluteSizeSpan(15, true), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_pay_mode.setText(tvPayModeSb);
        }
        // The panel's button goes straight to the confirm dialog, using the pay_mode set above.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPayDialog();
            }
        });
    }


    /**
     * Blocking dialog that asks for a safety photo. Each captured image is compressed and passed
     * to uploadQiniu, and the recorded-image reply later resumes the flow through checkEnableCard.
     */
    private void showTakePhotoDialog() {
        CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                TextView tv_content = v.findViewById(R.id.tv_content);
                tv_content.setText("请上传佩戴安全头盔自拍照片");
                TextView tv_title = v.findViewById(R.id.title);
                tv_title.setText("安全监测");
                v.findViewById(R.id.cancel_tv).setVisibility(View.GONE);
                TextView submit_tv = v.findViewById(R.id.submit_tv);
                submit_tv.setText("去上传");
                v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PictureSelector.create(AccountActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .isAndroidQTransform(true)
                                .compress(true)
                                .isCameraAroundState(true)
                                .loadImageEngine(GlideEngine.getInstance())
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(List<LocalMedia> result) {
                                        if (result != null) {
                                            for (int i = 0; i < result.size(); i++) {
                                                showProgressDialog("上传图片...", true, AccountActivity.this);
                                                uploadQiniu(result.get(i).getCompressPath());
                                            }
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                        removeProgressDialog();
                                    }
                                });
                    }
                });
            }
        }).setCancelable(false).setAlign(BaseDialog.ALIGN.DEFAULT).setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Stores the path first, because the getToken reply in OnComplete reads it to start the
     * upload.
     */
    private void uploadQiniu(String currentPath) {
        this.currentPath = currentPath;
        apiInfo.getQiniuToken("permanent");
    }

    /**
     * Code input for wallet payment. Once every box of the split field is filled, the payload is
     * sent with that code as wallet_msg and the dialog closes. The button only closes the dialog.
     */
    private void showClientPayMsgDialog() {
        CustomDialog.show(this, R.layout.pay_code_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                SplitEditText splitEditText = v.findViewById(R.id.set_box);
                splitEditText.setOnTextInputListener(new SplitEditText.OnSimpleTextInputListener() {
                    @Override
                    public void onTextInputCompleted(String text) {
                        recyclingCode = text;
                        serviceDialog(AccountActivity.this, "支付中...");
                        SocketIntence.getInstance().sendMsg("{" +
                                "\"ws_mode\":\"orderChoosePay\"," +
                                "\"pay_mode\":\"" + pay_mode + "\"," +
                                "\"additional_services_amount\":\"" + additional_services_amount + "\"," +
                                "\"wallet_msg\":\"" + recyclingCode + "\"," +
                                "\"advance_payment_amount\":\"" + advance_payment_amount + "\"," +
                                "\"card_code\":\"" + card_code + "\"," +
                                "\"offline_card_amount\":\"" + offline_amount + "\"," +
                                "\"preferential_amount\":\"" + preferential_amount + "\"," +
                                "\"order_code\":\"" + GetInstanceInfo.getInstance().order_code + "\"" +
                                "}");
                        dialog.doDismiss();
                    }
                });
                TextView submit_btn = v.findViewById(R.id.submit_btn);
                submit_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            dialog.doDismiss();
                        }
                    }
                });
            }
        }).setCancelable(false).setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)).show();
    }

    /**
     * Re-parses the three amount fields into their fields, treating an empty field as 0 and
     * prefixing "0" to text that starts with ".", so ".5" becomes 0.5. The result is always false,
     * so showHasCompanyDialog always goes on to build its dialog.
     */
    private boolean checkMonry() {

        if (RxTool.isNullString(offline_amount)) {
            offline_amount = "0.00";
        }
        double coupon = Double.parseDouble(offline_amount);

        if (!RxTool.isNullString(preferential_amount_edit.getText().toString().trim())) {
            if (!".".equals(preferential_amount_edit.getText().toString().trim().substring(0, 1))) {
                preferential_amount = Double.parseDouble(preferential_amount_edit.getText().toString().trim());
            } else {
                preferential_amount = Double.parseDouble("0" + preferential_amount_edit.getText().toString().trim());
            }
        } else {
            preferential_amount = 0.00;
        }

        if (!RxTool.isNullString(additionEdit.getText().toString().trim())) {
            if (!".".equals(additionEdit.getText().toString().trim().substring(0, 1))) {
                additional_services_amount = Double.parseDouble(additionEdit.getText().toString().trim());
            } else {
                additional_services_amount = Double.parseDouble("0" + additionEdit.getText().toString().trim());
            }
        } else {
            additional_services_amount = 0.00;
        }

        if (!RxTool.isNullString(paymentEdit.getText().toString().trim())) {
            if (!".".equals(paymentEdit.getText().toString().trim().substring(0, 1))) {
                advance_payment_amount = Double.parseDouble(paymentEdit.getText().toString().trim());
            } else {
                advance_payment_amount = Double.parseDouble("0" + paymentEdit.getText().toString().trim());
            }
        } else {
            advance_payment_amount = 0.00;
        }
        return false;

    }

    /**
     * Group-pay notice; its button opens the full channel dialog.
     */
    private void showUseGroupPayDiaLog() {
        CustomDialog dialog = CustomDialog.build(AccountActivity.this, R.layout.dialog_usegroup, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                TextView ugsubmitTv = v.findViewById(R.id.ugsubmit_btn);
                ugsubmitTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showHasCompanyDialog(true);
                        dialog.doDismiss();

                    }
                });
            }
        });
        dialog.setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        dialog.setAlign(BaseDialog.ALIGN.DEFAULT);
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * With milcode true, the dialog offers every loaded channel. With false (the card path), every
     * item is flagged "card", only "online" stays enabled, and pay_mode is forced to "online".
     * Both variants re-read the fields and show the amount on the pay button.
     */
    private void showHasCompanyDialog(boolean milcode) {
        if (!checkMonry()) {
            if (milcode) {

                CustomDialog dialog = CustomDialog.build(AccountActivity.this, R.layout.account_has_company_bottom_new, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(final CustomDialog dialog, View v) {
                        Button pay_btn = v.findViewById(R.id.pay_btn);
                        LinearLayout pay_cancel = v.findViewById(R.id.cancel);
                        final RecyclerView rv_pay_channel = v.findViewById(R.id.rv_pay_channel);
                        // Channels are laid out three per row.
                        rv_pay_channel.setLayoutManager(new GridLayoutManager(AccountActivity.this, 3));
                        rv_pay_channel.setAdapter(mJsonChoosePayAdapter);

                        if (!RxTool.isNullString(additionEdit.getText().toString().trim())) {
                            if (!".".equals(additionEdit.getText().toString().trim().substring(0, 1))) {
                                additional_services_amount = Double.parseDouble(additionEdit.getText().toString().trim());
                            } else {
                                additional_services_amount = Double.parseDouble("0" + additionEdit.getText().toString().trim());
                            }
                        } else {
                            additional_services_amount = 0.00;
                        }

                        if (!RxTool.isNullString(paymentEdit.getText().toString().trim())) {
                            if (!".".equals(paymentEdit.getText().toString().trim().substring(0, 1))) {
                                advance_payment_amount = Double.parseDouble(paymentEdit.getText().toString().trim());
                            } else {
                                advance_payment_amount = Double.parseDouble("0" + paymentEdit.getText().toString().trim());
                            }
                        } else {
                            advance_payment_amount = 0.00;
                        }

                        if (!RxTool.isNullString(preferential_amount_edit.getText().toString().trim())) {
                            if (!".".equals(preferential_amount_edit.getText().toString().trim().substring(0, 1))) {
                                preferential_amount = Double.parseDouble(preferential_amount_edit.getText().toString().trim());
                            } else {
                                preferential_amount = Double.parseDouble("0" + preferential_amount_edit.getText().toString().trim());
                            }
                        } else {
                            preferential_amount = 0.00;
                        }


                        if (RxTool.isNullString(offline_amount)) {
                            offline_amount = "0.00";
                        }
                        double coupon = Double.parseDouble(offline_amount);
                        DecimalFormat df = new DecimalFormat("0.00");
                        String total_money;
                        if (!TextUtils.isEmpty(order_details) && "faceline".equals(order_details)) {
                            total_money = all_amount;
                        } else {

                            // Total is fare + additional + advance - discount - card, formatted
                            // with two decimals, and any negative result becomes "0". For example,
                            // 40 + 5 + 0 - 3 - 10 = 32, shown as "32.00". Locked faceline orders
                            // show all_amount as it is.
                            total_money = df.format(Double.parseDouble(all_amount) + additional_services_amount + advance_payment_amount - preferential_amount - coupon);
                            if (total_money.contains("-")) {
                                total_money = "0";
                            }
                        }
                        pay_btn.setText("支付" + total_money + "元");

                        pay_btn.setOnClickListener(view -> {
                            if (!isFastClick()) {
                                // Paying requires a chosen channel; without one, a toast asks for
                                // a choice and the dialog stays open.
                                if (RxTool.isNullString(pay_mode)) {
                                    RxToast.error("请选择一种支付方式");
                                } else {
                                    showPayDialog();
                                    dialog.doDismiss();
                                }
                            }
                        });
                        pay_cancel.setOnClickListener(view -> dialog.doDismiss());
                    }
                });
                dialog.setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                dialog.setAlign(BaseDialog.ALIGN.BOTTOM);
                dialog.show();
            } else {
                CustomDialog dialog = CustomDialog.build(AccountActivity.this, R.layout.account_has_company_bottom_new, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(final CustomDialog dialog, View v) {
                        Button pay_btn = v.findViewById(R.id.pay_btn);
                        LinearLayout pay_cancel = v.findViewById(R.id.cancel);
                        final RecyclerView rv_pay_channel = v.findViewById(R.id.rv_pay_channel);
                        rv_pay_channel.setLayoutManager(new GridLayoutManager(AccountActivity.this, 3));
                        // 仅线上支付可选
                        for (int i = 0; i < selectDataBeanList.size(); i++) {
                            // Reads the items through the adapter while counting with
                            // selectDataBeanList, so both must hold the same number of entries.
                            mJsonChoosePayAdapter.getItem(i).setFlag("card");
                            if (mJsonChoosePayAdapter.getItem(i).getPay_type().equals("online")) {
                                mJsonChoosePayAdapter.getItem(i).setEnable(true);
                            } else {
                                mJsonChoosePayAdapter.getItem(i).setEnable(false);
                            }
                        }
                        pay_mode = "online";
                        rv_pay_channel.setAdapter(mJsonChoosePayAdapter);

                        if (!RxTool.isNullString(additionEdit.getText().toString().trim())) {
                            if (!".".equals(additionEdit.getText().toString().trim().substring(0, 1))) {
                                additional_services_amount = Double.parseDouble(additionEdit.getText().toString().trim());
                            } else {
                                additional_services_amount = Double.parseDouble("0" + additionEdit.getText().toString().trim());
                            }
                        } else {
                            additional_services_amount = 0.00;
                        }

                        if (!RxTool.isNullString(paymentEdit.getText().toString().trim())) {
                            if (!".".equals(paymentEdit.getText().toString().trim().substring(0, 1))) {
                                advance_payment_amount = Double.parseDouble(paymentEdit.getText().toString().trim());
                            } else {
                                advance_payment_amount = Double.parseDouble("0" + paymentEdit.getText().toString().trim());
                            }
                        } else {
                            advance_payment_amount = 0.00;
                        }

                        if (!RxTool.isNullString(preferential_amount_edit.getText().toString().trim())) {
                            if (!".".equals(preferential_amount_edit.getText().toString().trim().substring(0, 1))) {
                                preferential_amount = Double.parseDouble(preferential_amount_edit.getText().toString().trim());
                            } else {
                                preferential_amount = Double.parseDouble("0" + preferential_amount_edit.getText().toString().trim());
                            }
                        } else {
                            preferential_amount = 0.00;
                        }


                        if (RxTool.isNullString(offline_amount)) {
                            offline_amount = "0.00";
                        }
                        double coupon = Double.parseDouble(offline_amount);
                        DecimalFormat df = new DecimalFormat("0.00");
                        String total_money;
                        if (!TextUtils.isEmpty(order_details) && "faceline".equals(order_details)) {
                            total_money = all_amount;
                        } else {

                            total_money = df.format(Double.parseDouble(all_amount) + additional_services_amount + advance_payment_amount - preferential_amount - coupon);
                            if (total_money.contains("-")) {
                                total_money = "0";
                            }
                        }
                        pay_btn.setText("支付" + total_money + "元");

                        pay_btn.setOnClickListener(view -> {
                            if (!isFastClick()) {
                                if (RxTool.isNullString(pay_mode)) {
                                    RxToast.error("请选择一种支付方式");
                                } else {
                                    showPayDialog();
                                    dialog.doDismiss();
                                }
                            }
                        });
                        pay_cancel.setOnClickListener(view -> dialog.doDismiss());
                    }
                });
                dialog.setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                dialog.setAlign(BaseDialog.ALIGN.BOTTOM);
                dialog.show();
            }
        }
    }

    /**
     * Final confirmation before sending. Face-to-face payment warns that next_amount cannot be
     * changed later, and other channels ask a plain yes/no. In both, wallet payment first asks the
     * server through isWalletMsg whether a code is needed; every other mode sends the payload
     * straight away.
     */
    private void showPayDialog() {
        if ("faceline".equals(pay_mode)) {
            CustomDialog.show(this, R.layout.dialog_faceline, new CustomDialog.OnBindView() {
                @Override
                public void onBind(final CustomDialog dialog, View v) {
                    TextView tv_content = v.findViewById(R.id.tv_content);
                    tv_content.setText(HtmlCompat.fromHtml("<font color =\"#606060\">订单金额为</font><font color =\"#FF501B\" >" + next_amount + "</font><font color =\"#606060\" >元，确定后不可修改！", HtmlCompat.FROM_HTML_MODE_LEGACY));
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
                            if (!isFastClick()) {
                                if (pay_mode.equals("wallet")) {
                                    apiInfo.isWalletMsg();
                                } else {
                                    serviceDialog(AccountActivity.this, "支付中...");
                                    recyclingCode = "";
                                    SocketIntence.getInstance().sendMsg("{" +
                                            "\"ws_mode\":\"orderChoosePay\"," +
                                            "\"pay_mode\":\"" + pay_mode + "\"," +
                                            "\"additional_services_amount\":\"" + additional_services_amount + "\"," +
                                            "\"wallet_msg\":\"" + recyclingCode + "\"," +
                                            "\"advance_payment_amount\":\"" + advance_payment_amount + "\"," +
                                            "\"card_code\":\"" + card_code + "\"," +
                                            "\"offline_card_amount\":\"" + offline_amount + "\"," +
                                            "\"preferential_amount\":\"" + preferential_amount + "\"," +
                                            "\"order_code\":\"" + GetInstanceInfo.getInstance().order_code + "\"" +
                                            "}");
                                }
                                dialog.doDismiss();
                            }
                        }
                    });
                }
            }).setCancelable(false).setAlign(BaseDialog.ALIGN.DEFAULT).setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        } else {
            CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                @Override
                public void onBind(final CustomDialog dialog, View v) {
                    TextView tv_content = v.findViewById(R.id.tv_content);
                    tv_content.setText("是否选择此方式支付");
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
                            if (!isFastClick()) {
                                if (pay_mode.equals("wallet")) {
                                    apiInfo.isWalletMsg();
                                } else {
                                    serviceDialog(AccountActivity.this, "支付中...");
                                    recyclingCode = "";
                                    SocketIntence.getInstance().sendMsg("{" +
                                            "\"ws_mode\":\"orderChoosePay\"," +
                                            "\"pay_mode\":\"" + pay_mode + "\"," +
                                            "\"additional_services_amount\":\"" + additional_services_amount + "\"," +
                                            "\"wallet_msg\":\"" + recyclingCode + "\"," +
                                            "\"advance_payment_amount\":\"" + advance_payment_amount + "\"," +
                                            "\"card_code\":\"" + card_code + "\"," +
                                            "\"offline_card_amount\":\"" + offline_amount + "\"," +
                                            "\"preferential_amount\":\"" + preferential_amount + "\"," +
                                            "\"order_code\":\"" + GetInstanceInfo.getInstance().order_code + "\"" +
                                            "}");
                                }
                                dialog.doDismiss();
                            }
                        }
                    });
                }
            }).setCancelable(false).setAlign(BaseDialog.ALIGN.DEFAULT).setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_account;
    }

    /**
     * Closes any payment-progress dialog, stops event delivery and releases the banner, so nothing
     * reaches a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        serviceDismiss();
        unRegistEvent(this);
        doCloseBanner();
    }

    /**
     * Empties the container and destroys the banner view, then sets bv to null so a later
     * getBanner builds a new one.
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
     * Builds a new banner only when there is none or the position id has changed; otherwise the
     * existing view is returned. On the first call bv is null, so posId is not read while it is
     * still unset.
     */
    private UnifiedBannerView getBanner() {
        String posID = getPosID();

        if (bv == null || !posId.equals(posID)) {
            if (bv != null && bannerContainer != null) {
                bannerContainer.removeView(bv);
                bv.destroy();
            }

            posId = posID;
            bv = new UnifiedBannerView(this, posID, this);
            bannerContainer.addView(bv, getUnifiedBannerLayoutParams());
        }
        return bv;
    }

    /**
     * Full screen width at a 640:100 ratio; for example, a 1080-pixel width gives a height of 1080
     * / 6.4 = 168.75, rounded to 169.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x,
                Math.round(screenSize.x / (640f / 100))
        );
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Every keystroke in any of the three amount fields recomputes the total on the confirm
     * button.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        checkTotalMoney();
    }

    /**
     * Recomputes the total with BigDecimal: fare + advance + additional - discount - card. Each
     * double is formatted with "#.00" first, so 0 becomes ".00", which BigDecimal still reads as
     * zero. For example, 40.00 + .00 + 5.00 - 3.00 - 10.0 = 32.00, and a negative result becomes
     * "0". The result is also stored in next_amount.
     */
    private void checkTotalMoney() {
        if (RxTool.isNullString(offline_amount)) {
            offline_amount = "0.00";
        }
        if (!RxTool.isNullString(preferential_amount_edit.getText().toString().trim())) {
            if (!".".equals(preferential_amount_edit.getText().toString().trim().substring(0, 1))) {
                preferential_amount = Double.parseDouble(preferential_amount_edit.getText().toString().trim());
            } else {
                preferential_amount = Double.parseDouble("0" + preferential_amount_edit.getText().toString().trim());
            }
        } else {
            preferential_amount = 0.00;
        }
        if (!RxTool.isNullString(additionEdit.getText().toString().trim())) {
            if (!".".equals(additionEdit.getText().toString().trim().substring(0, 1))) {
                additional_services_amount = Double.parseDouble(additionEdit.getText().toString().trim());
            } else {
                additional_services_amount = Double.parseDouble("0" + additionEdit.getText().toString().trim());
            }
        } else {
            additional_services_amount = 0.00;
        }
        if (!RxTool.isNullString(paymentEdit.getText().toString().trim())) {
            if (!".".equals(paymentEdit.getText().toString().trim().substring(0, 1))) {
                advance_payment_amount = Double.parseDouble(paymentEdit.getText().toString().trim());
            } else {
                advance_payment_amount = Double.parseDouble("0" + paymentEdit.getText().toString().trim());
            }
        } else {
            advance_payment_amount = 0.00;
        }
        double coupon = Double.parseDouble(offline_amount);
        DecimalFormat df = new DecimalFormat("#.00");
        BigDecimal b1 = new BigDecimal(all_amount);
        String s2 = df.format(advance_payment_amount);
        BigDecimal b2 = new BigDecimal(s2);
        String s3 = df.format(additional_services_amount);
        BigDecimal b3 = new BigDecimal(s3);
        String s4 = df.format(preferential_amount);
        BigDecimal b4 = new BigDecimal(s4);
        BigDecimal b5 = BigDecimal.valueOf(coupon);
        String total_money = b1.add(b2).add(b3).subtract(b4).subtract(b5).toString();
        if (total_money.contains("-")) {
            total_money = "0";
        }
        account_btn.setText("¥ " + total_money + " 确认费用");
        next_amount = total_money;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    /**
     * The banner callbacks take no action; the view stays in the container until doCloseBanner
     * removes it.
     */
    @Override
    public void onADReceive() {

    }

    @Override
    public void onADClosed() {

    }

    @Override
    public void onADExposure() {

    }


    @Override
    public void onADClicked() {

    }

    @Override

    public void onADLeftApplication() {

    }

    @Override
    public void onNoAD(AdError adError) {

    }

    /**
     * Alternative banner loader with auto-refresh. Closing that ad empties the container and
     * releases both the ad and its info object.
     */
    private void loadBannerAd() {
        suyiBannerAd = new ADSuyiBannerAd(this, bannerContainer);
        suyiBannerAd.setAutoRefreshInterval(ADSuyiDemoConstant.BANNER_AD_AUTO_REFRESH_INTERVAL);
        suyiBannerAd.setOnlySupportPlatform(ADSuyiDemoConstant.BANNER_AD_ONLY_SUPPORT_PLATFORM);
        suyiBannerAd.setListener(new ADSuyiBannerAdListener() {
            @Override
            public void onAdReceive(ADSuyiAdInfo adSuyiAdInfo) {
                Log.d("ADSuyiDemoLog", "onAdReceive...");
            }

            @Override
            public void onAdExpose(ADSuyiAdInfo adSuyiAdInfo) {
                Log.d("ADSuyiDemoLog", "onAdExpose...");
            }

            @Override
            public void onAdClick(ADSuyiAdInfo adSuyiAdInfo) {
                Log.d("ADSuyiDemoLog", "onAdClick...");

            }

            @Override
            public void onAdClose(ADSuyiAdInfo adSuyiAdInfo) {
                Log.d("ADSuyiDemoLog", "onAdClose...");
                if (bannerContainer != null) {
                    bannerContainer.removeAllViews();
                }

                if (suyiBannerAd != null) {
                    suyiBannerAd.release();
                }

                if (adSuyiAdInfo != null) {
                    adSuyiAdInfo.release();
                }
            }

            @Override
            public void onAdFailed(ADSuyiError adSuyiError) {
                if (adSuyiError != null) Log.d("ADSuyiDemoLog", "onAdFailed..." + adSuyiError.toString());
            }
        });

        suyiBannerAd.setSceneId(ADSuyiDemoConstant.BANNER_AD_SCENE_ID);
        suyiBannerAd.loadAd(ADSuyiDemoConstant.BANNER_AD_POS_ID);
    }

    /**
     * Returns a fixed id, so after the first call getBanner keeps reusing the same view.
     */
    private String getPosID() {
        return "YOUR_BANNER_POS_ID";
    }
}
