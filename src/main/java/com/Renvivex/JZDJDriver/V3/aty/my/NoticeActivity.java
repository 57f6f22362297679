/*
 * Notice list with pull-to-refresh and paging that keeps the user on the page while a listed
 * notice is unread. Each load (initData, every onResume, refresh, load-more) calls
 * apiInfo.articleLists. The response arrives in OnComplete, which fills or extends the adapter and
 * recomputes allowBack from the is_see flags in that response. Both the system back key and the
 * on-screen back view check allowBack. Tapping a notice opens its details for result, and coming
 * back runs onResume, which reloads page 1 so read states are current.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.NoticeListAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.aty.NoticeDetailsActivity;
import com.Renvivex.JZDJDriver.V3.base.BaseNoNetNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.json.JsonArticleLists;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class NoticeActivity extends BaseNoNetNoTitleActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.notice_view)
    RecyclerView noticeView;
    @BindView(R.id.notice_refresh)
    SmartRefreshLayout notice_refresh;

    private NoticeListAdapter noticeAdapter;
    private int page = 1;
    private List<JsonArticleLists.DataBean> dataList;
    /**
     * Recomputed on each response: true unless that response holds an item whose is_see is "0".
     */
    private boolean allowBack = true;

    @Override
    protected int getLayout() {
        return R.layout.activity_notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        ImmersionBar.with(this)
                .statusBarView(t_view)
                .statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
        setRefresh(notice_refresh);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        noticeView.setLayoutManager(manager);
        // onResume, onRefresh and onLoadMore all use apiInfo, so it must be set here before any of
        // them runs.
        apiInfo = new ApiInfo(this, this);
        showProgressDialog("加载中...", true, this);
        // The first argument is the page number, "1" here; load-more passes the current page in
        // its place.
        apiInfo.articleLists("1", "10", "");
        noticeAdapter = new NoticeListAdapter();
        noticeView.setAdapter(noticeAdapter);
        noticeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(NoticeActivity.this, NoticeDetailsActivity.class);
                // position indexes the adapter's current data, so the notice_code comes from the
                // same list the user sees.
                intent.putExtra("notice_code", noticeAdapter.getData().get(position).getNotice_code());
                startActivityForResult(intent, 0);
            }
        });
    }


    @Override
    public void onBackPressed() {
        if (allowBack) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, "请阅读全部未读公告", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // page is reset because OnComplete uses page == 1 to choose between replacing and
        // appending the data.
        page = 1;
        apiInfo.articleLists("1", "10", "");
    }

    @OnClick(R.id.mall_home_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.mall_home_back) {
            if (allowBack) {
                finish();
            } else {
                Toast.makeText(this, "请阅读全部未读公告", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void OnComplete(String apiname, String result) {
        super.OnComplete(apiname, result);
        // Result code 0 is set on every response, before parsing.
        setResult(0, new Intent(NoticeActivity.this, NoticeActivity.class));
        notice_refresh.finishLoadMore();
        notice_refresh.finishRefresh();
        JsonArticleLists jsonArticleLists = gson.fromJson(result, JsonArticleLists.class);
        if (jsonArticleLists == null) return;
        int count = jsonArticleLists.getCount();
        dataList = jsonArticleLists.getData();
        allowBack = true;
        // Any single unread item blocks leaving; for example, items with is_see "1", "0", "1" make
        // allowBack false.
        for (JsonArticleLists.DataBean dataBean : dataList) {
            if ("0".equals(dataBean.getIs_see())) {
                allowBack = false;
            }
        }
        // Page 1 replaces the list and scrolls to its first item; later pages are appended.
        if (page == 1) {
            noticeAdapter.setNewData(dataList);
            if (dataList.size()>0) {
                noticeView.smoothScrollToPosition(noticeAdapter.getItemPosition(dataList.get(0)));
            }
        } else {
            noticeAdapter.addData(dataList);
        }
        noticeAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);

        // An empty response installs the empty layout, and once the adapter has an empty view both
        // refresh and load-more are turned off.
        if (dataList.size() == 0) noticeAdapter.setEmptyView(R.layout.data_empty);
        if (noticeAdapter.hasEmptyView()) {
            notice_refresh.setEnableRefresh(false);
            notice_refresh.setEnableLoadMore(false);
        } else {
            notice_refresh.setEnableRefresh(true);
            notice_refresh.setEnableLoadMore(true);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        page = 1;
        apiInfo.articleLists("1", "10", "");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // page is advanced before the request so OnComplete appends; after a page-1 load, the
        // first load-more asks for "2".
        page++;
        apiInfo.articleLists(String.valueOf(page), "10", "");
    }
}
