/*
 * Click handler that closes MainActivity's electronic-card dialog and resets the related state. It
 * dismisses and drops the dialog reference, sets isOpen to true, and drops both stored animation
 * references.
 */
package com.Renvivex.JZDJDriver.V3;

import android.view.View;

/**
 * Identical to ElectronicCardTopCloseListener; keep both in step.
 */
class ElectronicCardBottomCloseListener implements View.OnClickListener {

    ElectronicCardBottomCloseListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    final MainActivity mainActivity;

    @Override
    public void onClick(View v) {

        if (mainActivity.electronicDialog != null) {
            mainActivity.electronicDialog.doDismiss();
            // Nulling after doDismiss makes a second click skip the dismiss through the null check
            // above.
            mainActivity.electronicDialog = null;
        }
        mainActivity.isOpen = true;
        if (mainActivity.openAnimation != null) {
            mainActivity.openAnimation = null;
        }
        if (mainActivity.closeAnimation != null) {
            mainActivity.closeAnimation = null;
        }
    }
}
