/*
 * Fragment with a recruit entry and a count label. Tapping the entry opens the driver recruit
 * route unless RxTool.isFastClick reports a quick repeat, and setInvoiteNum updates the count.
 */
package com.Renvivex.JZDJDriver.V3.aty.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyPageFragment1 extends Fragment {

    private TextView my_driver_get, my_driver_number;
    /**
     * Last non-empty count received; "0" until one arrives.
     */
    private String driverNumber = "0";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_page1, container, false);
        my_driver_get = view.findViewById(R.id.my_driver_get);
        my_driver_number = view.findViewById(R.id.my_driver_number);
        my_driver_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!RxTool.isFastClick()) {
                    ARouter.getInstance().build("/driver/driverRecruitAty").navigation();
                }
            }
        });
        return view;
    }

    /**
     * 设置招募
     */
    public void setInvoiteNum(String number) {
        // A null or empty number keeps the previous count, so the label falls back to the last
        // good value, starting at "0". Before onCreateView has bound the label, driverNumber is
        // still updated but nothing is shown until a later call.
        if (!TextUtils.isEmpty(number)) {
            driverNumber = number;
        }
        if (null != my_driver_number) {
            my_driver_number.setText(driverNumber);
        }
    }
}
