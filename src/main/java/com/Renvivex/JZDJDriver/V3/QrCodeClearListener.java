/*
 * Click handler that passes an empty string to saveAutolifeDriverQrcode on MainActivity's apiInfo.
 */
package com.Renvivex.JZDJDriver.V3;

import android.view.View;

class QrCodeClearListener implements View.OnClickListener {

    QrCodeClearListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    final MainActivity mainActivity;

    @Override
    public void onClick(View v) {

        mainActivity.apiInfo.saveAutolifeDriverQrcode("");

    }
}
