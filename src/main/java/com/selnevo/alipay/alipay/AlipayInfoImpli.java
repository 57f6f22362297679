package com.selnevo.alipay.alipay;

import com.selnevo.easypay.IPayInfo;

/**
 * The signed order string of an Alipay app payment, as the server returns it.
 */
public class AlipayInfoImpli implements IPayInfo {

    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
