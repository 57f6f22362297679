// Stand-in for the kongzue DialogV3 library (com.kongzue.dialog): called once a dialog has closed.
package com.kongzue.dialog.interfaces;

public interface OnDismissListener {
    void onDismiss();
}
