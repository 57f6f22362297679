/*
 * One no-argument callback an implementer uses to bring its content back into view.
 */
package com.Renvivex.JZDJDriver.V3._interface;

/**
 * Describe:  网络恢复后的显示
 **/
public interface NoNetStatusInterface {
    void showContent();
}
