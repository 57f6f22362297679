/*
 * Holds the orderTogether socket reply as a list of the other drivers on the order, each with
 * name, phone and position.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Socket reply orderTogether: the other drivers on the same order.
 */
public class JsonOrderTogether {
    private List<OrderDetailsBean> order_details;

    public List<OrderDetailsBean> getOrder_details() {
        return order_details;
    }

    public static class OrderDetailsBean {
        private String real_name;
        private String phone;
        /**
         * Latitude and longitude stay strings as sent; a map caller must parse both and handle
         * null.
         */
        private String lat;
        private String lng;

        public String getReal_name() {
            return real_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
