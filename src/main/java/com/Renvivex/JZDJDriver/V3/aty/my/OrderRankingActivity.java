/*
 * Shows a list ranking drivers by order count and lets the user switch between the two periods
 * held in dayList. initData sets up the list and requests the first period, and OnComplete parses
 * each response from ApiInfo into the adapter. The day-select button opens a bottom wheel dialog.
 * The dialog stores the pick in tx and type and sends a new request only when the user confirms;
 * on dismissal both are reset.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.OrderRankingAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.json.JsonOrderRanking;
import com.Renvivex.JZDJDriver.V3.overlay.AMapUtil;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 订单排行
 */
public class OrderRankingActivity extends BaseNoTitleActivity {
    @BindView(R.id.ranking_view)
    RecyclerView ranking_view;
    /**
     * Rows from the latest response; each OnComplete replaces the whole list.
     */
    private List<JsonOrderRanking.DataBean> dataBeans;
    private OrderRankingAdapter orderRankingAdapter;
    @BindView(R.id.day_select)
    TextView daySelect;
    @BindView(R.id.current_time_tv)
    TextView current_time_tv;

    private CustomDialog customDialog;
    /**
     * tx and type hold the wheel's current pick between onItemSelected and the confirm button;
     * type is the index into dayList and decides the last request argument.
     */
    private String tx = "";
    private int type = 0;
    /**
     * Label entries, filled in onCreate; index 0 is the default period and index 1 the other,
     * matching type 0 and 1.
     */
    private List<String> dayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dayList.add("今日排行");
        dayList.add("本月排行");
        tx = dayList.get(0);
    }

    @Override
    protected void initData() {
        apiInfo = new ApiInfo(OrderRankingActivity.this, this);
        // initRecycle runs before the request so orderRankingAdapter is set before any response
        // reaches OnComplete.
        initRecycle();
        showProgressDialog("加载中...", true, this);
        apiInfo.driverOrderCountLists("1","20","0");
        // The sync label records when this screen was opened; changing the period later does not
        // update it.
        current_time_tv.setText("本次同步时间：" + AMapUtil.convertToTime(System.currentTimeMillis()));
    }

    @Override
    public void OnComplete(String params, String result) {
        super.OnComplete(params, result);
        JsonOrderRanking orderRanking = gson.fromJson(result, JsonOrderRanking.class);
        dataBeans = orderRanking.getData();
        // An empty list clears the rows from the previous request and returns early.
        if (dataBeans != null && dataBeans.size() == 0) {
            orderRankingAdapter.setNewData(dataBeans);
            return;
        }
        orderRankingAdapter.setNewData(dataBeans);
    }

    private void initRecycle() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        ranking_view.setLayoutManager(linearLayoutManager);
        orderRankingAdapter = new OrderRankingAdapter(this);
        ranking_view.setAdapter(orderRankingAdapter);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_ranking;
    }

    @OnClick({R.id.back_tv,R.id.day_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.day_select:
                showDaySelect();
                break;
        }
    }
    private void showDaySelect() {
        if (dayList == null) {
            return;
        }

        // Any earlier picker is dismissed and dropped, so customDialog holds at most one picker.
        if (customDialog != null) {
            customDialog.doDismiss();
            customDialog = null;
        }

        customDialog = CustomDialog.build(this, R.layout.dialog_ranking_picker, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                final WheelView wheelView = v.findViewById(R.id.wheel_view);
                wheelView.setTextColorCenter(getResources().getColor(R.color.colorBase));
                final TextView cancel_btn = v.findViewById(R.id.cancel_btn);
                final TextView submit_btn = v.findViewById(R.id.submit_btn);
                wheelView.setCyclic(false);
                // The wheel gets its own copy of dayList's labels in the same order, so a wheel
                // position equals a dayList index.
                List list = new ArrayList();
                for (int i = 0; i < dayList.size(); i++) {
                    list.add(dayList.get(i));
                }
                wheelView.setAdapter((new ArrayWheelAdapter(list)));
                // Scrolling only stores the choice; nothing is requested until confirm. For
                // example, stopping on index 1 sets tx to the second label and type to 1.
                wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        tx = dayList.get(index);
                        type = index;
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
                        // Confirm shows the stored label and sends "0" as the last argument for
                        // type 0, anything else as "1"; if the wheel was never moved type is still
                        // 0, so the first period is loaded.
                        daySelect.setText(tx);
                        if (type == 0){
                            showProgressDialog("今日排行加载中...", true, OrderRankingActivity.this);
                            apiInfo.driverOrderCountLists("1","20","0");
                        }else {
                            showProgressDialog("本月排行加载中...", true, OrderRankingActivity.this);
                            apiInfo.driverOrderCountLists("1","20","1");
                        }


                        customDialog.doDismiss();
                    }
                });
            }
        }).setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismissal the stored pick returns to index 0, so the next picker starts from
                // the first period even when the label shows the second.
                type = 0;
                tx = dayList.get(type);
            }
        });
        // Full width, content height, pinned to the bottom of the screen.
        customDialog.setCustomLayoutParams(new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        customDialog.setAlign(BaseDialog.ALIGN.BOTTOM);
        customDialog.show();
    }
}
