/*
 * Shows one order's details as three tabs, each backed by a fragment that is made on its first
 * selection and afterwards only hidden and shown again. onCreate builds the tabs and opens
 * position 0, and each later tab selection calls selectFgt with that tab's position. The fragments
 * get order_code only when they are created, so it has to be read from the intent (initData)
 * before the first selectFgt call.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.base.BaseActivity;
import com.Renvivex.JZDJDriver.V3.fgt.OrderInfoFragment;
import com.Renvivex.JZDJDriver.V3.fgt.PayInfoFragment;
import com.Renvivex.JZDJDriver.V3.fgt.TrackInfoFragment;
import com.google.android.material.tabs.TabLayout;

public class MyOrderDetailsActivity extends BaseActivity {

    @BindView(R.id.back_tv)
    TextView back_tv;
    private String order_code;
    /**
     * The order of these titles fixes the positions selectFgt switches on: 0 order info, 1 payment
     * info, 2 driving track.
     */
    String[] tabTitles = {"订单信息", "付款信息", "行驶轨迹"};
    @BindView(R.id.order_details_tab_layout)
    TabLayout tabLayout;

    /**
     * Each fragment field stays null until its tab is first selected; once non-null, the fragment
     * has already been added to the container.
     */
    private OrderInfoFragment orderInfoFragment;
    private PayInfoFragment payInfoFragment;
    private TrackInfoFragment trackInfoFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    /**
     * Queues a hide for each existing, visible fragment on ft; nothing takes effect until the
     * caller commits.
     */
    private void hideFgt(FragmentTransaction ft) {
        if (orderInfoFragment != null && !orderInfoFragment.isHidden()) {
            ft.hide(orderInfoFragment);
        }
        if (payInfoFragment != null && !payInfoFragment.isHidden()) {
            ft.hide(payInfoFragment);
        }
        if (trackInfoFragment != null && !trackInfoFragment.isHidden()) {
            ft.hide(trackInfoFragment);
        }
    }

    /**
     * Builds one transaction that hides everything, then adds the chosen fragment (first time) or
     * shows it (later), then commits. For example, the first selection of position 1 creates
     * PayInfoFragment with order_code and adds it, and a second selection only shows it. A
     * position outside 0 to 2 just hides every fragment.
     */
    private void selectFgt(int i) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        hideFgt(fragmentTransaction);
        switch (i) {
            case 0:
                if (orderInfoFragment == null) {
                    orderInfoFragment = OrderInfoFragment.newInstance(order_code);
                    fragmentTransaction.add(R.id.order_details_fgt_parent, orderInfoFragment);
                } else {
                    fragmentTransaction.show(orderInfoFragment);
                }
                break;
            case 1:
                if (payInfoFragment == null) {
                    payInfoFragment = PayInfoFragment.newInstance(order_code);
                    fragmentTransaction.add(R.id.order_details_fgt_parent, payInfoFragment);
                } else {
                    fragmentTransaction.show(payInfoFragment);
                }
                break;
            case 2:
                if (trackInfoFragment == null) {
                    trackInfoFragment = TrackInfoFragment.newInstance(order_code);
                    fragmentTransaction.add(R.id.order_details_fgt_parent, trackInfoFragment);
                } else {
                    fragmentTransaction.show(trackInfoFragment);
                }
                break;
        }
        fragmentTransaction.commit();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_order_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TabLayout selects the first added tab by itself, before the listener is attached, so no
        // callback fires for it; selectFgt(0) shows the first page explicitly.
        initTab();
        selectFgt(0);
    }

    private void initTab() {
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
        }
        // Only onTabSelected acts; reselecting the current tab does nothing because its fragment
        // is already visible.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectFgt(tab.getPosition());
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
    protected void initData() {
        aty_title.setText("订单详情");
        // If the extra is absent this is null, and that value goes to any fragment created
        // afterwards.
        order_code = getIntent().getStringExtra("order_code");
        back_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
