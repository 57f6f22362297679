package com.Renvivex.JZDJDriver.V3.json;

/**
 * Reply of orderUnionCScanB: the pay QR code of an order.
 */
public class JsonQrCodeB {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String pay_url;
        private String pay_mode;

        public String getPay_url() {
            return pay_url;
        }

        public String getPay_mode() {
            return pay_mode;
        }
    }
}
