/*
 * Holds one partner shop's name, phone and driver count, wrapped under data.
 */
package com.Renvivex.JZDJDriver.V3.json;

/**
 * Reply of getIpcShoppingDetails: one partner shop.
 */
public class JsonIpcDetails {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String shop_name;
        private String phone;
        /**
         * The count arrives as text, so it needs parsing before any arithmetic.
         */
        private String driver_count;

        public String getShop_name() {
            return shop_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getDriver_count() {
            return driver_count;
        }
    }
}
