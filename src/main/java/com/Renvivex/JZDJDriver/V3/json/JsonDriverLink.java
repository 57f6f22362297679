/*
 * Maps the order fields at the top level, with no data wrapper. People, places, vehicle and
 * remarks are text. Coordinates, mode, VIP level, order type and the two times are nested objects
 * that read null when absent. Nothing here sets a field.
 */
package com.Renvivex.JZDJDriver.V3.json;

/**
 * Socket reply driverLink: the order the driver has just taken.
 */
public class JsonDriverLink {
    private String driver_phone;
    private String consumer_name;
    private String consumer_phone;
    private String start_name;
    private String end_name;
    private String open_name;
    /**
     * Kept as text; nothing here converts it to a number.
     */
    private String order_count;
    private String order_source;
    private String plate;
    private String vin_no;
    private String remarks;
    /**
     * Coordinates are text here, unlike the doubles in JsonCityRail; a map point needs
     * Double.parseDouble on each, e.g. "30.5" gives 30.5.
     */
    private StartCoordinateBean start_coordinate;
    private EndCoordinateBean end_coordinate;
    private OrderModeBean order_mode;
    private ConsumerVipBean consumer_vip;
    /**
     * val "1" marks a reservation.
     */
    private OrderTypeBean order_type;
    /**
     * reservation_order and order_time each carry only mdHi text; a caller choosing one by
     * order_type.val must check that the chosen object is not null.
     */
    private ReservationOrderBean reservation_order;
    private OrderTimeBean order_time;

    public String getDriver_phone() {
        return driver_phone;
    }

    public String getConsumer_name() {
        return consumer_name;
    }

    public String getConsumer_phone() {
        return consumer_phone;
    }

    public String getStart_name() {
        return start_name;
    }

    public String getEnd_name() {
        return end_name;
    }

    public String getOpen_name() {
        return open_name;
    }

    public String getOrder_count() {
        return order_count;
    }

    public String getOrder_source() {
        return order_source;
    }

    public String getPlate() {
        return plate;
    }

    public String getVin_no() {
        return vin_no;
    }

    public String getRemarks() {
        return remarks;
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

    public ConsumerVipBean getConsumer_vip() {
        return consumer_vip;
    }

    public OrderTypeBean getOrder_type() {
        return order_type;
    }

    public ReservationOrderBean getReservation_order() {
        return reservation_order;
    }

    public OrderTimeBean getOrder_time() {
        return order_time;
    }

    /**
     * StartCoordinateBean and EndCoordinateBean share a shape but are separate types, so one
     * cannot stand in for the other.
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

    /**
     * Both the code and the name of the mode are mapped as text.
     */
    public static class OrderModeBean {
        private String order_mode_code;
        private String name;

        public String getOrder_mode_code() {
            return order_mode_code;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Only the alias of the customer's VIP object is mapped.
     */
    public static class ConsumerVipBean {
        private String alias;

        public String getAlias() {
            return alias;
        }
    }

    /**
     * val is text, so the reservation check compares it with equals("1"); a null order_type makes
     * getOrder_type() return null.
     */
    public static class OrderTypeBean {
        private String val;

        public String getVal() {
            return val;
        }
    }

    public static class ReservationOrderBean {
        private String mdHi;

        public String getMdHi() {
            return mdHi;
        }
    }

    public static class OrderTimeBean {
        private String mdHi;

        public String getMdHi() {
            return mdHi;
        }
    }
}
