/*
 * Holds the socket message for a won errand order, read flat with no data wrapper. It carries the
 * order code, the start and end names with their coordinates, the platform alias and the order
 * time.
 */
package com.Renvivex.JZDJDriver.V3.json;

/**
 * Socket reply legworkOrderRob: the errand order the driver has won.
 */
public class JsonErrandOrderDetalis {
    private String legwork_order_code;
    private String start_name;
    private String end_name;
    /**
     * Start and end points are separate types of the same shape, so one cannot be passed where the
     * other is expected.
     */
    private StartCoordinateBean start_coordinate;
    private EndCoordinateBean end_coordinate;
    private PlatformBean platform;
    private OrderTimeBean order_time;

    public String getLegwork_order_code() {
        return legwork_order_code;
    }

    public String getStart_name() {
        return start_name;
    }

    public String getEnd_name() {
        return end_name;
    }

    public StartCoordinateBean getStart_coordinate() {
        return start_coordinate;
    }

    public EndCoordinateBean getEnd_coordinate() {
        return end_coordinate;
    }

    public PlatformBean getPlatform() {
        return platform;
    }

    public OrderTimeBean getOrder_time() {
        return order_time;
    }

    public static class StartCoordinateBean {
        /**
         * lat and lng stay text, so a map call needs them parsed to numbers, and a missing key
         * leaves them null.
         */
        private String lat;
        private String lng;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }

    public static class EndCoordinateBean {
        private String lat;
        private String lng;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }

    public static class PlatformBean {
        private String alias;

        public String getAlias() {
            return alias;
        }
    }

    public static class OrderTimeBean {
        /**
         * Spelled YmdHis to match its key, since no setter or constructor assigns it; renaming the
         * field leaves it null.
         */
        private String YmdHis;

        public String getYmdHis() {
            return YmdHis;
        }
    }
}
