/*
 * Shows the driver's wallet bill for one month as a paged list, with that month's income and
 * expenditure totals above it. The month text in billDate is the query key: each request reads it
 * back, and first load, pull-to-refresh, picking a month and showContent all fetch page 1 again.
 * Load-more asks for the next page instead. Every response comes back through OnComplete, which
 * uses the shared page counter to decide whether to replace or append rows. It then sets the
 * no-more-data state and enables or disables the refresh gestures.
 */
package com.Renvivex.JZDJDriver.V3.aty.my.wallet;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.BillAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseActivity;
import com.Renvivex.JZDJDriver.V3.json.JsonWalletBill;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WalletBillActivity extends BaseActivity {
    @BindView(R.id.back_tv)
    TextView back_tv;
    @BindView(R.id.bill_date)
    TextView billDate;
    @BindView(R.id.bill_income)
    TextView bill_income;
    @BindView(R.id.bill_expenditure)
    TextView bill_expenditure;
    @BindView(R.id.bill_view)
    RecyclerView billView;
    @BindView(R.id.bill_refresh)
    SmartRefreshLayout billRefresh;
    private TimePickerView timePickerView;
    private BillAdapter billAdapter;
    /**
     * Rows from the most recent response only; the adapter holds the full list built across pages.
     */
    private List<JsonWalletBill.DataBean.ResultBean> list;
    private LinearLayoutManager linearLayoutManager;
    /**
     * One-based page of the last request: set back to 1 for every fresh query and raised by one on
     * each load-more.
     */
    private int page = 1;


    @Override
    protected void initData() {
        apiInfo = new ApiInfo(this,this);
        aty_title.setText("账单");
        // The picker is built before the date label is clicked, because onViewClicked shows it
        // without checking for null.
        initTime();
        back_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setRefresh(billRefresh);
        // Sets the current month and sends the first request, so the refresh layout and apiInfo
        // must already be set up.
        initNowTime();
        linearLayoutManager = new LinearLayoutManager(this);
        billView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        page = 1;
        // The literal "1" matches the page just reset, so OnComplete replaces the list rather than
        // appending to it.
        apiInfo.driverRecordLists("1",billDate.getText().toString().trim());
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        page = page + 1;
        // Example: after two load-more calls page is 3, and OnComplete appends that page's rows to
        // the existing data.
        apiInfo.driverRecordLists(String.valueOf(page), billDate.getText().toString().trim());
    }

    private void initNowTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        String format = simpleDateFormat.format(new Date());
        // The label must be set before the request below, because the request reads its month back
        // from this text.
        billDate.setText(format);
        showProgressDialog("加载中...", true, this);
        apiInfo.driverRecordLists("1", billDate.getText().toString().trim());
        billAdapter = new BillAdapter();
        billView.setAdapter(billAdapter);
    }

    private void initTime() {
        // Picking a month writes it to the label in the same year-month format and restarts from
        // page 1 under a progress dialog.
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
                String format = simpleDateFormat.format(date);
                billDate.setText(format);
                page =1;
                showProgressDialog("加载中...", true, WalletBillActivity.this);
                apiInfo.driverRecordLists("1",billDate.getText().toString().trim());
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setSubCalSize(14)
                .setTitleSize(14)
                .setTitleText("选择时间")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLUE)
                .setCancelColor(Color.BLUE)
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false)
                .build();
    }

    @Override
    public void OnComplete(String TAG, String response) {
        super.OnComplete(TAG, response);
        // Both loading indicators are stopped first, so neither keeps spinning when the response
        // has no data and the method returns early.
        billRefresh.finishLoadMore();
        billRefresh.finishRefresh();
        JsonWalletBill jsonWalletBill = gson.fromJson(response, JsonWalletBill.class);
        JsonWalletBill.DataBean data = jsonWalletBill.getData();
        if (data == null) return;
        bill_income.setText("收入 ￥ " + data.getIncome());
        bill_expenditure.setText("支出 ￥ " + data.getExpenditure());
        int count = data.getCount();
        list = data.getResult();
        // Page 1 replaces the adapter data and scrolls back to the first row; later pages are
        // appended.
        if (page == 1) {
            billAdapter.setNewData(list);
            if(list.size() > 0){
                billView.smoothScrollToPosition(billAdapter.getItemPosition(list.get(0)));
            }
        } else {
            billAdapter.addData(list);
        }
        billAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
        if (list.size() == 0) {
            billAdapter.setEmptyView(R.layout.data_empty);
        }
        // Example: count 25 and 25 rows now held ends load-more; a count of 0 never ends it, and a
        // shorter list clears any earlier no-more-data state.
        if (count != 0 && billAdapter.getData().size() == count) {
            billRefresh.finishLoadMoreWithNoMoreData();
        } else {
            billRefresh.resetNoMoreData();
        }
        // While the adapter reports an empty view, both pull-to-refresh and load-more are turned
        // off; otherwise both are on.
        if (billAdapter.hasEmptyView()) {
            billRefresh.setEnableRefresh(false);
            billRefresh.setEnableLoadMore(false);
        } else {
            billRefresh.setEnableRefresh(true);
            billRefresh.setEnableLoadMore(true);
        }
    }

    @OnClick(R.id.bill_date)
    public void onViewClicked() {
            timePickerView.show();
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_my_bill;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void showContent() {
        // Reloads page 1 of the month already shown.
        page = 1;
        apiInfo.driverRecordLists("1",billDate.getText().toString().trim());
    }
}
