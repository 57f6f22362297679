/*
 * Decodes an inspection-order payload whose fields sit at the JSON root: the customer's name and
 * phone, start and end names, remarks, the two end points as lat and lng strings, and the
 * customer's VIP level with its display alias.
 */
package com.Renvivex.JZDJDriver.V3.json.inspect;

/**
 * Socket reply inspectionDriverLink: the inspection order the driver has just taken. Its
 * coordinate and VIP classes are also the types of those fields in ResultBean.
 */
public class JsonInspectDriverLink {
    private String consumer_name;
    private String consumer_phone;
    private String start_name;
    private String end_name;
    private String remarks;
    private StartCoordinateBean start_coordinate;
    private EndCoordinateBean end_coordinate;
    private ConsumerVipBean consumer_vip;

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

    public String getRemarks() {
        return remarks;
    }

    public StartCoordinateBean getStart_coordinate() {
        return start_coordinate;
    }

    public EndCoordinateBean getEnd_coordinate() {
        return end_coordinate;
    }

    public ConsumerVipBean getConsumer_vip() {
        return consumer_vip;
    }

    /**
     * Because ResultBean uses these classes for its fields of the same role, changing their fields
     * or names changes how both replies decode.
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
     * Only the VIP alias is decoded; Gson ignores any other keys under consumer_vip in the reply.
     */
    public static class ConsumerVipBean {
        private String alias;

        public String getAlias() {
            return alias;
        }
    }
}
