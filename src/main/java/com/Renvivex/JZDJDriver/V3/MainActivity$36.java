package com.Renvivex.JZDJDriver.V3;

import android.view.View;

class MainActivity$36 implements View.OnClickListener {


    MainActivity$36(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    final MainActivity mainActivity;

    @Override
    public void onClick(View v) {

        // Taps flagged by isFastClick return here without calling upDateImg.
        if (mainActivity.isFastClick()) {
            return;
        }


        mainActivity.upDateImg();
    }
}
