// Stand-in for the UnionPay payment plugin (com.unionpay.UPPayAssistEx): no payment service. The
// payment screen (UPPayActivity) answers the caller's onActivityResult with pay_result "cancel":
// nothing is ever paid. Only a test may make the next payment answer otherwise (setNextResult).
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UPPayAssistEx {

    /** Request code of the payment screen. */
    private static final int REQUEST_CODE = 10;

    static final String EXTRA_TN = "tn";
    static final String EXTRA_MODE = "mode";

    private static volatile String nextResult;

    /**
     * For tests only: the next payment answers with this pay_result ("success", "fail" or
     * "cancel") instead of "cancel". The app and its start never call it.
     */
    public static void setNextResult(String payResult) {
        nextResult = payResult;
    }

    /** The answer of the payment now being made; "cancel" unless a test set one. */
    static String takeResult() {
        String result = nextResult;
        nextResult = null;
        return result != null ? result : "cancel";
    }

    /** Opens the payment screen for transaction number orderInfo; 0 when it was started. */
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        Intent intent = new Intent(context, UPPayActivity.class);
        intent.putExtra(EXTRA_TN, orderInfo);
        intent.putExtra(EXTRA_MODE, mode);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return 0;
    }
}
