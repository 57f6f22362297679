/*
 * Click handler that toggles MainActivity's optimalOpen flag for a coupon option. When the flag is
 * on, a click switches it off and restyles tv_use_optimal as "去使用" in colorBase, with
 * ic_right_blue on its right side. When the flag is off, the click leaves the flag unchanged and
 * runs the coupon check instead: it either shows an error toast or opens DriverOptimalActivity for
 * request code 88 and dismisses the dialog.
 */
package com.Renvivex.JZDJDriver.V3;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.Renvivex.JZDJDriver.V3.aty.DriverOptimalActivity;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.kongzue.dialog.v3.CustomDialog;
import com.selnevo.easypay.GetInstanceInfo;

class OptimalCouponToggleListener implements View.OnClickListener {
    final MainActivity mainActivity;
    final TextView tv_use_optimal;
    final CustomDialog dialog;

    OptimalCouponToggleListener(MainActivity mainActivity, TextView tv_use_optimal, CustomDialog dialog) {
        this.mainActivity = mainActivity;
        this.tv_use_optimal = tv_use_optimal;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (mainActivity.optimalOpen) {
            tv_use_optimal.setTextColor(mainActivity.getResources().getColor(R.color.colorBase));
            tv_use_optimal.setText("去使用");
            Drawable drawableRight = ContextCompat.getDrawable(mainActivity, R.drawable.ic_right_blue);
            tv_use_optimal.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
            // This listener only ever clears optimalOpen; the else branch leaves it false.
            mainActivity.optimalOpen = false;
        } else {
            //是否有优惠券
            if ("0".equals(GetInstanceInfo.getInstance().priority_coupon)) {
                RxToast.error("当前无优享券可用");
            } else {
                Intent intent = new Intent(mainActivity, DriverOptimalActivity.class);
                mainActivity.startActivityForResult(intent, 88);
                dialog.doDismiss();
            }
        }
    }
}
