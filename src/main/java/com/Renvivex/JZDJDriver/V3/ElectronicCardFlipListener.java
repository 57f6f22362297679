/*
 * Click listener built with a MainActivity and three card layouts. Every click hands those same
 * layouts to MainActivity.startAnimation, so each instance stays tied to the card it was built
 * with.
 */
package com.Renvivex.JZDJDriver.V3;

import android.view.View;
import android.widget.LinearLayout;

class ElectronicCardFlipListener implements View.OnClickListener {

    /**
     * Only stores the references; no view is touched until the first click.
     */
    ElectronicCardFlipListener(MainActivity mainActivity, LinearLayout all_electronic_layout, LinearLayout electronic_top_driver_layout, LinearLayout electronic_bottom_driver_layout) {
        this.mainActivity = mainActivity;
        this.all_electronic_layout = all_electronic_layout;
        this.electronic_top_driver_layout = electronic_top_driver_layout;
        this.electronic_bottom_driver_layout = electronic_bottom_driver_layout;
    }

    /**
     * Final, so the layouts passed to startAnimation never change after construction.
     */
    final MainActivity mainActivity;
    final LinearLayout all_electronic_layout;
    final LinearLayout electronic_top_driver_layout;
    final LinearLayout electronic_bottom_driver_layout;

    @Override
    public void onClick(View v) {
        // The three layouts are the ones captured at construction. All open/close logic lives in
        // startAnimation; this only forwards the click.
        mainActivity.startAnimation(all_electronic_layout, electronic_top_driver_layout, electronic_bottom_driver_layout);
    }
}
