/*
 * Shows the driver's customer ratings screen: a paged list of reviews, and a header with the
 * overall star score, order counts per star and a set of labels. initData sets up both lists and
 * sends two requests: orderAssessLists for page 1 of 10 reviews, and getDriverPoints for the
 * summary. showContent and pull-to-refresh repeat both requests with page reset to 1, while
 * load-more asks only for the next review page. Every response reaches OnComplete, which tells the
 * two apart by the api string, and the shared page field decides whether reviews replace or extend
 * the list.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.EvaluateAdapter;
import com.Renvivex.JZDJDriver.V3.adapter.HeadAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseActivity;
import com.Renvivex.JZDJDriver.V3.json.JsonDriverPoints;
import com.Renvivex.JZDJDriver.V3.json.JsonEvaluateInfo;
import com.Renvivex.JZDJDriver.V3.view.AutoLineFeedLayoutManager;
import com.Renvivex.JZDJDriver.V3.view.MyLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.selnevo.easypay.GetInstanceInfo;

import java.util.List;

/**
 * 评价
 */
public class EvaluateActivity extends BaseActivity {
    @BindView(R.id.evaluate_view)
    RecyclerView evaluateView;
    @BindView(R.id.evaluate_refresh)
    SmartRefreshLayout evaluateRefresh;
    @BindView(R.id.pingjia)
    TextView pingjia;
    @BindView(R.id.ranking_start_img)
    TextView ranking_start_img;
    @BindView(R.id.total_level_view)
    RecyclerView total_level_view;
    @BindView(R.id.rating_img)
    SimpleRatingBar rating_img;//多少星
    @BindView(R.id.one_star)
    TextView one_star;//一星多少个数
    @BindView(R.id.two_star)
    TextView two_star;
    @BindView(R.id.three_star)
    TextView three_star;
    @BindView(R.id.four_star)
    TextView four_star;
    @BindView(R.id.five_star)
    TextView five_star;
    @BindView(R.id.back_tv)
    TextView back_tv;
    /**
     * Number of the review page last requested, counted from 1. It must be 1 when a first-page
     * answer arrives, or OnComplete appends that answer instead of replacing the list.
     */
    private int page = 1;
    private EvaluateAdapter adapter;
    /**
     * Holds the label list from getDriverPoints; only the summary branch of OnComplete fills it.
     */
    private HeadAdapter headAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initData() {
        // apiInfo must exist before any request here and before showContent, onRefresh or
        // onLoadMore reuse it.
        apiInfo = new ApiInfo(this, this);
        aty_title.setText("客户评价");
        setRefresh(evaluateRefresh);
        // Page 1 is sent as a literal, which matches the field's starting value, so the answer
        // replaces the list.
        apiInfo.orderAssessLists("1", "10");
        apiInfo.getDriverPoints();
        // OnComplete writes into adapter and headAdapter, so both lists must be built before a
        // response is handled.
        initList();
        initTopList();
        back_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showContent() {
        super.showContent();
        // Reset so the review answer that follows replaces the list rather than appending to it.
        page = 1;
        apiInfo.orderAssessLists("1", "10");
        apiInfo.getDriverPoints();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        page = 1;
        apiInfo.orderAssessLists("1", "10");
        apiInfo.getDriverPoints();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // page is advanced before the request, so the answer is appended as page 2, 3 and so on.
        page++;
        apiInfo.orderAssessLists(String.valueOf(page), "10");
    }

    private void initTopList() {
        AutoLineFeedLayoutManager autoLineFeedLayoutManager = new AutoLineFeedLayoutManager(this, false);
        total_level_view.setLayoutManager(autoLineFeedLayoutManager);
        headAdapter = new HeadAdapter();
        total_level_view.setAdapter(headAdapter);
    }

    private void initList() {
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
        evaluateView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.canScrollVertically();
        evaluateView.setNestedScrollingEnabled(false);
        adapter = new EvaluateAdapter();
        evaluateView.setAdapter(adapter);
    }

    @Override
    public void OnComplete(String api, String backInfo) {
        super.OnComplete(api, backInfo);
        // Both spinners are stopped for either response, whichever gesture started the load.
        evaluateRefresh.finishLoadMore();
        evaluateRefresh.finishRefresh();
        if (api.contains("orderAssessLists")) {
            JsonEvaluateInfo jsonEvaluateInfo = gson.fromJson(backInfo, JsonEvaluateInfo.class);
            int count = jsonEvaluateInfo.getCount();
            pingjia.setText("评价列表");
            List<JsonEvaluateInfo.DataBean> model = jsonEvaluateInfo.getData();
            if (model == null) {
                return;
            }
            // A first page replaces the adapter's data; any later page is added to the end.
            if (page == 1) {
                adapter.setNewData(model);
            } else {
                adapter.addData(model);
            }
            adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
            if (model.size() == 0) {
                adapter.setEmptyView(R.layout.data_empty_no_img);
            }

            // count is the server's total. With count 23 and pages of 10, the list holds 10 and
            // then 20, so more data stays allowed. At 23 the size equals count and load-more is
            // closed. A count of 0 never closes it.
            if (count == 0) {
                evaluateRefresh.resetNoMoreData();
            } else {
                if (adapter.getData().size() == count) {
                    evaluateRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    evaluateRefresh.resetNoMoreData();
                }
            }
            // Load-more is switched off while the adapter holds an empty view, and switched back
            // on otherwise.
            if (adapter.hasEmptyView()) {
                evaluateRefresh.setEnableLoadMore(false);
            } else {
                evaluateRefresh.setEnableLoadMore(true);
            }
        } else if (api.contains("getDriverPoints")) {
            JsonDriverPoints jsonDriverPoints = gson.fromJson(backInfo, JsonDriverPoints.class);
            JsonDriverPoints.DataBean dataBeans = jsonDriverPoints.getData();
            // With no data object, the header keeps whatever it last showed.
            if (dataBeans == null) {
                return;
            }
            JsonDriverPoints.DataBean.StarSynchronizationBean starSynchronization = dataBeans.getStar_synchronization();
            JsonDriverPoints.DataBean.LabelBean label = dataBeans.getLabel();
            if (label != null) {
                List<JsonDriverPoints.DataBean.LabelBean.SynchronizationBean> lable = label.getSynchronization();
                // An empty label list shows an empty view instead of replacing the old labels.
                if (lable.size() == 0) {
                    headAdapter.setEmptyView(R.layout.data_empty_no_img);
                } else {
                    headAdapter.setNewData(lable);
                }
            }
            if (starSynchronization != null) {
                // Each star level shows its order count followed by 单.
                one_star.setText(starSynchronization.getStar_num_1() + "单");
                two_star.setText(starSynchronization.getStar_num_2() + "单");
                three_star.setText(starSynchronization.getStar_num_3() + "单");
                four_star.setText(starSynchronization.getStar_num_4() + "单");
                five_star.setText(starSynchronization.getStar_num_5() + "单");
            }
            // The score string is also kept in the shared GetInstanceInfo singleton, so code
            // outside this screen can read it.
            GetInstanceInfo.getInstance().star_point = dataBeans.getStar_point();
            // star_point arrives as a string and is parsed to a float for the bar, so it must hold
            // a number.
            rating_img.setRating(Float.parseFloat(dataBeans.getStar_point()));
            ranking_start_img.setText(dataBeans.getStar_point() + "星");
            rating_img.setIndicator(true);
        }
    }
}
