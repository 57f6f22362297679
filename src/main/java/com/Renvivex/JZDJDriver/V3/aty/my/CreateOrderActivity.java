/*
 * Lets a driver create an order for a customer: a phone number, name, start and end points and a
 * billing mode are collected, a price estimate is shown, and the order is sent over the socket
 * connection. Mode lists come from the HTTP layer (orderLists into OnComplete), and the choice
 * among normal, kilometre and partner modes is kept in order_mode_code together with the three
 * indicator views and the partner button's label. Phone lookups, address pickers, refreshes and
 * socket replies all end in getEstimatedPrice, which only requests a price once its inputs are
 * complete. Socket replies arrive in clientSuccess, where a successful driverNewOrder moves on to
 * the order screen. Every exit path sends a driverListen message with the status values received
 * in the launching intent.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.OrderModelListsAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseNoNetNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.common.CodeCommon;
import com.Renvivex.JZDJDriver.V3.common.PlayerUtils;
import com.Renvivex.JZDJDriver.V3.common.SingleFloatWindow;
import com.Renvivex.JZDJDriver.V3.easypopue.EasyPopup;
import com.Renvivex.JZDJDriver.V3.json.JsonOrderModel;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.Renvivex.JZDJDriver.V3.socket.SocketIntence;
import com.Renvivex.JZDJDriver.V3.view.TriangleDrawable;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.selnevo.easypay.GetInstanceInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for driver-created orders; the order's state lives in the fields below and is shared by
 * the HTTP callbacks, the socket callback and the click handlers.
 */
public class CreateOrderActivity extends BaseNoNetNoTitleActivity {

