/*
 * Shows one driver's online and effective duration for a month, with a per-item list in a
 * five-column grid. initData builds the grid and the year-month picker, then requests the detail
 * for the initial month with a progress dialog. Every response reaches OnComplete, which fills the
 * labels and the adapter only for "driverDetail" URLs. Choosing a month in the picker formats it,
 * shows it and sends the same request again, so all later refreshes also arrive through
 * OnComplete. The picker must exist before the month label is tapped, because onViewClick calls
 * show on it.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.DriverTimeAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseActivity;
import com.Renvivex.JZDJDriver.V3.json.JsonDriverTime;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DriverTimeActivity extends BaseActivity {

    @BindView(R.id.driver_name_tv)
    TextView driver_name_tv;
    @BindView(R.id.select_time_tv)
    TextView select_time_tv;
    @BindView(R.id.online_time_tv)
    TextView online_time_tv;
    @BindView(R.id.effective_time_tv)
    TextView effective_time_tv;
    @BindView(R.id.effective_time_value_tv)
    TextView effective_time_value_tv;//有效时长
    @BindView(R.id.time_rv)
    RecyclerView time_rv;
    private TimePickerView timePickerView;
    private DriverTimeAdapter mAdapter;
    /**
     * Nothing in this class reassigns this field, so only the first request uses it; later months
     * come from the picker callback instead.
     */
    private String month = "";


    @Override
    protected int getLayout() {
        return R.layout.activity_driver_time;
    }

    @Override
    protected void initData() {
        aty_title.setText("在线时长");
        apiInfo = new ApiInfo(this, this);
        // The name extra is optional; when RxTool.isNullString rejects it, the label keeps its
        // layout text.
        String name = getIntent().getStringExtra("driverName");
        if (!RxTool.isNullString(name)) {
            driver_name_tv.setText("司机姓名:" + name);
        }
        // Five spans per row, so the adapter's items wrap every fifth entry.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        time_rv.setLayoutManager(gridLayoutManager);
        mAdapter = new DriverTimeAdapter(this);
        time_rv.setAdapter(mAdapter);

        // Built before the first request so that a tap on the month label always has a picker to
        // show.
        selectTime();

        apiInfo.driverDetail(month);
        showProgressDialog(true, this);
    }

    @OnClick({R.id.select_time_tv, 2131230905})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case 2131230905://返回
                // isFastClick filters rapid repeat taps so finish or show is not triggered twice.
                if (!isFastClick()) {
                    finish();
                }
                break;
            case R.id.select_time_tv:
                if (!isFastClick()) {
                    timePickerView.show();
                }
                break;
        }
    }

    @Override
    public void OnComplete(String url, String json) {
        super.OnComplete(url, json);
        // OnComplete receives every finished request from apiInfo, so the URL substring selects
        // which response this screen handles.
        if (url.contains("driverDetail")) {
            JsonDriverTime jsonDriverTime = gson.fromJson(json, JsonDriverTime.class);
            JsonDriverTime.DataBean dataBean = jsonDriverTime.getData();
            // The month label is overwritten with the month the server reports, not the one that
            // was requested.
            select_time_tv.setText(dataBean.getMonth());
            online_time_tv.setText("在线时长:" + dataBean.getOnline_duration());
            effective_time_tv.setText("有效时长:" + dataBean.getEffective_duration());
            String mStartTime = dataBean.getStart_time();
            String mEndTime = dataBean.getEnd_time();
            effective_time_value_tv.setText("(" + mStartTime + "~" + mEndTime + ")");
            // Only replaces the list when the adapter has been created in initData.
            if (null != mAdapter){
                mAdapter.setNewData(dataBean.getList());
            }


        }
    }

    private void selectTime() {

        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The pattern keeps a four-digit year and a zero-padded two-digit month, joined by
                // a hyphen, and drops day and time, matching the picker's year-and-month columns.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
                String start_data = simpleDateFormat.format(date);
                select_time_tv.setText(start_data);
                apiInfo.driverDetail(start_data);
                showProgressDialog(true, DriverTimeActivity.this);
            }
        })//年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setSubCalSize(14)
                .setTitleSize(14)
                .setTitleText("选择日期")
                .setOutSideCancelable(true)
                .isCyclic(true)//是否循环滚动
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLUE)
                .setCancelColor(Color.BLUE)
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false)
                .build();
    }

    /**
     * Only delegates to the superclass and adds no behaviour.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }


}
