package com.selnevo.wechatpay.wxpay;

import android.app.Activity;

import com.selnevo.easypay.IPayStrategy;
import com.selnevo.easypay.callback.IPayCallback;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat app payment: hands the signed order to WeChat. The app id is the one in the pay info.
 */
public class WXPay implements IPayStrategy<WXPayInfoImpli> {

    private static volatile WXPay wxPay = null;

    private WXPay() {
    }

    public static WXPay getInstance() {
        if (wxPay == null) {
            synchronized (WXPay.class) {
                if (wxPay == null) {
                    wxPay = new WXPay();
                }
            }
        }
        return wxPay;
    }

    /**
     * A request WeChat does not take (not installed, too old, bad fields) fails at once.
     */
    @Override
    public void pay(Activity activity, WXPayInfoImpli payInfo, IPayCallback payCallback) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), payInfo.getAppid());
        api.registerApp(payInfo.getAppid());

        PayReq req = new PayReq();
        req.appId = payInfo.getAppid();
        req.partnerId = payInfo.getPartnerid();
        req.prepayId = payInfo.getPrepayId();
        req.packageValue = payInfo.getPackageValue();
        req.nonceStr = payInfo.getNonceStr();
        req.timeStamp = payInfo.getTimestamp();
        req.sign = payInfo.getSign();

        if (!api.sendReq(req) && payCallback != null) {
            payCallback.failed(BaseResp.ErrCode.ERR_SENT_FAILED, "微信支付请求发送失败");
        }
    }
}
