/*
 * Holds the reply as two levels of plain holders: a count next to one order_details object, which
 * nests status, the two coordinate pairs and the VIP alias as small classes of their own. Nothing
 * in these classes assigns a field and there are no setters or constructors, so each getter
 * returns whatever filled the field by name; until then every String and nested bean is null and
 * count is 0. Check count and a null order_details before calling into the nested getters.
 */
package com.Renvivex.JZDJDriver.V3.json.inspect;

/**
 * Socket reply driverInspectionServiceNow: the inspection order in progress, if any (count 0 when
 * none).
 */
public class JsonInspectRelinkInfo {
    /**
     * A reported 0 and a field that was never filled both read as the int default 0, so the two
     * cases look the same here.
     */
    private int count;
    private OrderDetailsBean order_details;

    public int getCount() {
        return count;
    }

    public OrderDetailsBean getOrder_details() {
        return order_details;
    }

    public static class OrderDetailsBean {
        private String inspection_order_code;
        private String start_name;
        private String end_name;
        private String consumer_name;
        private String consumer_phone;
        /**
         * order_count is kept as text like every other scalar in this bean, so a caller that needs
         * a number must parse it and cope with null or non-numeric text.
         */
        private String order_count;
        private String remarks;
        private StatusBean status;
        private StartCoordinateBean start_coordinate;
        private EndCoordinateBean end_coordinate;
        private ConsumerVipBean consumer_vip;

        public String getInspection_order_code() {
            return inspection_order_code;
        }

        public String getStart_name() {
            return start_name;
        }

        public String getEnd_name() {
            return end_name;
        }

        public String getConsumer_name() {
            return consumer_name;
        }

        public String getConsumer_phone() {
            return consumer_phone;
        }

        public String getOrder_count() {
            return order_count;
        }

        public String getRemarks() {
            return remarks;
        }

        public StatusBean getStatus() {
            return status;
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

        public static class StatusBean {
            private String val;

            public String getVal() {
                return val;
            }
        }

        /**
         * Same lat and lng pair as EndCoordinateBean but a separate type, so one cannot be passed
         * where the other is expected; both hold the values as Strings that must be parsed before
         * a map point can be built.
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

        public static class ConsumerVipBean {
            private String alias;

            public String getAlias() {
                return alias;
            }
        }
    }
}
