/*
 * Click handler for a coupon dialog. If the GetInstanceInfo singleton reports priority_coupon as
 * "0", it shows an error toast and leaves the dialog open; otherwise it opens
 * DriverOptimalActivity for a result with request code 88 and dismisses the dialog.
 */
package com.Renvivex.JZDJDriver.V3;

import android.content.Intent;
import android.view.View;

import com.Renvivex.JZDJDriver.V3.aty.DriverOptimalActivity;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.kongzue.dialog.v3.CustomDialog;
import com.selnevo.easypay.GetInstanceInfo;

/**
 * Same coupon check as the unselected branch of OptimalCouponToggleListener, but with no on/off
 * state.
 */
class OptimalCouponCheckListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final CustomDialog dialog;

    OptimalCouponCheckListener(MainActivity mainActivity, CustomDialog dialog) {
        this.mainActivity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //是否有优惠券
        if ("0".equals(GetInstanceInfo.getInstance().priority_coupon)) {
            RxToast.error("当前无优享券可用");
        } else {
            Intent intent = new Intent(mainActivity, DriverOptimalActivity.class);
            // The result comes back to MainActivity under request code 88.
            mainActivity.startActivityForResult(intent, 88);
            dialog.doDismiss();
        }
    }
}
