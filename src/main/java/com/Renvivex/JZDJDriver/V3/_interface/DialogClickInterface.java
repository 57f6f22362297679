/*
 * Two callbacks, cancel and OK, each receiving an int position chosen by the caller.
 */
package com.Renvivex.JZDJDriver.V3._interface;

//弹窗点击监听
public interface DialogClickInterface {
    void onDialogCancle(int postion);
    void onDialogOk(int postion);
}
