/*
 * Lists the driver's priority coupons in a paged, pull-to-refresh list and lets the driver pick
 * one to return to the caller. Refresh sets page back to 1 and load-more increments it; both then
 * call priorityRecordLists. OnComplete uses that shared page value to decide whether to replace or
 * append rows. Tapping a row tints it and opens a confirm dialog. On confirm, the row's record
 * goes back through setResult with code 88 and the screen finishes; any dismissal restores the
 * row's color.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Renvivex.JZDJDriver.V3.MainActivity;
import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.DriverOptimalAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseActivity;
import com.Renvivex.JZDJDriver.V3.json.JsonDriverOptimal;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class DriverOptimalActivity extends BaseActivity {
    @BindView(R.id.optimal_refresh)
    SmartRefreshLayout optimal_refresh;
    @BindView(R.id.optimal_rv)
    RecyclerView optimal_rv;
    @BindView(R.id.back_tv)
    TextView back_tv;
    /**
     * Page of the latest request. OnComplete reads it to choose between replacing and appending,
     * so it must be updated before each request is sent.
     */
    private int page = 1;
    /**
     * Page size, sent as a string.
     */
    private String limit = "10";
    private List<JsonDriverOptimal.DataBean> dataBeanList;
    private DriverOptimalAdapter mAdapter;

    @Override
    protected void initData() {
        aty_title.setText("优享券");
        optimal_refresh.setEnableLoadMore(true);
        optimal_refresh.setEnableRefresh(true);
        back_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Lets load-more fire even when the rows shown do not fill the screen.
        optimal_refresh.setEnableLoadMoreWhenContentNotFull(true);
        optimal_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so this response is appended rather than
                // replacing the list.
                page++;
                apiInfo.priorityRecordLists(page, limit);
            }
        });
        optimal_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes OnComplete replace the whole list.
                page = 1;
                apiInfo.priorityRecordLists(page, limit);
            }
        });
        optimal_refresh.autoRefresh();
        apiInfo = new ApiInfo(this, this);
        // Initial request for page 1.
        apiInfo.priorityRecordLists(page, limit);
        showProgressDialog("加载中", true,this);
        optimal_rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new DriverOptimalAdapter(this);
        optimal_rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // #4D999999 is grey with alpha 0x4D (77 of 255), giving a light highlight that
                    // onDismiss reverts to white.
                    mAdapter.getViewByPosition(position, R.id.item_container).setBackgroundColor(Color.parseColor("#4D999999"));
                    // Built with setCancelable(false), so only the cancel and submit buttons close
                    // it.
                    CustomDialog.show(DriverOptimalActivity.this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View v) {
                            TextView content_tv = v.findViewById(R.id.tv_content);
                            content_tv.setText("优享券增加抢单概率，抢到单后，会消耗一张。");
                            v.findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Dismisses only when isFastClick returns false, so rapid
                                    // repeated taps are ignored.
                                    if (!isFastClick()) {
                                        dialog.doDismiss();
                                    }
                                }
                            });
                            v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(DriverOptimalActivity.this, MainActivity.class);
                                        // The chosen record travels in the driver_priority_record
                                        // extra, and the caller receives it with result code 88.
                                        intent.putExtra("driver_priority_record",mAdapter.getData().get(position).getDriver_priority_record());
                                        setResult(88,intent);
                                        finish();

                                }
                            });
                        }
                    }).setCancelable(false).setAlign(BaseDialog.ALIGN.DEFAULT).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)).setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Runs on every dismissal, whether the dialog closes through cancel or
                            // through submit.
                            mAdapter.getViewByPosition(position, R.id.item_container).setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                    });
                } catch (Exception e) {
                    // Any exception from tinting the row or showing the dialog is printed and
                    // otherwise ignored.
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void OnComplete(String tag, String response) {
        super.OnComplete(tag, response);
        // Both finish calls run on every response, so whichever gesture started the request stops
        // its spinner.
        optimal_refresh.finishLoadMore();
        optimal_refresh.finishRefresh();
        JsonDriverOptimal mBean = gson.fromJson(response, JsonDriverOptimal.class);
        // Gson returns null for an empty body; in that case the list and the paging state stay as
        // they were.
        if (mBean == null) return;
        // Server-side total number of records across all pages.
        int count = mBean.getCount();
        dataBeanList = mBean.getData();
        if (page == 1) {
            mAdapter.setNewData(dataBeanList);
            // After a refresh that returns rows, the list scrolls back to its first row.
            if (dataBeanList.size() > 0)
                optimal_rv.smoothScrollToPosition(mAdapter.getItemPosition(dataBeanList.get(0)));
        } else {
            mAdapter.addData(dataBeanList);
        }
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
        // An empty batch on any page sets the empty layout.
        if (dataBeanList.size() == 0) {
            mAdapter.setEmptyView(R.layout.data_empty);
        }
        // Example: with count 23 and limit 10, the pages hold 10, 10 and 3 rows. After page 3 the
        // adapter holds 23, which equals count, so load-more ends with a no-more-data state. A
        // count of 0 never ends it.
        if (count != 0 && mAdapter.getData().size() == count ) {
            optimal_refresh.finishLoadMoreWithNoMoreData();
        } else {
            optimal_refresh.resetNoMoreData();
        }
        // Once an empty view has been set, both gestures are turned off, so the screen sends no
        // further list requests.
        if (mAdapter.hasEmptyView()) {
            optimal_refresh.setEnableRefresh(false);
            optimal_refresh.setEnableLoadMore(false);
        } else {
            optimal_refresh.setEnableRefresh(true);
            optimal_refresh.setEnableLoadMore(true);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_drivier_optimal;
    }
}
