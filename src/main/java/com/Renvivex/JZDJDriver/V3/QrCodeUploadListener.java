/*
 * Click listener that calls MainActivity.upDateImg.
 */
package com.Renvivex.JZDJDriver.V3;

import android.view.View;

class QrCodeUploadListener implements View.OnClickListener {


    QrCodeUploadListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    final MainActivity mainActivity;

    @Override
    public void onClick(View v) {

        // Taps flagged by isFastClick return here without calling upDateImg.
        if (mainActivity.isFastClick()) {
            return;
        }


        // Runs at most once per tap that passes the fast-click check.
        mainActivity.upDateImg();
    }
}
