/*
 * Decodes an order payload whose fields sit at the JSON root, not under data, with nested objects
 * for the two ends, the order mode, the platform and the order time. Every value is kept as a
 * string, coordinates and markup amount included, so callers parse numbers themselves and must
 * null-check any nested object the payload leaves out.
 */
package com.Renvivex.JZDJDriver.V3.json;

/**
 * Socket reply orderRob: the order the driver has won. The rob-center and pre-order screens read
 * offered orders with it too.
 */
public class JsonRobOrder {
    private String order_code;
    private String start_name;
    private String end_name;
    private String dynamic_markup_amount;
    private StartCoordinateBean start_coordinate;
    private EndCoordinateBean end_coordinate;
    private OrderModeBean order_mode;
    private PlatformBean platform;
    private OrderTimeBean order_time;

    public String getOrder_code() {
        return order_code;
    }

    public String getStart_name() {
        return start_name;
    }

    public String getEnd_name() {
        return end_name;
    }

    public String getDynamic_markup_amount() {
        return dynamic_markup_amount;
    }

    public StartCoordinateBean getStart_coordinate() {
        return start_coordinate;
    }

    public EndCoordinateBean getEnd_coordinate() {
        return end_coordinate;
    }

    public OrderModeBean getOrder_mode() {
        return order_mode;
    }

    public PlatformBean getPlatform() {
        return platform;
    }

    public OrderTimeBean getOrder_time() {
        return order_time;
    }

    /**
     * StartCoordinateBean and EndCoordinateBean have the same fields but are distinct types, so a
     * method written for one cannot take the other without a conversion.
     */
    public static class StartCoordinateBean {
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

    public static class OrderModeBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class PlatformBean {
        private String alias;

        public String getAlias() {
            return alias;
        }
    }

    /**
     * Holds the order time in the single YmdHis string; no parsing into a date happens here.
     */
    public static class OrderTimeBean {
        private String YmdHis;

        public String getYmdHis() {
            return YmdHis;
        }
    }
}
