/*
 * Click handler that flips the electronic card between two QR code faces, using MainActivity's
 * card_wx_zfb string as the state: "0" switches to the second face, and any other value switches
 * back to "0". Switching away from "0" shows a progress dialog, requests a code through
 * apiInfo.getQrcode, and shows code_update and zfb_cha depending on show_upload and image_hash.
 * Switching back hides both and loads driverQrCardImg into electronic_top_driver_img. Both paths
 * set qrcode_type to "2" and FIT_CENTER scaling.
 */
package com.Renvivex.JZDJDriver.V3;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Renvivex.JZDJDriver.V3.common.DeviceUtils;

class QrCodeSideSwitchListener implements View.OnClickListener {

    QrCodeSideSwitchListener(MainActivity mainActivity, TextView code_name, LinearLayout code_bg) {
        this.mainActivity = mainActivity;
        this.code_name = code_name;
        this.code_bg = code_bg;
    }

    final MainActivity mainActivity;
    final TextView code_name;
    final LinearLayout code_bg;

    @Override
    public void onClick(View v) {
        // card_wx_zfb must be non-null because equals is called on it; an unexpected value takes
        // the else branch and resets the state to "0".
        if (mainActivity.card_wx_zfb.equals("0")) {
            mainActivity.card_wx_zfb = "1";
            mainActivity.qrcode_type = "2";

            mainActivity.showProgressDialog("加载中...",true, mainActivity);
            mainActivity.apiInfo.getQrcode(mainActivity.qrcode_type);
            code_name.setText("支付宝二维码");
            code_bg.setBackgroundResource(R.mipmap.code_bg_zfb);
            if (mainActivity.show_upload) {
                mainActivity.code_update.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(mainActivity.image_hash)) {
                mainActivity.zfb_cha.setVisibility(View.VISIBLE);
            } else {
                mainActivity.zfb_cha.setVisibility(View.GONE);
            }
            mainActivity.electronic_top_driver_img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            mainActivity.card_wx_zfb = "0";
            mainActivity.qrcode_type = "2";
            code_name.setText("微信二维码");
            code_bg.setBackgroundResource(R.mipmap.code_bg_wx);
            mainActivity.code_update.setVisibility(View.GONE);

            mainActivity.zfb_cha.setVisibility(View.GONE);
            DeviceUtils.GlideImg(mainActivity, mainActivity.driverQrCardImg, mainActivity.electronic_top_driver_img);
            mainActivity.electronic_top_driver_img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }
}
