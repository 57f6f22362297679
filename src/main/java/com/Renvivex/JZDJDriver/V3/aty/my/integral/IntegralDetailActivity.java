/*
 * Shows a paged list of integral records for one month. The list can be filtered to all records,
 * "add" or "sub". initData sets up the RecyclerView and refresh layout, builds the month picker,
 * stamps the current month and requests page 1. Pull-to-refresh, load-more, tab clicks and picker
 * selection all call driverIntegrateRecordList with the shared page, limit, mode and nowTimeStr
 * fields. OnComplete parses each response and replaces the list when page is 1 or appends
 * otherwise, so every entry point must set page before it requests.
 */
package com.Renvivex.JZDJDriver.V3.aty.my.integral;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.IntegralDetailItemAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.aty.my.NoticeActivity;
import com.Renvivex.JZDJDriver.V3.base.BaseNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.json.IntegralDetailBean;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class IntegralDetailActivity extends BaseNoTitleActivity {
    @BindView(R.id.all_line)
    TextView all_line;
    @BindView(R.id.get_line)
    TextView get_line;
    @BindView(R.id.consume_line)
    TextView consume_line;
    @BindView(R.id.time_select)
    TextView time_select;
    @BindView(R.id.all_ll)
    LinearLayout all_ll;
    @BindView(R.id.get_ll)
    LinearLayout get_ll;
    @BindView(R.id.consume_ll)
    LinearLayout consume_ll;
    @BindView(R.id.integral_detail_recycler)
    RecyclerView integral_detail_recycler;
    @BindView(R.id.integral_refresh)
    SmartRefreshLayout integral_refresh;

    /**
     * Month picker built once in initTime and shown from the time_select click.
     */
    private TimePickerView timePickerView;
    /**
     * One-based page number sent with each request. Refresh, tab changes and month changes reset
     * it to 1, and load-more increments it. OnComplete reads it to choose between replacing and
     * appending the list.
     */
    private int page = 1;
    private String limit = "20";
    private String currentTime = "";
    /**
     * Month filter in yyyy-MM form. getCurrentTime seeds it and the picker replaces it, and every
     * request after the first reads it.
     */
    private String nowTimeStr;
    /**
     * Filter sent with each request: empty for all records, or "add" or "sub" as set by the tab
     * clicks.
     */
    private String mode = "";
    private List<IntegralDetailBean.DataBean.DataBean1> dataList;
    private IntegralDetailItemAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_integral_detail;
    }
    @Override
    protected void initData() {
        adapter = new IntegralDetailItemAdapter();
        integral_detail_recycler.setLayoutManager(new LinearLayoutManager(this));
        integral_detail_recycler.setAdapter(adapter);
        setRefresh(integral_refresh);
        initTime();
        // apiInfo must exist before any refresh, load-more or click handler runs, because each of
        // them calls it directly.
        apiInfo = new ApiInfo(this,this);
        // getCurrentTime also seeds nowTimeStr and the time_select label, so later requests start
        // from the current month.
        apiInfo.driverIntegrateRecordList(page,limit,mode,getCurrentTime());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Refresh restarts at page 1 so OnComplete replaces the list instead of appending to it.
        page = 1;
        apiInfo.driverIntegrateRecordList(page,limit,mode,nowTimeStr);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Load-more advances the page. Page 2, for example, is sent with limit "20" and OnComplete
        // appends its rows to those already shown.
        page += 1;
        apiInfo.driverIntegrateRecordList(page,limit,mode,nowTimeStr);
    }

    @Override
    public void OnComplete(String code,String json) {
        super.OnComplete(code,json);
        setResult(0,new Intent(this, NoticeActivity.class));
        // Both indicators are stopped before parsing, so they stop even when the body parses to
        // null and the method returns early.
        integral_refresh.finishLoadMore();
        integral_refresh.finishRefresh();
        IntegralDetailBean bean = gson.fromJson(json,IntegralDetailBean.class);
        if (bean == null)
        {
            return;
        }
        bean.getData().getCount();
        dataList = bean.getData().getData();
        // Page 1 replaces the adapter data and scrolls to its first row when there is one. Any
        // later page is appended.
        if (page == 1)
        {
            adapter.setNewData(dataList);
            if (dataList.size() > 0)
            {
                int positionInList = adapter.getItemPosition(dataList.get(0));
                integral_detail_recycler.smoothScrollToPosition(positionInList);
            }
        }
        else
        {
            adapter.addData(dataList);
        }
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
        // An empty page installs the data_empty layout as the adapter's empty view.
        if (dataList.size() == 0)
        {
            adapter.setEmptyView(R.layout.data_empty);
        }
        // While the adapter reports an empty view, pull-to-refresh and load-more are both turned
        // off. Otherwise both are turned back on.
        if (adapter.hasEmptyView())
        {
            integral_refresh.setEnableRefresh(false);
            integral_refresh.setEnableLoadMore(false);
        }
        else
        {
            integral_refresh.setEnableRefresh(true);
            integral_refresh.setEnableLoadMore(true);
        }
    }
    /**
     * One handler serves five views. Each branch first drops rapid repeat taps through
     * isFastClick.
     */
    @OnClick({R.id.back, R.id.time_select, R.id.all_ll, R.id.get_ll, R.id.consume_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (isFastClick())return;
                finish();
                break;
            case R.id.time_select:
                if (isFastClick())return;
                timePickerView.show();
                break;
            // Each tab branch shows only its own underline, sets mode, resets page to 1 and
            // reloads with the month chosen at that moment.
            case R.id.all_ll:
                if (isFastClick())return;
                    all_line.setVisibility(View.VISIBLE);
                    get_line.setVisibility(View.GONE);
                    consume_line.setVisibility(View.GONE);
                    mode = "";
                    page = 1;
                    apiInfo.driverIntegrateRecordList(page,limit,mode,nowTimeStr);
                break;
            case R.id.get_ll:
                if (isFastClick())return;
                get_line.setVisibility(View.VISIBLE);
                all_line.setVisibility(View.GONE);
                consume_line.setVisibility(View.GONE);
                mode = "add";
                page = 1;
                apiInfo.driverIntegrateRecordList(page,limit,mode,nowTimeStr);
                break;
            case R.id.consume_ll:
                if (isFastClick())return;
                consume_line.setVisibility(View.VISIBLE);
                get_line.setVisibility(View.GONE);
                all_line.setVisibility(View.GONE);
                mode = "sub";
                page = 1;
                apiInfo.driverIntegrateRecordList(page,limit,mode,nowTimeStr);
                break;
        }
    }

    /**
     * Formats the current time as yyyy-MM, stores it in currentTime and nowTimeStr, shows it on
     * time_select and returns it. It is called once, from initData.
     */
    private String getCurrentTime(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Date date = new Date();
        String format = sdf.format(date);
        currentTime = format;
        nowTimeStr = format;
        time_select.setText(format);
        return format;
    }
    /**
     * Builds a picker with only year and month wheels (the first two setType flags). The wheels
     * are cyclic and a tap outside cancels the picker.
     */
    private void initTime(){
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                // Only the year and month survive formatting. Any day in the seventh month, for
                // example, becomes the year followed by -07.
                nowTimeStr = sdf.format(date);
                time_select.setText(nowTimeStr);
                // A progress dialog is shown and page is reset to 1 so that the chosen month
                // replaces the list.
                showProgressDialog("加载中...", true, IntegralDetailActivity.this);
                page = 1;
                apiInfo.driverIntegrateRecordList(page,limit,mode,nowTimeStr);
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setSubCalSize(14)
                .setTitleSize(14)
                .setTitleText("选择时间")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleBgColor(0xFFFFFFFF)
                .setTitleColor(0xFF000000)
                .setSubmitColor(Color.BLUE)
                .setCancelColor(Color.BLUE)
                .setLabel("年","月","","","","")
                .isCenterLabel(false)
                .build();
    }



}
