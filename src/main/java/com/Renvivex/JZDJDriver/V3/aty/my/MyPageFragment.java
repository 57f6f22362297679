/*
 * Profile page fragment that shows order, wallet, bonus and invite figures and sends taps on four
 * entries to other screens. The host pushes values in through the public setters. The text setters
 * write to views only after onCreateView has looked them up. setInsurance and setInviteStatus only
 * store strings, which onClick reads later. The wallet route carries the stored yellwo and
 * driver_insurance values, and the invite entry opens the share page only when status is "1".
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.api.WebInfo;
import com.Renvivex.JZDJDriver.V3.aty.my.newversion.AllOrderListActivity;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyPageFragment extends Fragment implements View.OnClickListener {

    private View view;
    private TextView my_order, my_wallet, my_invite, bonus_aty;
    private TextView my_order_number, my_withdraw_deposit, my_invite_number, bonus_aty_deposit;
    /**
     * Stays "0" until setInsurance gets a non-empty value; sent to the wallet screen as the
     * "yellwo" extra.
     */
    private String yellwo = "0";
    private String driver_insurance = "0";
    /**
     * Invite switch: only "1" opens the invite page; any other value, including the default "0",
     * shows an error toast.
     */
    private String status = "0";//开关

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_page, container, false);
        initData();
        return view;
    }

    /**
     * Reads views from the inflated layout, so view must already be set; after this the setters
     * can write to the TextViews.
     */
    private void initData() {
        my_order = view.findViewById(R.id.my_order);
        bonus_aty = view.findViewById(R.id.bonus_aty);
        my_wallet = view.findViewById(R.id.my_wallet);
        my_invite = view.findViewById(R.id.my_invite);
        my_order_number = view.findViewById(R.id.my_order_number);
        bonus_aty_deposit = view.findViewById(R.id.bonus_aty_deposit);
        my_withdraw_deposit = view.findViewById(R.id.my_withdraw_deposit);
        my_invite_number = view.findViewById(R.id.my_invite_number);

        my_order.setOnClickListener(this);
        bonus_aty.setOnClickListener(this);
        my_wallet.setOnClickListener(this);
        my_invite.setOnClickListener(this);
    }
    /**
     * 设置总订单
     */
    public void setOrderNumber(String order) {
        // A call made before onCreateView is dropped, not stored, so the value must be pushed
        // again once the view exists.
        if (null != my_order_number) {
            my_order_number.setText(order);
        }
    }

    /**
     * 设置钱包
     */
    public void setWallet(String wallet, String bonus) {
        if (null != my_withdraw_deposit) {
            my_withdraw_deposit.setText(wallet);
            bonus_aty_deposit.setText(bonus);
        }
    }

    /**
     * 设置邀请
     */
    public void setInvite(String invite) {
        if (null != my_invite_number) {
            my_invite_number.setText(invite);
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_order:
                // Taps for which RxTool.isFastClick reports true are ignored; the wallet entry
                // below has no such check.
                if (!RxTool.isFastClick()) {
                    startActivity(new Intent(getActivity(), AllOrderListActivity.class));
                }
                break;
            case R.id.bonus_aty:
                if (!RxTool.isFastClick()) {
                    startActivity(new Intent(getActivity(), ActivityBonusActivity.class));
                }
                break;
            case R.id.my_wallet:
                ARouter.getInstance().build("/wallet/WalletAty").withString("yellwo", yellwo).withString("driver_insurance", driver_insurance).navigation();
                break;
            case R.id.my_invite:
                if ("1".equals(status)) {
                    // The route gets a title, a URL built by WebInfo.setWebUrl from a base address
                    // and an empty second argument, and a "show" flag.
                    ARouter.getInstance().build("/share/ShareUrl").withString("title", "邀请有礼").withString("url", WebInfo.setWebUrl("https://h5.driver-app.example/#/pages/driverInvitation/driverInvitation-driver?", "")).withString("show", "show").navigation();
                } else {
                    RxToast.error("活动已关闭");
                }
                break;
        }
    }

    /**
     * 设置保证金
     */
    public void setInsurance(String yellwoStr, String driver_insuranceStr) {
        // A null or empty argument keeps the previous value, so a partial update leaves the other
        // field at its last value or "0".
        if (!TextUtils.isEmpty(yellwoStr)) {
            yellwo = yellwoStr;
        }
        if (!TextUtils.isEmpty(driver_insuranceStr)) {
            driver_insurance = driver_insuranceStr;
        }
    }
    /**
     * 设置开关
     */
    public void setInviteStatus(String s) {
        // A null or empty value keeps the previous switch state.
        if (!TextUtils.isEmpty(s)) {
            status = s;
        }
    }
}
