/*
 * Shows the message centre: a paged list of push messages, loaded 10 at a time through pushLists,
 * with pull-to-refresh, load-more and tap-to-open detail. initData, showContent and onRefresh
 * request page 1, and onLoadMore advances page first. Every response reaches OnComplete, which
 * parses it as a message page whatever its api name, then replaces or extends the list according
 * to page. It also sets the refresh layout's no-more-data and enabled states, and tapping a row
 * opens the detail screen with that message's title and content.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.MessageAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseActivity;
import com.Renvivex.JZDJDriver.V3.json.JsonMessageInfo;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 消息中心
 */
public class MessageActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.message_view)
    RecyclerView message_view;
    @BindView(R.id.message_refresh)
    SmartRefreshLayout messageRefresh;
    /**
     * Number of the page last requested, counted from 1. OnComplete reads it to decide between
     * replacing and appending.
     */
    private int page = 1;
    private MessageAdapter messageAdapter;
    /**
     * Holds only the items of the last page received, not the whole list.
     */
    private List<JsonMessageInfo.DataBean> dataBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        apiInfo = new ApiInfo(this, this);
        aty_title.setText("消息中心");
        setRefresh(messageRefresh);
        apiInfo.pushLists(String.valueOf(page), "10");
        // OnComplete uses messageAdapter, so the list must be set up before the first answer is
        // handled.
        initList();
    }

    @Override
    public void showContent() {
        super.showContent();
        page = 1;
        apiInfo.pushLists(String.valueOf(page), "10");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        page = 1;
        apiInfo.pushLists(String.valueOf(page), "10");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        page++;
        apiInfo.pushLists(String.valueOf(page), "10");
    }

    @Override
    public void OnComplete(String api, String backInfo) {
        super.OnComplete(api, backInfo);
        messageRefresh.finishLoadMore();
        messageRefresh.finishRefresh();
        // Gson returns null for an empty body; in that case the list and the layout states stay as
        // they were.
        JsonMessageInfo jsonMessageInfo = gson.fromJson(backInfo, JsonMessageInfo.class);
        if (jsonMessageInfo == null) {
            return;
        }
        int count = jsonMessageInfo.getCount();
        dataBean = jsonMessageInfo.getData();
        // Page 1 replaces the list; later pages are added to the end.
        if (page == 1) {
            messageAdapter.setNewData(dataBean);
        } else {
            messageAdapter.addData(dataBean);
        }
        messageAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
        if (dataBean.size() == 0) {
            messageAdapter.setEmptyView(R.layout.data_empty);
        }
        // With count 15 and pages of 10, the list holds 10 and then 15, which equals count and
        // closes load-more. A count of 0 never closes it.
        if (count == 0) {
            messageRefresh.resetNoMoreData();
        } else {
            if (messageAdapter.getData().size() == count) {
                messageRefresh.finishLoadMoreWithNoMoreData();
            } else {
                messageRefresh.resetNoMoreData();
            }
        }
        // Here an empty view turns off pull-to-refresh as well as load-more.
        if (messageAdapter.hasEmptyView()) {
            messageRefresh.setEnableRefresh(false);
            messageRefresh.setEnableLoadMore(false);
        } else {
            messageRefresh.setEnableRefresh(true);
            messageRefresh.setEnableLoadMore(true);
        }
    }

    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        message_view.setLayoutManager(linearLayoutManager);
        messageAdapter = new MessageAdapter();
        message_view.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Repeated quick taps are dropped, so only one detail screen opens.
                if (isFastClick()) {
                    return;
                }
                // position indexes the adapter's whole list, not only the last loaded page
                JsonMessageInfo.DataBean item = (JsonMessageInfo.DataBean) messageAdapter.getData().get(position);
                ARouter.getInstance()
                        .build("/messagedetails/MessageDetailsAty")
                        .withString("title", item.getTitle())
                        .withString("content", item.getContent())
                        .withString("noticeType", "1")
                        .navigation();
            }
        });
    }
}
