/*
 * Shows a latest-activities list built locally from one hard-coded entry, with the screen title
 * taken from the "type" intent extra when it has text. Tapping the entry opens a web page through
 * the /share/ShareUrl route, choosing the page by the area code from getAdCode(). Codes other than
 * the three listed do nothing, and an empty code shows an error toast. This screen sends no
 * request; the refresh layout is only enabled and passed to setRefresh.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.HotAdapter;
import com.Renvivex.JZDJDriver.V3.base.BaseActivity;
import com.Renvivex.JZDJDriver.V3.event.HotInfo;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新活动
 */
public class HotActivity extends BaseActivity {
    @BindView(R.id.hot_view)
    RecyclerView hotView;
    @BindView(R.id.hot_refresh)
    SmartRefreshLayout hotRefresh;
    private HotAdapter hotAdapter;
    /**
     * Text from the "type" extra, used only as the title.
     */
    private String type;

    @Override
    protected int getLayout() {
        return R.layout.activity_hot;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

        hotRefresh.setEnableLoadMore(true);
        hotRefresh.setEnableRefresh(true);
        type = getIntent().getStringExtra("type");
        // A missing or empty extra leaves the title unchanged.
        if (!RxTool.isNullString(type)) {
            aty_title.setText(type);
        }
        setRefresh(hotRefresh);
        initList();
    }

    private void initList() {
        // The list always holds exactly one item, so the empty-view branch below is not reached.
        List<HotInfo> model = new ArrayList<HotInfo>();
        HotInfo hotInfo = new HotInfo();
        hotInfo.setTitle("司机老带新，星途发奖金！");
        hotInfo.setContent("一起瓜分100000人民币");
        model.add(hotInfo);
        hotAdapter = new HotAdapter(model);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        hotView.setLayoutManager(linearLayoutManager);
        hotView.setAdapter(hotAdapter);
        if (model.size() == 0) {
            hotAdapter.setEmptyView(R.layout.data_empty);
        }
        hotAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that come too soon after the last one are ignored, so only one page opens.
                if (RxTool.isFastClick()) {
                    return;
                }
                // The page depends on the area code, so without a code nothing opens and the user
                // is told why.
                if (!RxTool.isNullString(getAdCode())) {
                    // The first two codes lead to the same page.
                    if ("1401".equals(getAdCode()) || "4101".equals(getAdCode())) {
                        //太原
                        ARouter.getInstance().build("/share/ShareUrl").withString("title", "最新活动").withString("url","https://h5.driver-app.example/#/pages/banner/taiyuan_banner").navigation();
                    } else if ("3701".equals(getAdCode())) {
                        //济南市
                        ARouter.getInstance().build("/share/ShareUrl").withString("title", "最新活动").withString("url","https://h5.driver-app.example/#/pages/banner/jinan_banner").navigation();
                    }
                } else {
                    RxToast.error("城市编码获取为空，无法查看活动，请检查网络和定位重新启动APP重试");
                }
            }
        });

    }
}
