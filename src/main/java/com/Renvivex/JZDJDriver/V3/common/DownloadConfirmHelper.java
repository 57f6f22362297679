package com.Renvivex.JZDJDriver.V3.common;

import com.qq.e.comm.compliance.DownloadConfirmListener;

/**
 * Whether GDT ads that download an app ask through the app's own dialog. They do not: the SDK's
 * own confirmation is used, and the listener is only the hook for such a dialog.
 */
public class DownloadConfirmHelper {

    public static boolean USE_CUSTOM_DIALOG = false;

    public static final DownloadConfirmListener DOWNLOAD_CONFIRM_LISTENER = new DownloadConfirmListener() {
    };
}
