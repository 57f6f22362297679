/*
 * Lets the driver pick a reason and cancel the current order. initData sets up the reason list and
 * asks for the reason labels, and OnComplete puts the returned labels into the adapter. Tapping
 * cancel requires a selected row, plays a sound and opens a confirm dialog with id 2. Confirming
 * sends a driverCancel message over the socket with the chosen label and the current order code.
 * clientSuccess then closes the wait dialog and either finishes the activity or shows the error.
 */
package com.Renvivex.JZDJDriver.V3.aty.map;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.CancleOrderAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseActivity;
import com.Renvivex.JZDJDriver.V3.common.PlayerUtils;
import com.Renvivex.JZDJDriver.V3.json.JsonCancleOrder;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.socket.SocketIntence;
import com.selnevo.easypay.GetInstanceInfo;

import java.util.List;

public class CancleOrderActivity extends BaseActivity {


    @BindView(R.id.reason_list)
    RecyclerView reasonList;
    @BindView(R.id.other_reason)
    EditText otherReason;

    @BindView(R.id.remark_count_tv)
    TextView remark_count_tv;

    @BindView(R.id.scroll_view)
    NestedScrollView scroll_view;

    CancleOrderAdapter cancleOrderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // registEvent here pairs with unRegistEvent in onDestroy.
        registEvent(this);
    }

    @Override
    protected void clientSuccess(String identification, String head_code, String jsonMsg, String jsonData) {
        super.clientSuccess(identification, head_code, jsonMsg, jsonData);
        // The cancel is answered by orderCancel; a refused driverCancel comes back as its error.
        if (("orderCancel".equals(identification) && "success".equals(head_code)) || ("driverCancel".equals(identification) && "error".equals(head_code))) {
            // The wait dialog opened in onDialogOk is closed on both outcomes, so after an error
            // the driver stays on this screen and can try again.
            serviceDismiss();
            if ("error".equals(head_code)) {
                RxToast.error(jsonMsg);
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen is kept on only while the activity is in the foreground; onStop clears the
        // flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void initData() {
        apiInfo = new ApiInfo(this, this);

        aty_title.setText("取消原因");

        // Giving the scroll view focus ahead of its children keeps the EditText from taking focus,
        // and raising the keyboard, when the screen opens.
        scroll_view.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scroll_view.setFocusable(true);
        scroll_view.setFocusableInTouchMode(true);


        setRecycleRequestFocus(reasonList);
        initList();

        //获取输入框  ，并为输入框的改变添加监听器
        otherReason.addTextChangedListener(new TextWatcher() {//textWatcher相当于一个监听器 方法体内不能执行耗时操作
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            //当输入框的内容发生变化时
            @Override

            public void afterTextChanged(Editable s) {
                String editstr = s.toString();
                // The listener is removed while s is rewritten, because replace would otherwise
                // call afterTextChanged again from inside itself.
                otherReason.removeTextChangedListener(this);
                // Strips leading whitespace on every edit; inner and trailing spaces survive so
                // words can be separated while typing.
                s.replace(0, s.length(), editstr.replaceAll("^\\s+", ""));//replace已经完成了对s的改动
                otherReason.addTextChangedListener(this);
                // The counter shows the trimmed length, so trailing spaces are not counted. For
                // example, typing "  ab " leaves "ab " in the field and shows 2/100.
                remark_count_tv.setText(s.toString().trim().length() + "/100");

            }
        });

    }


    private void initList() {

        showProgressDialog("加载中...",true,this);

        // The labels are expected back through OnComplete, which fills the adapter created just
        // below.
        apiInfo.labelLists();

        cancleOrderAdapter = new CancleOrderAdapter();
        cancleOrderAdapter.setRecycle(reasonList);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        // Nested scrolling is turned off so the list scrolls as part of the outer NestedScrollView
        // rather than on its own.
        reasonList.setNestedScrollingEnabled(false);
        reasonList.setLayoutManager(mLayoutManager);
        reasonList.setAdapter(cancleOrderAdapter);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cancle_order;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void showContent() {
        super.showContent();
        // Requests the labels again each time the content is shown, which refreshes the list.
        apiInfo.labelLists();
    }

    @Override
    public void OnComplete(String apiName, String json) {
        super.OnComplete(apiName, json);

        // Each reply is parsed as JsonCancleOrder. The null and empty checks below return early,
        // so the adapter keeps its current rows when data, order_cancel or label is missing or the
        // label list is empty.
        JsonCancleOrder jsonCancleOrder = gson.fromJson(json, JsonCancleOrder.class);

        JsonCancleOrder.DataBean dataBean = jsonCancleOrder.getData();
        if (dataBean == null)
            return;
        if (dataBean.getOrder_cancel() == null)
            return;
        List<JsonCancleOrder.DataBean.OrderCancelBean.LabelBean> labelBeans = dataBean.getOrder_cancel().getLabel();

        if (labelBeans == null)
            return;
        if (labelBeans.size() == 0)
            return;

        cancleOrderAdapter.setNewData(labelBeans);

    }


    @OnClick({R.id.cancle_btn, R.id.no_cancle_btn})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.no_cancle_btn:
                finish();
                break;
            case R.id.cancle_btn:
                // getPosition() is -1 while no reason row is selected, and in that case the cancel
                // path stops here with a toast.
                if (cancleOrderAdapter.getPosition() == -1) {
                    RxToast.error("请选择消单原因");
                    return;
                }

                PlayerUtils.getInstance().player(R.raw.driver_cancle);
                // The last argument, 2, is the dialog id that onDialogOk checks to recognise this
                // confirmation.
                showMyDialog("若因您的原因取消，可能会扣除您的综合分数", "确定取消", "我在想想", this, 2);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any wait dialog that is still open, so it does not outlive the activity.
        serviceDismiss();
        unRegistEvent(this);
    }

    @Override
    public void onDialogOk(int id) {
        super.onDialogOk(id);

        if (id == 2) {
            serviceDialog(this, "取消订单...");
            // The selected label is read by index when the message is sent, so the adapter's
            // selection and its data must still match what the driver picked. The reply arrives in
            // clientSuccess.
            SocketIntence.getInstance()
                    .sendMsg("{\"ws_mode\":\"driverCancel\",\"remarks\":\"" + cancleOrderAdapter.getData().get(cancleOrderAdapter.getPosition()).getLabel() + "\",\"order_code\":\"" + GetInstanceInfo.getInstance().order_code + "\"}");
        }
    }
}
