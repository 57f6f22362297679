/*
 * Shows the driver's bank cards in a list and, when item clicks are enabled, hands the picked card
 * back to the caller as result code 104 with its number, card code and address. The isJinCheng
 * extra decides how a pick is handled: "1" returns the card at once, and any other value first
 * requires an approved status and a filled is_huifu value. The extra is read in onCreate and again
 * on each new intent, and defaults to "0". The list is requested through ApiInfo on every resume
 * and whenever showContent runs, and OnComplete parses the bankCardLists reply into the adapter.
 */
package com.Renvivex.JZDJDriver.V3.aty.my.bank;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.adapter.BankListAdapter;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseNoNetNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.json.JsonBankList;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

/**
 * @describe TODD 我的银行卡
 */
public class MyBankActivity extends BaseNoNetNoTitleActivity {

    /**
     * Holds the isJinCheng intent extra: "1" makes item clicks return the card without checks, and
     * any other value sends them through the status and is_huifu checks.
     */
    private String isJinCheng="0";
    @BindView(R.id.bank_view)
    RecyclerView bankView;

    private BankListAdapter bankAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isJinCheng = getIntent().getStringExtra("isJinCheng");
        // A missing or empty extra falls back to "0", so the value that the click handler logs and
        // compares is never null.
        if(TextUtils.isEmpty(isJinCheng)){
            isJinCheng="0";
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads the flag again when a running instance is reused with a new intent, because
        // onCreate does not run again in that case.
        isJinCheng = intent.getStringExtra("isJinCheng");
        if(TextUtils.isEmpty(isJinCheng)){
            isJinCheng="0";
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_bank;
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
        apiInfo = new ApiInfo(this, this);
        bankAdapter = new BankListAdapter();
        bankView.setAdapter(bankAdapter);
        // Item clicks are wired only when isWalletFlag is true, which is also the default when the
        // extra is absent; otherwise the list only displays cards.
        boolean isWalletFlag = getIntent().getBooleanExtra("isWalletFlag", true);
        initRecycle();
        // 来自钱包时需要点击事件
        if (isWalletFlag) {
            bankAdapter.setOnItemClickListener((adapter, view, position) -> {
                Log.d("isJinCheng     ",isJinCheng);
                if("1".equals(isJinCheng)){// 锦程资料流程直接返回所选银行卡
                    Intent intent = new Intent();
                    intent.putExtra("bankNumber",bankAdapter.getData().get(position).getBank_card_no());
                    intent.putExtra("driver_bank_card_code",bankAdapter.getData().get(position).getDriver_bank_card_code());
                    intent.putExtra("address",bankAdapter.getData().get(position).getAddress());
                    setResult(104, intent);
                    finish();
                    return;
                }
                // Outside the "1" path, only cards whose status alias equals "通过" can be chosen;
                // any other card shows an error toast and the screen stays open.
                if(!"通过".equals(bankAdapter.getData().get(position).getStatus().getAlias())){
                    RxToast.error("不能选择未通过审核的银行卡");
                    return;
                }

                // An approved card with an empty is_huifu value opens the completion screen with
                // isBank "0" instead of returning, and this screen stays on the stack.
                if(TextUtils.isEmpty(bankAdapter.getData().get(position).getIs_huifu())){
                    //跳转到补全资料页面
                    ARouter.getInstance().build("/data/JinChengCompleteVerifyDataAty")
                            .withString("isBank", "0")
                            .navigation();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("bankNumber",bankAdapter.getData().get(position).getBank_card_no());
                intent.putExtra("driver_bank_card_code",bankAdapter.getData().get(position).getDriver_bank_card_code());
                intent.putExtra("address",bankAdapter.getData().get(position).getAddress());
                // Both return paths send result code 104 with the same three extras taken from the
                // clicked row.
                setResult(104, intent);
                finish();
            });
        }
    }

    @Override
    public void showContent() {
        super.showContent();
        // Fetches the card list again whenever the base class switches to the content view.
        apiInfo.bankCardLists();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 弹出加载
        showProgressDialog("加载中...", true, this);
        // Runs on every return to the screen, so the list is fetched again after coming back from
        // the bind screen opened by bank_add.
        apiInfo.bankCardLists();
    }

    private void initRecycle() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        bankView.setLayoutManager(manager);
    }

    @OnClick({R.id.back_iv, R.id.bank_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                if (isFastClick()) {
                    return;
                }
                finish();
                break;
            case R.id.bank_add:
                if (isFastClick()) {
                    return;
                }

                //跳转到绑定银行卡V2页面
                ARouter.getInstance().build("/bind_bank/BindBankAty")
                        .withString("jin_cheng","submit")
                        .navigation();
                break;
            default:
                break;
        }
    }

    @Override
    public void OnComplete(String apiName, String date) {
        super.OnComplete(apiName, date);
        if (apiName.contains("bankCardLists")) {
            JsonBankList jsonBankList = gson.fromJson(date, JsonBankList.class);
            List<JsonBankList.DataBean> list = jsonBankList.getData();
            // A reply without a data list leaves the adapter unchanged.
            if (list == null) return;
            // For an empty list, the empty-state layout is set before the empty data is applied,
            // so a placeholder shows instead of a blank list.
            if (list.size() == 0) {
                bankAdapter.setEmptyView(R.layout.data_bank_empty);
                bankAdapter.setNewData(list);
            } else {
                bankAdapter.setNewData(list);
            }
        }
    }
}
