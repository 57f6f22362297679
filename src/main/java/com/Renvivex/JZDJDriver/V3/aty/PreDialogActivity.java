/*
 * Shows an incoming pre-booked order, passed as JSON in the "jsonOrderRob" intent extra, in a
 * dialog that lets the driver take or decline it. initData parses the extra with gson and hands it
 * to showOrderServer, which vibrates, plays a sound, fills the dialog and wires its two buttons.
 * Taking sends a driverTakePreOrder message over the socket with the order code and current
 * position. clientSuccess handles a success for that same url by calling bindSubmit with the
 * returned order_code and closing, and closes on any error code. Declining just closes the
 * activity.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.app.Service;
import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseNoNetNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.common.PlayerUtils;
import com.Renvivex.JZDJDriver.V3.json.JsonRobOrder;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.Renvivex.JZDJDriver.V3.socket.SocketIntence;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.v3.CustomDialog;
import com.selnevo.easypay.GetInstanceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PreDialogActivity extends BaseNoNetNoTitleActivity {
    /**
     * Kept as a field only for getVibrator, which reassigns it on each call.
     */
    private Vibrator vibrator;

    @Override
    protected int getLayout() {
        return R.layout.activity_pre_dialog;
    }

    @Override
    protected void initData() {
        ImmersionBar.with(this).init();
        apiInfo = new ApiInfo(this, this);
        // Paired with unRegistEvent in onDestroy so the activity is not left registered once
        // destroyed.
        registEvent(this);

        // Without this extra no dialog is shown and the activity stays open showing only its
        // layout.
        if (!RxTool.isNullString(getIntent().getStringExtra("jsonOrderRob"))) {
            String json = getIntent().getStringExtra("jsonOrderRob");
            JsonRobOrder jsonOrderRob = gson.fromJson(json, JsonRobOrder.class);
            showOrderServer(jsonOrderRob);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegistEvent(this);
    }

    @Override
    protected void clientSuccess(String url, String code, String desc, String output) {
        // Only a driverTakePreOrder success binds the order; finish still runs when output lacks
        // order_code and the parse throws, so the screen closes either way.
        if ("driverTakePreOrder".equals(url)) {
            if ("success".equals(code)) {
                try {
                    String order_code = new JSONObject(output).getString("order_code");
                    apiInfo.bindSubmit(order_code);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                finish();
            }
        }
        // Checked for every url, not just driverTakePreOrder, so any error reply closes the
        // screen.
        if ("error".equals(code)) {
            finish();
        }
    }

    private void showOrderServer(JsonRobOrder jsonOrderRob) {
        // A 220 ms vibration plus the sound announce the order; the sound is stopped by
        // PlayerUtils.reset when the driver takes it.
        getVibrator(220);
        PlayerUtils.getInstance().player(R.raw.a);
        // setCancelable(false) below stops back presses and outside taps from closing the dialog,
        // so only the two buttons dismiss it.
        CustomDialog.build(this, R.layout.order_pre_server, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                LinearLayout ll = v.findViewById(R.id.dynamic_markup_amount_ll);
                TextView dynamic_markup_amount_tv = v.findViewById(R.id.dynamic_markup_amount_tv);
                TextView order_status = v.findViewById(R.id.order_status);
                TextView order_server_start_address = v.findViewById(R.id.order_server_start_address);
                TextView order_server_start_expect = v.findViewById(R.id.order_server_start_expect);
                TextView order_server_end_address = v.findViewById(R.id.order_server_end_address);
                TextView order_server_end_expect = v.findViewById(R.id.order_server_end_expect);
                TextView order_server_step = v.findViewById(R.id.order_server_step);
                TextView order_server_go_server = v.findViewById(R.id.order_server_go_server);
                TextView order_server_platform = v.findViewById(R.id.order_server_platform);
                TextView order_server_cancel_server = v.findViewById(R.id.order_server_cancel_server);
                order_server_start_address.setText(jsonOrderRob.getStart_name());
                // An empty end name shows a placeholder text instead of a blank field.
                order_server_end_address.setText(RxTool.isNullString(jsonOrderRob.getEnd_name()) ? "暂无终点信息" : jsonOrderRob.getEnd_name());
                // A markup of "0" shows the plain status view; any other non-empty value shows the
                // amount row instead; an empty value leaves both views as the layout sets them.
                if (!RxTool.isNullString(jsonOrderRob.getDynamic_markup_amount())) {
                    if (jsonOrderRob.getDynamic_markup_amount().equals("0")) {
                        ll.setVisibility(View.GONE);
                        order_status.setVisibility(View.VISIBLE);
                    } else {
                        ll.setVisibility(View.VISIBLE);
                        order_status.setVisibility(View.GONE);
                        dynamic_markup_amount_tv.setText(jsonOrderRob.getDynamic_markup_amount());
                    }
                }
                order_server_platform.setText("订单来源：" + jsonOrderRob.getPlatform().getAlias());
                if (RxTool.isNullString(null)) {
                    order_server_step.setText("订单模式：" + jsonOrderRob.getOrder_mode().getName());
                } else {
                    order_server_step.setText(jsonOrderRob.getOrder_mode() + " : " + null);
                }
                order_server_start_expect.setText(jsonOrderRob.getOrder_time().getYmdHis());
                order_server_go_server.setOnClickListener(v1 -> {
                    // The JSON is concatenated by hand: order_code is quoted, while lat, lng and
                    // bearing from the shared location holder are written unquoted.
                    SocketIntence.getInstance().sendMsg("{\"ws_mode\":\"driverTakePreOrder\",\"order_code\":\"" + jsonOrderRob.getOrder_code() + "\"," +
                            "\"lat\":" + GetInstanceInfo.getInstance().locationLat + ",\"lng\":" + GetInstanceInfo.getInstance().locationLng + "," +
                            "\"bearing\":" + GetInstanceInfo.getInstance().bearing + "}");
                    PlayerUtils.getInstance().reset();
                    // The activity stays open after the dialog closes; closing it is left to
                    // clientSuccess when a reply arrives.
                    dialog.doDismiss();
                });
                order_server_cancel_server.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining sends nothing over the socket; the activity finishes and the
                        // dialog is dismissed.
                        finish();
                        dialog.doDismiss();
                    }
                });
            }
        })
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
                .setCancelable(false).show();
    }

    /**
     * time is in milliseconds and is passed to the one-shot vibrate(long).
     */
    private void getVibrator(long time) {
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(time);
    }

}
