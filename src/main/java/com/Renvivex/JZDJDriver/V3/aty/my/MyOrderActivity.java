/*
 * Shows orders in two tabs, each backed by its own fragment inside fgt_parent, and offers a
 * time-period picker. Selecting a tab records its position, clears the time filter and swaps the
 * visible fragment through selectFgt. selectFgt creates each fragment on first use and afterwards
 * only hides and shows the existing instances. Picking a period maps it to a time key and posts
 * that key with the current tab position on the default EventBus. onCreate shows position 0 before
 * any tab event.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.base.BaseNoNetNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.event.EventOrderPayOrNoPay;
import com.Renvivex.JZDJDriver.V3.fgt.OrderNoPayFragment;
import com.Renvivex.JZDJDriver.V3.fgt.OrderPayFragment;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyOrderActivity extends BaseNoNetNoTitleActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * Position 0 is titled "已完成" and position 1 "未支付"; selectFgt maps 0 to OrderNoPayFragment and
     * 1 to OrderPayFragment.
     */
    String[] tabTitles = {"已完成", "未支付"};
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private OrderPayFragment orderPayFragment;
    private OrderNoPayFragment orderNoPayFragment;
    @Override
    protected int getLayout() {
        return R.layout.activity_my_order;
    }

    /**
     * Hides whichever fragment exists and is visible, so that after the switch only the selected
     * fragment shows.
     */
    private void hideFgt(FragmentTransaction fragmentTransaction) {
        if (orderPayFragment != null && !orderPayFragment.isHidden())
            fragmentTransaction.hide(orderPayFragment);
        if (orderNoPayFragment != null && !orderNoPayFragment.isHidden())
            fragmentTransaction.hide(orderNoPayFragment);
    }

    /**
     * Each call runs one fresh transaction: hide everything, then add the chosen fragment on first
     * use or show the existing instance, then commit. Example: tapping tab 1 first adds
     * OrderPayFragment; tapping 0 then hides it and shows the OrderNoPayFragment created in
     * onCreate. Any index other than 0 or 1 just hides both fragments.
     */
    private void selectFgt(int i) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        hideFgt(fragmentTransaction);
        switch (i) {
            case 0:
                if (orderNoPayFragment == null) {
                    orderNoPayFragment = OrderNoPayFragment.newInstance();
                    fragmentTransaction.add(R.id.fgt_parent, orderNoPayFragment);

                } else fragmentTransaction.show(orderNoPayFragment);
                break;
            case 1:
                if (orderPayFragment == null) {
                    orderPayFragment = OrderPayFragment.newInstance();
                    fragmentTransaction.add(R.id.fgt_parent, orderPayFragment);

                } else fragmentTransaction.show(orderPayFragment);
                break;
        }
        fragmentTransaction.commit();
    }

    @Override
    protected void initData() {
        // The status bar is colored through t_view with dark text and dark navigation icons, and
        // keyboard resizing is left off.
        ImmersionBar.with(this)
                .statusBarView(t_view)
                .statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
        initTab();
    }

    private void initTab() {
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles[i]));
        }
        // Tabs are added before this listener is registered. A tab switch resets the filter to ""
        // (all) but posts no event.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                positon = tab.getPosition();
                time_key = "";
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

    /**
     * positon is the selected tab and is sent with every filter event. time_key holds the last
     * chosen filter key and is null until a tab is selected or a period is picked.
     */
    private int positon = 0;
    private String time_key;
    @OnClick({R.id.finish, R.id.order_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish:
                finish();
                break;
            case R.id.order_menu:
                showCityDialog();
                break;
        }
    }

    /**
     * Builds a new single-column picker on each call, and options1 is the chosen row. Example:
     * picking "本周" (row 3) sets time_key to "monday" and posts EventOrderPayOrNoPay(positon,
     * "monday"). "全部" and any unexpected row both give "".
     */
    private void showCityDialog() {
        //条件选择器
        List<String> options1Items = new ArrayList<>();
        options1Items.add("全部");
        options1Items.add("今天");
        options1Items.add("昨天");
        options1Items.add("本周");
        options1Items.add("本月");
        options1Items.add("本年");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                switch (options1) {
                    case 0:
                        time_key = "";
                        break;
                    case 1:
                        time_key = "day";
                        break;
                    case 2:
                        time_key = "yesterday";
                        break;
                    case 3:
                        time_key = "monday";
                        break;
                    case 4:
                        time_key = "month";
                        break;
                    case 5:
                        time_key = "year";
                        break;
                    default:
                        time_key = "";
                        break;
                }
                EventBus.getDefault().post(new EventOrderPayOrNoPay(positon, time_key));
            }
        }).build();
        // Passing null for the second and third lists leaves the picker with one column.
        pvOptions.setPicker(options1Items, null, null);
        pvOptions.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the first fragment at launch; later switches come from tab selection.
        selectFgt(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
