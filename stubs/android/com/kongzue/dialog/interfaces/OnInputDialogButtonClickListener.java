// Stand-in for the kongzue DialogV3 library (com.kongzue.dialog): button listener of InputDialog.
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnInputDialogButtonClickListener {
    /** Returning false lets the dialog close itself after the click. */
    boolean onClick(BaseDialog baseDialog, View v, String inputStr);
}
