/*
 * Holds the socket message about an order in progress, where count tells whether one exists and
 * order_details names it.
 */
package com.Renvivex.JZDJDriver.V3.json;

/**
 * Socket reply driverServiceNow: the driver's order in progress, if any (count 0 when none).
 */
public class JsonDriverRelink {
    private int count;
    /**
     * Read this only when count is above 0. If the reply leaves the key out, the field stays null.
     */
    private OrderDetailsBean order_details;

    public int getCount() {
        return count;
    }

    public OrderDetailsBean getOrder_details() {
        return order_details;
    }

    public static class OrderDetailsBean {
        private String driver_phone;
        private String order_source;
        private String order_code;

        public String getDriver_phone() {
            return driver_phone;
        }

        public String getOrder_source() {
            return order_source;
        }

        public String getOrder_code() {
            return order_code;
        }
    }
}
