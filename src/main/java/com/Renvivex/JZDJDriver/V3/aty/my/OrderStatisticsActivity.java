/*
 * Shows a driver's order counts and amounts for a chosen period, plus a chart of the last seven
 * days. initData adds five period tabs and requests the first period, and selecting a tab shows a
 * progress dialog and requests the matching key from updataStrs. OnComplete receives every
 * response. It stores the category beans in fields and draws the chart on the first response that
 * carries seven-day data. It then writes the wait-model, dispatch, total and natural counts and
 * amounts into their TextViews. The chart view is looked up directly in onCreate rather than
 * bound.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.Renvivex.JZDJDriver.V3.AAChartCoreLib.AAChartCreator.AAChartModel;
import com.Renvivex.JZDJDriver.V3.AAChartCoreLib.AAChartCreator.AAChartView;
import com.Renvivex.JZDJDriver.V3.AAChartCoreLib.AAChartCreator.AAOptionsConstructor;
import com.Renvivex.JZDJDriver.V3.AAChartCoreLib.AAChartCreator.AASeriesElement;
import com.Renvivex.JZDJDriver.V3.AAChartCoreLib.AAOptionsModel.AACrosshair;
import com.Renvivex.JZDJDriver.V3.AAChartCoreLib.AAOptionsModel.AAOptions;
import com.Renvivex.JZDJDriver.V3.AAChartCoreLib.AATools.AAColor;
import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseActivity;
import com.Renvivex.JZDJDriver.V3.json.JsonOrderStatistics;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class OrderStatisticsActivity extends BaseActivity {

    @BindView(R.id.one_pd_title)
    TextView onePdTitle;
    @BindView(R.id.one_pd_value)
    TextView onePdValue;
    @BindView(R.id.one_pd_money)
    TextView onePdMoney;
    @BindView(R.id.two_pd_title)
    TextView twoPdTitle;
    @BindView(R.id.two_pd_value)
    TextView twoPdValue;
    @BindView(R.id.two_pd_money)
    TextView twoPdMoney;
    @BindView(R.id.three_pd_title)
    TextView threePdTitle;
    @BindView(R.id.three_pd_value)
    TextView threePdValue;
    @BindView(R.id.three_pd_money)
    TextView threePdMoney;
    @BindView(R.id.all_order)
    TextView allOrder;
    @BindView(R.id.all_money)
    TextView allMoney;
    @BindView(R.id.all_order_txt)
    TextView allOrderTxt;
    @BindView(R.id.all_money_txt)
    TextView allMoneyTxt;
    @BindView(R.id.back_tv)
    TextView back_tv;
    @BindView(R.id.order_tab_layout)
    TabLayout order_tab_layout;
    List<JsonOrderStatistics.DataBean.SevenDayOrderBean> sevenDayOrderBeans;
    private AAChartView aaChartView;
    /**
     * Tab labels and request keys are parallel arrays: tab position i shows strs[i] and requests
     * updataStrs[i], e.g. position 2 sends this_week.
     */
    private String[] strs = new String[]{"今日", "三日", "本周", "本月", "半年"};
    private String[] updataStrs = new String[]{"today", "three_day", "this_week", "this_month", "half_year"};
    /**
     * Category beans from the most recent response whose data was non-null; a response with null
     * data leaves them, and sevenDayOrderBeans, as they were.
     */
    JsonOrderStatistics.DataBean.DispatchBean dispatchBean = null;
    JsonOrderStatistics.DataBean.WaitModelBean waitModelBean = null;
    JsonOrderStatistics.DataBean.NaturalBean naturalBean = null;
    JsonOrderStatistics.DataBean.TotalBean totalBean = null;
    /**
     * Set after the first chart draw; later responses, including those for other tabs, never
     * redraw it.
     */
    private boolean isInChars = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched by id instead of @BindView, so the binding class neither sets nor clears it.
        aaChartView = (AAChartView) findViewById(R.id.chars_view);
    }

    /**
     * Only installs a back click listener that finishes the activity; position is not read, so
     * repeat calls just replace the listener.
     */
    private void setTetile(int position) {
        back_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        aty_title.setText("订单统计");
        apiInfo = new ApiInfo(this, this);
        // initTab runs before the first request; its listener is added after all tabs, so the
        // automatic selection of the first added tab fires no callback and the updataStrs[0]
        // request is sent explicitly below.
        initTab();
        setTetile(0);
        showProgressDialog("加载中...", true, this);
        apiInfo.getOrderCountStatistics(updataStrs[0]);

    }

    @Override
    public void OnComplete(String params, String result) {
        super.OnComplete(params, result);
        JsonOrderStatistics orderStatistics = gson.fromJson(result, JsonOrderStatistics.class);
        JsonOrderStatistics.DataBean dataBean = orderStatistics.getData();
        if (dataBean != null) {
            dispatchBean = dataBean.getDispatch();
            waitModelBean = dataBean.getWait_model();
            naturalBean = dataBean.getNatural();
            totalBean = dataBean.getTotal();
            sevenDayOrderBeans = dataBean.getSeven_day_order();
        }
        // The chart is built only when the list is non-empty and not yet drawn; it reads positions
        // 0 through 6, one per day, for the x categories, the order-count series and the amount
        // series.
        if (sevenDayOrderBeans != null && sevenDayOrderBeans.size() > 0) {
            if (!isInChars) {
                AAChartModel aaChartModel = new AAChartModel()
                        .chartType("spline")
                        .title("")
                        .subtitle("最近七天单量")
                        .subtitleAlign("left")
                        .subtitleFontSize((float)RxTool.dip2px(4))
                        .subtitleFontColor("#000000")
                        .markerRadius(0f)
                        .xAxisGridLineWidth(0.5f)
                        .backgroundColor("#ffffff")
                        .colorsTheme(new String[]{"#1D97F6", "#F75C64"})
                        .categories(new String[]{sevenDayOrderBeans.get(0).getWeek_time(), sevenDayOrderBeans.get(1).getWeek_time(),
                                sevenDayOrderBeans.get(2).getWeek_time(), sevenDayOrderBeans.get(3).getWeek_time(),
                                sevenDayOrderBeans.get(4).getWeek_time(), sevenDayOrderBeans.get(5).getWeek_time(),
                                sevenDayOrderBeans.get(6).getWeek_time()})
                        .dataLabelsEnabled(false)
                        .yAxisTitle("")
                        .series(new AASeriesElement[]{
                                new AASeriesElement()
                                        .data(new Object[]{sevenDayOrderBeans.get(0).getNum(), sevenDayOrderBeans.get(1).getNum(),
                                                sevenDayOrderBeans.get(2).getNum(), sevenDayOrderBeans.get(3).getNum(),
                                                sevenDayOrderBeans.get(4).getNum(), sevenDayOrderBeans.get(5).getNum(),
                                                sevenDayOrderBeans.get(6).getNum()}).lineWidth(2f).name("单数"),
                                new AASeriesElement()
                                        .data(new Object[]{sevenDayOrderBeans.get(0).getMoney(), sevenDayOrderBeans.get(1).getMoney(),
                                                sevenDayOrderBeans.get(2).getMoney(), sevenDayOrderBeans.get(3).getMoney(),
                                                sevenDayOrderBeans.get(4).getMoney(), sevenDayOrderBeans.get(5).getMoney(),
                                                sevenDayOrderBeans.get(6).getMoney()}).lineWidth(2f).name("金额")
                        });
                // Options come from the model, then the legend and crosshair are adjusted before
                // drawing: the legend sits top right in one row, and a dashed red vertical line of
                // width 1 follows the hovered x position.
                AAOptions aaOptions = AAOptionsConstructor.configureChartOptions(aaChartModel);
                aaOptions.legend
                        .enabled(true)
                        .verticalAlign("top")
                        .layout("horizontal")
                        .align("right");
                AACrosshair verticalCrossHair = new AACrosshair()
                        .color(AAColor.redColor())
                        .width(1f)
                        .dashStyle("ShortDash");
                aaOptions.xAxis.crosshair(verticalCrossHair);
                aaChartView.aa_drawChartWithChartOptions(aaOptions);
                isInChars = true;
            }
        }
        // Figures are written only for categories present; a null bean leaves whatever the
        // TextViews showed before. Wait-model fills the first row, dispatch the second, natural
        // the third and total the summary.
        if (waitModelBean != null) {
            onePdValue.setText(waitModelBean.getNum());
            onePdMoney.setText(waitModelBean.getMoney());
        }

        if (dispatchBean != null) {
            twoPdValue.setText(dispatchBean.getNum());
            twoPdMoney.setText(dispatchBean.getMoney());
        }

        if (totalBean != null) {
            allOrder.setText(totalBean.getNum());
            allMoney.setText(totalBean.getMoney());
        }

        if (naturalBean != null) {
            threePdValue.setText(naturalBean.getNum());
            threePdMoney.setText(naturalBean.getMoney());
        }
    }

    private void initTab() {
        for (int i = 0; i < strs.length; i++) {
            order_tab_layout.addTab(order_tab_layout.newTab().setText(strs[i]));
        }
        // Selecting a tab triggers a reload; reselecting the current tab does nothing, so tapping
        // it again does not refresh.
        order_tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTetile(tab.getPosition());
                showProgressDialog("加载中...", true, OrderStatisticsActivity.this);
                apiInfo.getOrderCountStatistics(updataStrs[tab.getPosition()]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_statistics;
    }
}
