package com.selnevo.alipay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.selnevo.easypay.IPayStrategy;
import com.selnevo.easypay.callback.IPayCallback;

import java.util.Map;

/**
 * Alipay app payment. PayTask blocks until Alipay answers, so it runs on its own thread and the
 * result is handed to the callback on the main thread: resultStatus 9000 is success, 6001 is
 * cancel, anything else is a failure with that status as the code and memo as the message.
 */
public class AliPay implements IPayStrategy<AlipayInfoImpli> {

    @Override
    public void pay(final Activity activity, final AlipayInfoImpli payInfo, final IPayCallback payCallback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                final Map<String, String> result = payTask.payV2(payInfo.getOrderInfo(), true);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(result, payCallback);
                    }
                });
            }
        }).start();
    }

    private void deliver(Map<String, String> result, IPayCallback payCallback) {
        if (payCallback == null) {
            return;
        }
        String resultStatus = result == null ? null : result.get("resultStatus");
        if ("9000".equals(resultStatus)) {
            payCallback.success();
        } else if ("6001".equals(resultStatus)) {
            payCallback.cancel();
        } else {
            int code;
            try {
                code = Integer.parseInt(resultStatus);
            } catch (NumberFormatException e) {
                code = -1;
            }
            payCallback.failed(code, result == null ? null : result.get("memo"));
        }
    }
}
