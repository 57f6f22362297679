/*
 * Lists third-party withdrawal records and lets the driver query the live status of a single
 * record. The whole list is fetched through apiInfo.driverCashLists() without paging: on start, on
 * showContent, on refresh and after a status dialog is confirmed. Tapping a child view of an item
 * requests getTradeInfoLacara with that item's trade number. OnComplete tells the two responses
 * apart by the API name and either shows the status in a modal dialog or replaces the adapter
 * data, and both branches close the progress dialog.
 */
package com.Renvivex.JZDJDriver.V3.aty.my.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.RecordThirdAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseActivity;
import com.Renvivex.JZDJDriver.V3.json.JsonThirdDriverCashList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方 提现
 */
public class WalletThirdDepositRecordActivity extends BaseActivity {

    @BindView(R.id.record_view)
    RecyclerView recordView;
    private RecordThirdAdapter recordAdapter;
    @BindView(R.id.back_tv)
    TextView back_tv;

    @Override
    protected int getLayout() {
        return R.layout.activity_wallet_third_deposit_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        aty_title.setText("提现记录");
        apiInfo = new ApiInfo(this, this);
        back_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recordAdapter = new RecordThirdAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recordView.setLayoutManager(linearLayoutManager);
        // The progress dialog opened here is closed by the list branch of OnComplete.
        showProgressDialog("加载中...", true, this);
        apiInfo.driverCashLists();
        recordView.setAdapter(recordAdapter);

        // position indexes the adapter's current data, so the trade number comes from the row as
        // displayed; a reload that replaces the data changes what each position refers to.
        recordAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                showProgressDialog("加载中...", true, WalletThirdDepositRecordActivity.this);
                apiInfo.getTradeInfoLacara(recordAdapter.getData().get(position).getTrade_no());
            }
        });
    }

    @Override
    public void showContent() {
        super.showContent();
        apiInfo.driverCashLists();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        apiInfo.driverCashLists();
    }

    @Override
    public void OnComplete(String apiName, String jsonStr) {
        super.OnComplete(apiName, jsonStr);
        // The match is a substring test on the API name, so any name containing getTradeInfoLacara
        // takes this branch and every other response is parsed as the record list.
        if (apiName.contains("getTradeInfoLacara")){
            removeProgressDialog();
            try {
                // Parsed outside the dialog, so a malformed body is caught below and no dialog
                // opens; the dialog only reads from the parsed object.
                JSONObject jsonObject =new JSONObject(jsonStr);

                CustomDialog.show(this, R.layout.dialog_custom_base, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View v ) {
                        final TextView contentTv = (TextView) v.findViewById(R.id.tv_content);
                        try {
                            // Reads the nested path data.data.trade_status; if any level is
                            // missing, the text stays unset and the dialog still opens.
                            contentTv.setText( jsonObject.getJSONObject("data").getJSONObject("data").getString("trade_status"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Only the confirm button remains, and with setCancelable(false) below it
                        // is the only way to close the dialog.
                        v.findViewById(R.id.cancel_tv).setVisibility(View.GONE);
                        ((TextView)v.findViewById(R.id.title)).setText("查询结果");
                        v.findViewById(R.id.submit_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming fetches the list again after the status has been
                                // seen, then dismisses the dialog.
                                showProgressDialog("加载中...", true, WalletThirdDepositRecordActivity.this);
                                apiInfo.driverCashLists();
                                dialog.doDismiss();
                            }
                        });
                    }
                }).setCancelable(false).setAlign(BaseDialog.ALIGN.DEFAULT).setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            removeProgressDialog();

            // Gson yields null for an empty body, and a null result ends handling without touching
            // the adapter.
            JsonThirdDriverCashList jsonThirdDriverCashList = gson.fromJson(jsonStr, JsonThirdDriverCashList.class);
            if (jsonThirdDriverCashList == null)
                return;

            // The full response replaces the data every time; nothing is appended here.
            recordAdapter.setNewData(jsonThirdDriverCashList.getData());
            if (jsonThirdDriverCashList.getData().size() > 0) {
                recordView.smoothScrollToPosition(recordAdapter.getItemPosition(jsonThirdDriverCashList.getData().get(0)));
            }

            recordAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn);
            // Only an empty list installs the data_empty layout.
            if (jsonThirdDriverCashList.getData().size() == 0)
                recordAdapter.setEmptyView(R.layout.data_empty);
        }


    }
}