    @BindView(R.id.order_user_phone)
    EditText orderUserPhone;
    @BindView(R.id.order_user_name)
    EditText orderUserName;
    @BindView(R.id.order_start_address)
    TextView orderStartAddress;
    @BindView(R.id.order_end_address)
    TextView orderEndAddress;
    @BindView(R.id.order_time)
    TextView orderTime;
    /**
     * Obtained from the system service in onCreate; getVibrator relies on that having happened.
     */
    private Vibrator vibrator;
    @BindView(R.id.order_money)
    TextView orderMoney;
    /**
     * view1, view2 and view3 mark the selected mode: view1 for normal, view2 for the kilometre
     * (wait) mode, view3 for a partner mode.
     */
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    /**
     * The three mode lists are replaced on each orderModeLists response; until the first response
     * they are null, which the click handlers check for.
     */
    private List<JsonOrderModel.DataBean.NormalModeBean> normalModeBeans;
    private List<JsonOrderModel.DataBean.WaitModeBeanXXX> waitModeBean;
    private List<JsonOrderModel.DataBean.PartnerModeBeanXX> partnerModeBean;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.nomarl)
    RadioButton nomarl;
    @BindView(R.id.bend_order)
    RadioButton bend_order;
    @BindView(R.id.together)
    RadioButton together;
    private OrderModelListsAdapter adapter;
    /**
     * Not bound by ButterKnife: it lives inside the popup layout and is assigned in initPopu's
     * view callback.
     */
    RecyclerView orderModelListView;
    private EasyPopup mCirclePop;
    @BindView(R.id.order_money_remarks)
    TextView order_money_remarks;
    @BindView(R.id.order_model_refresh)
    SmartRefreshLayout order_model_refresh;
    private CustomDialog customDialog;
    /**
     * Read from the intent in initData but not consulted anywhere else in this class.
     */
    private boolean is_listen = false;
    /**
     * Server status passed in as "is_server_status" (default -1); it is echoed back as "status" in
     * every driverListen message.
     */
    private int driverListen;
    /**
     * Passed in as "isErrand" (default -1) and echoed as "legwork_status" in driverListen
     * messages.
     */
    private int errandDriverListen;
    /**
     * Tells the order screen whether to open ride navigation; it is set just before navigating in
     * the success dialog.
     */
    private boolean isRidenavigation = false;
    /**
     * True while a create-order failure dialog is on screen, so repeated error replies do not
     * stack dialogs.
     */
    private boolean isdialogShow = false;
    /**
     * The start point starts as the device location and is replaced by a driverCheck reply or by
     * the start picker; 0 for both coordinates means there is no usable start.
     */
    private double startlat;
    private double startlng;
    /**
     * The end point stays at 0,0 until the end picker returns; 0,0 is sent as an empty end
     * coordinate.
     */
    private double endlat;
    private double endlng;
    private String end_coordinate;
    /**
     * Code of the selected mode: null until one is chosen, and "" when the normal mode is tapped
     * but unavailable; getEstimatedPrice treats both as no mode.
     */
    private String order_mode_code = null;
    /**
     * Name of the partner entry currently under the wheel, copied to the partner button's label on
     * confirm.
     */
    private String tx;

    /**
     * Pull-to-refresh reloads the mode lists and the estimate; finishRefresh is called when either
     * response or an error arrives.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        apiInfo.orderLists();  //更新模式
        getEstimatedPrice();
    }

    /**
     * Shows only the normal-mode indicator; the name does not match what it does, since it selects
     * the normal mode visually.
     */
    private void hideView(){
        view1.setVisibility(View.VISIBLE);
        view2.setVisibility(View.INVISIBLE);
        view3.setVisibility(View.INVISIBLE);
    }

    /**
     * Reloads the same data as onRefresh and also asks the socket for the current start point,
     * whose reply is handled in clientSuccess under driverCheck.
     */
    @Override
    public void showContent() {
        super.showContent();
        apiInfo.orderLists();  //更新模式
        getEstimatedPrice();
        SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverCheck\"}");  //起点参数
    }

    @Override
    protected void initData() {
        // The keyboard is disabled in ImmersionBar here, so the layout does not adjust to the soft
        // input through this library.
        ImmersionBar.with(this).statusBarView(t_view).statusBarColor(R.color.colorPrimary).statusBarDarkFont(true).navigationBarDarkIcon(true).keyboardEnable(false).init();
        setRefresh(order_model_refresh);
        // apiInfo is created here, and onCreate calls orderLists on it right after super.onCreate,
        // so it must already be set by then.
        apiInfo = new ApiInfo(this, this);
        driverListen = getIntent().getIntExtra("is_server_status", -1);
        is_listen = getIntent().getBooleanExtra("is_listen", false);
        errandDriverListen = getIntent().getIntExtra("isErrand", -1);
        // Seeds the start coordinates from the shared location holder, so a price can be requested
        // before any driverCheck reply or picker result arrives.
        startlat = GetInstanceInfo.getInstance().locationLat;
        startlng = GetInstanceInfo.getInstance().locationLng;
        orderUserPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The lookups fire each time the text reaches exactly 11 characters. For example,
                // typing the 11th digit fires once, deleting one digit fires nothing, and retyping
                // fires again.
                if (s.length() == 11) {
                    showProgressDialog("加载中...", true, CreateOrderActivity.this); //获取用户单数
                    // Two requests go out: getNewConsumer fills the order-count dialog, and
                    // consumerInfo fills the name field and refreshes the estimate.
                    apiInfo.getNewConsumer(s.toString());
                    apiInfo.consumerInfo(orderUserPhone.getText().toString().trim());
                }
            }
        });
    }

    @Override
    public void OnComplete(String requestCode, String response) {
        super.OnComplete(requestCode, response);
        order_model_refresh.finishRefresh();
        if (requestCode.contains("estimatedPrice")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // data is read as a string and parsed again, which works whether the server sends
                // an object or a JSON string. For example, data {"amount":"35"} shows 预估35元.
                String data = jsonObject.getString("data");
                String amount = new JSONObject(data).getString("amount");
                orderMoney.setVisibility(View.VISIBLE);
                order_money_remarks.setVisibility(View.VISIBLE);
                orderMoney.setText("预估" + amount + "元");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (requestCode.contains("getNewConsumer")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONObject dataObj = jsonObject.getJSONObject("data");
                String num = dataObj.getString("num");
                // num is the customer's completed order count as a string; showConsumerType labels
                // the customer from it.
                showConsumerType(num);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (requestCode.contains("consumerInfo")) {
            try {
                // The keyboard is hidden once the name is known; the estimate is requested again
                // because the phone field is now filled.
                RxTool.hideSoftInput(this);
                JSONObject jsonObject = new JSONObject(response);
                String data = jsonObject.getString("data");
                String name = new JSONObject(data).getString("name");
                orderUserName.setText(name);
                getEstimatedPrice();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (requestCode.contains("orderModeLists")) {
            // A null body or null data ends handling silently, which leaves the earlier lists and
            // selection in place.
            JsonOrderModel jsonOrderModel = gson.fromJson(response, JsonOrderModel.class);
            if (jsonOrderModel == null) {
                return;
            }
            JsonOrderModel.DataBean data = jsonOrderModel.getData();
            if (data == null) {
                return;
            }
            normalModeBeans = data.getNormal_mode();      //普通模式
            waitModeBean = data.getWait_mode();     //公里模式
            partnerModeBean = data.getPartner_mode();    //合作模式

            // With no modes of any kind, a dialog that cannot be cancelled is shown; its only
            // button reports the driver as listening again and closes the screen.
            if (normalModeBeans.size() == 0 && waitModeBean.size() == 0 && partnerModeBean.size() == 0) {
                CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        TextView tv_content = (TextView) v.findViewById(R.id.tv_content);
                        tv_content.setText("当前城市暂无模式,请联系客服添加 ");
                        v.findViewById(R.id.cancel_tv).setVisibility(View.GONE);
                        v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverListen\",\"legwork_status\":" + errandDriverListen + ",\"status\":" + driverListen + ",\"lat\":" + GetInstanceInfo.getInstance().locationLat + ",\"lng\":" + GetInstanceInfo.getInstance().locationLng + ",\"fd_return\":0}");
                                finish();
                            }
                        });
                    }
                }).setCancelable(false).setAlign(BaseDialog.ALIGN.DEFAULT)
                        .setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            }

            // On every mode-list response with a non-empty normal list, the code switches to the
            // first normal mode, even when another mode was selected.
            if (normalModeBeans.size() > 0) {
                order_mode_code = normalModeBeans.get(0).getOrder_mode().getOrder_mode_code();  //模式code
            }

            // If the normal button was not checked (first load, or kilometre or partner chosen),
            // the UI is reset to normal, the partner label is cleared and the estimate is
            // reloaded. Otherwise only the code was refreshed above.
            if (!nomarl.isChecked()) {
                hideView();
                nomarl.setChecked(true);
                together.setText("合作模式");
                getEstimatedPrice();
            }
        }
    }

    /**
     * Shows a dialog built from HTML with the count highlighted. A num of "0" gives the new-user
     * wording and any other value the returning-user wording, for example "3" shows returning user
     * with 3 completed orders.
     */
    private void showConsumerType(String num) {
        CustomDialog.build(this, R.layout.layout_consumer_type, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView service_value = v.findViewById(R.id.service_value);
                service_value.setText(HtmlCompat.fromHtml("该用户为<font color =\"#3178EF\" ><strong>"
                        + (("0".equals(num)) ? "新用户" : "老用户") + "</strong></font>" +
                        "，已完成<font color =\"#FF7703\" ><strong>" + num + "</strong></font>单", 0));
                v.findViewById(R.id.dialog_cancel_btn).setOnClickListener(v1 -> dialog.doDismiss());
            }
        }).setCancelable(false).show();
    }

    @Override
    public void OnError(String msg) {
        super.OnError(msg);
        removeProgressDialog();
        order_model_refresh.finishRefresh();
    }


    /**
     * Vibrates for time milliseconds; the success dialog uses 200.
     */
    private void getVibrator(long time) {
        vibrator.vibrate(time);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverListen\",\"legwork_status\":" + errandDriverListen + ",\"status\":" + driverListen + ",\"lat\":" + GetInstanceInfo.getInstance().locationLat + ",\"lng\":" + GetInstanceInfo.getInstance().locationLng + ",\"fd_return\":0}");
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.menu_back, R.id.bend_order, R.id.together, R.id.refresh_start, R.id.nomarl, R.id.order_start_address, R.id.order_end_address, R.id.order_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menu_back:
                SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverListen\",\"legwork_status\":" + errandDriverListen + ",\"status\":" + driverListen + ",\"lat\":" + GetInstanceInfo.getInstance().locationLat + ",\"lng\":" + GetInstanceInfo.getInstance().locationLng + ",\"fd_return\":0}");
                finish();
                break;
            case R.id.nomarl://普通模式
                // An unavailable normal mode leaves order_mode_code as "", which blocks price
                // requests, while the radio button stays checked.
                if (normalModeBeans == null || normalModeBeans.size() == 0) {
                    RxToast.error("普通模式暂未开通");
                    order_mode_code = "";
                    return;
                }
                hideView();
                // The partner button's label also acts as state: resetting it to 合作模式 marks that
                // no partner entry is active, which the partner dialog's dismiss listener checks.
                together.setText("合作模式");
                order_mode_code = normalModeBeans.get(0).getOrder_mode().getOrder_mode_code();
                getEstimatedPrice(); //获取预估费用
                break;
            case R.id.bend_order://公里模式
                together.setText("合作模式");
                // When no kilometre modes exist, the dialog's only button sends the selection back
                // to the first normal mode (if there is one) and re-checks the normal button.
                if (waitModeBean == null || waitModeBean.size() == 0) {
                    CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            TextView tv_content = (TextView) v.findViewById(R.id.tv_content);
                            tv_content.setText("公里模式尚未开通");
                            v.findViewById(R.id.cancel_tv).setVisibility(View.GONE);
                            ((TextView) v.findViewById(R.id.submit_tv)).setText("知道了");
                            v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (normalModeBeans != null && normalModeBeans.size() > 0) {
                                        order_mode_code = normalModeBeans.get(0).getOrder_mode().getOrder_mode_code();
                                    }
                                    hideView();
                                    getEstimatedPrice();
                                    nomarl.setChecked(true);
                                    dialog.doDismiss();
                                }
                            });
                        }
                    }).setCancelable(false).setAlign(BaseDialog.ALIGN.DEFAULT)
                            .setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                } else {
                    view1.setVisibility(View.INVISIBLE);
                    view2.setVisibility(View.VISIBLE);
                    view3.setVisibility(View.INVISIBLE);
                    order_mode_code = waitModeBean.get(0).getOrder_mode().getOrder_mode_code();
                    getEstimatedPrice();
                }
                break;
            case R.id.together://合作模式
                // Without partner modes, the dialog falls back to normal as in the kilometre case;
                // otherwise the partner picker opens with the current list.
                if (partnerModeBean == null || partnerModeBean.size() == 0) {
                    CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            TextView tv_content = (TextView) v.findViewById(R.id.tv_content);
                            tv_content.setText("合作模式尚未开通");
                            v.findViewById(R.id.cancel_tv).setVisibility(View.GONE);
                            ((TextView) v.findViewById(R.id.submit_tv)).setText("知道了");
                            v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (normalModeBeans != null && normalModeBeans.size() > 0) {
                                        order_mode_code = normalModeBeans.get(0).getOrder_mode().getOrder_mode_code();
                                    }
                                    getEstimatedPrice();
                                    nomarl.setChecked(true);
                                    hideView();
                                    together.setText("合作模式");
                                    dialog.doDismiss();
                                }
                            });
                        }
                    }).setCancelable(false).setAlign(BaseDialog.ALIGN.DEFAULT)
                            .setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                } else {
                    showCardDialog(partnerModeBean);
                }
                break;
            case R.id.order_btn:
                // isFastClick debounces the button. The checks run in order and stop at the first
                // failure: phone, name, phone length under 11, start address, selected mode, start
                // coordinates.
                if (!isFastClick()) {
                    if (RxTool.isNullString(orderUserPhone.getText().toString().trim())) {
                        RxToast.error("请输入客户电话");
                        return;
                    }
                    if (RxTool.isNullString(orderUserName.getText().toString().trim())) {
                        RxToast.error("请输入客户姓名");
                        return;
                    }
                    if (!RxTool.isNullString(orderUserPhone.getText().toString().trim()) && orderUserPhone.getText().toString().trim().length() < 11) {
                        RxToast.error("电话号输入错误，请重新输入");
                        return;
                    }
                    if (RxTool.isNullString(orderStartAddress.getText().toString().trim())) {
                        RxToast.error("起点不能为空");
                        return;
                    }
                    // Only a null code is rejected here; the driver is reported as listening again
                    // but stays on the screen.
                    if (order_mode_code == null) {
                        RxToast.error("请选择有效的模式");
                        SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverListen\",\"legwork_status\":" + errandDriverListen + ",\"status\":" + driverListen + ",\"lat\":" + GetInstanceInfo.getInstance().locationLat + ",\"lng\":" + GetInstanceInfo.getInstance().locationLng + ",\"fd_return\":0}");
                        return;
                    }

                    // The order is refused only when both start coordinates are 0. The driver is
                    // reported as listening again and the screen closes, so reopening it reloads
                    // the location.
                    if (startlat == 0 && startlng == 0) {
                        RxToast.error("获取坐标失败,请重新进入...");
                        SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverListen\",\"legwork_status\":" + errandDriverListen + ",\"status\":" + driverListen + ",\"lat\":" + GetInstanceInfo.getInstance().locationLat + ",\"lng\":" + GetInstanceInfo.getInstance().locationLng + ",\"fd_return\":0}");
                        finish();
                        return;
                    }
                    showCreateOrder();
                }
                break;
            case R.id.order_start_address://选择起点
                if (!isFastClick()) {
                    // The same route-search screen is opened with startCode or endCode, and the
                    // result comes back in onActivityResult under START_CODE or END_CODE.
                    ARouter.getInstance().build("/routesearch/RouteSearchAty").withInt("startCode", 1).navigation(this, CodeCommon.START_CODE);
                }
                break;
            case R.id.order_end_address://选择终点
                if (!isFastClick()) {
                    ARouter.getInstance().build("/routesearch/RouteSearchAty").withInt("endCode", 1).navigation(this, CodeCommon.END_CODE);
                }
                break;
            case R.id.refresh_start:
                if (!isFastClick()) {
                    // Asks the socket for the driver's current point; the reply replaces the start
                    // address and coordinates in clientSuccess.
                    SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverCheck\"}");
                }
                break;
        }
    }


    /**
     * 合作模式弹窗
     */
    private void showCardDialog(List<JsonOrderModel.DataBean.PartnerModeBeanXX> jsonList) {
        // Any open picker is dismissed before a new one is built, so only one partner dialog
        // exists at a time.
        if (jsonList == null) {
            return;
        }
        if (customDialog != null) {
            customDialog.doDismiss();
            customDialog = null;
        }

        customDialog = CustomDialog.build(this, R.layout.dialog_partner_picker, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                WheelView wheelView = (WheelView) v.findViewById(R.id.wheel_view);
                wheelView.setTextColorCenter(getResources().getColor(R.color.colorBase));  //设置中间字体颜色
                TextView cancel_btn = (TextView) v.findViewById(R.id.cancel_btn);
                TextView submit_btn = (TextView) v.findViewById(R.id.submit_btn);
                // The wheel does not wrap around; the list items are the partner names, in the
                // same order as jsonList, so a wheel index is an index into jsonList.
                wheelView.setCyclic(false);   // 显示的样式是否循环

                List<String> stringList = new ArrayList<>();
                for (int i = 0; i < jsonList.size(); i++) {
                    stringList.add(jsonList.get(i).getName());
                }
                // The first entry is preselected, so confirming without scrolling uses it.
                // The wheel choice is applied to order_mode_code only on confirm.
                tx = jsonList.get(0).getName();
                // A one-element array so the anonymous listener can update the pending code. It
                // starts at entry 0 and is only copied to order_mode_code when the submit button
                // is pressed, so cancelling leaves the previous selection untouched.
                final String[] pendingCode = {jsonList.get(0).getOrder_mode().getOrder_mode_code()};
                wheelView.setAdapter(new ArrayWheelAdapter(stringList));
                wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        tx = jsonList.get(index).getName();
                        pendingCode[0] = jsonList.get(index).getOrder_mode().getOrder_mode_code();
                    }
                });
                cancel_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
                submit_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming shows the chosen name on the partner button, requests the
                        // estimate with the new code, and marks view3 as selected.
                        order_mode_code = pendingCode[0];
                        together.setText(tx);
                        getEstimatedPrice(); //获取预估费用
                        dialog.doDismiss();
                        view1.setVisibility(View.INVISIBLE);
                        view2.setVisibility(View.INVISIBLE);
                        view3.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        // Runs on every dismissal, confirm or cancel. If the label is still 合作模式, no partner is
        // active, so the selection goes back to the first normal mode. A label holding a partner
        // name skips this and keeps that partner.
        customDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if ("合作模式".equals(together.getText().toString().trim())) {  //如果是合作模式时如果dialog取消，默认为普通模式
                    if (normalModeBeans != null && normalModeBeans.size() > 0) {  //防止空指针
                        order_mode_code = normalModeBeans.get(0).getOrder_mode().getOrder_mode_code();
                    }
                    hideView();
                    nomarl.setChecked(true);
                    getEstimatedPrice();
                    // The dialog reference is cleared only in the revert branch; otherwise the
                    // next showCardDialog call dismisses it again before rebuilding.
                    customDialog=null;
                }
            }
        });
        customDialog.setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // The picker is placed at the bottom of the screen and shown only after all its listeners
        // are set.
        customDialog.setAlign(BaseDialog.ALIGN.BOTTOM).show();
    }


    /**
     * Builds the driverNewOrder socket message. Coordinates are written as "lng,lat", for example
     * 116.4,39.9, and an end of 0,0 becomes "". Text fields go through JSONObject.quote so quotes
     * in names and addresses stay valid JSON.
     */
    private void showCreateOrder() {
        end_coordinate = endlng + "," + endlat;
        if (endlat == 0 && endlng == 0) {
            end_coordinate = "";
        }
        String start_coordinate = startlng + "," + startlat;
        // The message is sent only when the time field reads 现在; for any other text the button
        // press does nothing further.
        if ("现在".equals(orderTime.getText().toString().trim())) {
            // The creating-order dialog stays up until an error or success reply calls
            // serviceDismiss.
            serviceDialog(this, "创单中...");
            SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverNewOrder\",\"order_mode_code\":\"" + order_mode_code + "\",\"start_name\":" + JSONObject.quote(orderStartAddress.getText().toString().trim()) + ",\"start_coordinate\":\"" + start_coordinate + "\",\"end_name\":" + JSONObject.quote(orderEndAddress.getText().toString()) + ",\"end_coordinate\":\"" + end_coordinate + "\",\"name\":" + JSONObject.quote(orderUserName.getText().toString().trim()) + ",\"phone\":" + JSONObject.quote(orderUserPhone.getText().toString().trim()) + "}");
        }
    }

    @Override
    protected void clientSuccess(String api, String cmode, String msg, String data) {
        super.clientSuccess(api, cmode, msg, data);
        if ("driverNewOrder".equals(api) && "error".equals(cmode)) {
            serviceDismiss();
            removeProgressDialog();  //取消加载Loading动画
            // isdialogShow is set after the dialog is created and cleared by its button, so
            // further error replies while it is visible only dismiss the loaders.
            if (!isdialogShow) {
                //避免重复弹出创单失败的弹窗
                CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        TextView tv_content = (TextView) v.findViewById(R.id.tv_content);
                        tv_content.setText(msg);
                        v.findViewById(R.id.cancel_tv).setVisibility(View.GONE);
                        ((TextView) v.findViewById(R.id.submit_tv)).setText("知道了");
                        v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isdialogShow = false;
                                dialog.doDismiss();
                            }
                        });
                    }
                }).setCancelable(false).setAlign(BaseDialog.ALIGN.DEFAULT)
                        .setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                isdialogShow = true;
            }
        }
        if ("driverNewOrder".equals(api) && "success".equals(cmode)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // The new order_code is stored in the shared holder before navigating, so the next
                // screen can read it from there.
                GetInstanceInfo.getInstance().order_code = jsonObject.getString("order_code");
                Log.e("TAG", "获取到自创单的order_code = " + GetInstanceInfo.getInstance().order_code);
                // A background thread waits 1.5 s before closing the creating-order dialog and
                // playing the sound, so the dialog overlaps the success prompt briefly.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1500);
                            serviceDismiss();
                            PlayerUtils.getInstance().player(R.raw.is_open_ride);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        TextView tv_content = (TextView) v.findViewById(R.id.tv_content);
                        tv_content.setText("创单成功，是否跳过骑行导航?");
                        // Both buttons play the same sound, vibrate for 200 ms, switch the
                        // floating window icon and open the order screen; they differ only in the
                        // is_ride_navigation flag, false for cancel and true for submit.
                        v.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isRidenavigation = false;
                                PlayerUtils.getInstance().player(R.raw.a);
                                getVibrator(200);
                                SingleFloatWindow.getInstance().setImageDrawable(android.R.id.icon, R.mipmap.window_jie);
                                ARouter.getInstance().build("/already_order/AlreadyOrderAty").withBoolean("is_ride_navigation", isRidenavigation).navigation();
                                finish();
                                dialog.doDismiss();
                            }
                        });
                        v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showProgressDialog("加载中...", false, CreateOrderActivity.this);
                                isRidenavigation = true;
                                removeWaitDialog();
                                PlayerUtils.getInstance().player(R.raw.a);
                                getVibrator(200);
                                SingleFloatWindow.getInstance().setImageDrawable(android.R.id.icon, R.mipmap.window_jie);
                                ARouter.getInstance().build("/already_order/AlreadyOrderAty").withBoolean("is_ride_navigation", isRidenavigation).navigation();
                                finish();
                                dialog.doDismiss();
                            }
                        });
                    }
                }).setCancelable(false).setAlign(BaseDialog.ALIGN.DEFAULT)
                        .setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            } catch (Exception e) {
            }
        }
        if ("driverCheck".equals(api) && "success".equals(cmode)) {
            try {
                // The reply replaces the start name and coordinates, then refreshes the estimate.
                // lat and lng arrive as strings and are parsed to doubles, so a non-numeric value
                // would raise a NumberFormatException, which this catch does not handle.
                RxToast.error("起点更新成功");
                JSONObject jsonObject = new JSONObject(data);
                String coordinate_name = jsonObject.getString("coordinate_name");
                startlat = Double.parseDouble(jsonObject.getString("lat"));
                startlng = Double.parseDouble(jsonObject.getString("lng"));
                orderStartAddress.setText(coordinate_name);
                getEstimatedPrice();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    //获取预估价格
    private void getEstimatedPrice() {
        // A request is made only with a non-empty mode code, a start point whose latitude and
        // longitude are both non-zero, and a non-empty phone field. If any of these is missing the
        // call returns silently and the last shown estimate stays.
        if (order_mode_code != null && !RxTool.isNullString(order_mode_code) && startlat != 0 && startlng != 0 && !RxTool.isNullString(orderUserPhone.getText().toString())) {
            String start_coordinate = startlng + "," + startlat;
            // Uses the same "lng,lat" format and the same empty end as showCreateOrder, so an
            // estimate without a destination sends "".
            String end_coordinate = endlng + "," + endlat;

            if (endlat == 0 && endlng == 0) {
                end_coordinate = "";
            }
            apiInfo.estimatedPrice(order_mode_code, start_coordinate, end_coordinate);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are ignored. The address always comes from the "city" extra,
        // and a missing lat or lng falls back to 0.
        if (data != null) {
            String address = data.getStringExtra("city");
            switch (requestCode) {
                case CodeCommon.START_CODE:
                    startlat = data.getDoubleExtra("lat", 0.00);
                    startlng = data.getDoubleExtra("lng", 0.00);
                    orderStartAddress.setText(address);
                    break;
                case CodeCommon.END_CODE:
                    endlat = data.getDoubleExtra("lat", 0.00);
                    endlng = data.getDoubleExtra("lng", 0.00);
                    orderEndAddress.setText(address);
                    break;
            }
            // Runs for any result that carries data, even a request code not matched above.
            getEstimatedPrice();
        }
    }


    @Override
    public void OnErrorCode(int errorCode) {
        super.OnErrorCode(errorCode);
        removeProgressDialog();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_create_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order here matters: apiInfo comes from initData, and initList uses the RecyclerView
        // that only initPopu's view callback assigns.
        super.onCreate(savedInstanceState);
        registEvent(this);
        showProgressDialog("加载中...", true, this);
        apiInfo.orderLists();
        initPopu();
        initList();
        // Must be set before any success-dialog button calls getVibrator.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        mCirclePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        // Pull-to-refresh is routed to this activity's onRefresh, and load-more is disabled
        // because the mode list is not paged.
        order_model_refresh.setOnRefreshLoadMoreListener(this);
        order_model_refresh.setEnableLoadMore(false);  //关闭加载更多
        SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverCheck\"}");  //起点参数
    }

    /**
     * Wires the partner list inside the popup. A tapped row's position is used directly as an
     * index into partnerModeBean, then the label, code and view3 indicator are updated, the popup
     * is closed and the estimate is reloaded.
     */
    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);   //创建布局管理
        orderModelListView.setLayoutManager(manager);
        adapter = new OrderModelListsAdapter();
        orderModelListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.VISIBLE);
                together.setText(partnerModeBean.get(position).getName());
                order_mode_code = partnerModeBean.get(position).getOrder_mode().getOrder_mode_code();
                mCirclePop.dismiss();
                getEstimatedPrice(); //获取预估费用
            }
        });
    }

    /**
     * Builds the popup holding the mode list; the view callback captures orderModelListView and
     * draws a coloured arrow, and the popup dims the screen to 30% black.
     */
    private void initPopu() {
        mCirclePop = EasyPopup.create()
                .setContentView(this, R.layout.popup_test)
                .setOnViewListener((view, popup) -> {
                    orderModelListView = (RecyclerView) view.findViewById(R.id.order_model_list_view);
                    View vArrow = view.findViewById(R.id.v_arrow_weibo);
                    vArrow.setBackground(new TriangleDrawable(12, Color.parseColor("#00ABFB")));
                })
                .setAnimationStyle(R.style.TopPopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.3f)
                .setDimColor(Color.BLACK)
                .apply();
    }

    @Override
    protected void onResume() {
        // The screen stays on while this page is visible, and onStop clears the flag again.
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
    }


    @Override
    protected void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        // Closes any creating-order dialog still showing and undoes the registEvent call made in
        // onCreate.
        super.onDestroy();
        serviceDismiss();
        unRegistEvent(this);
    }
}
