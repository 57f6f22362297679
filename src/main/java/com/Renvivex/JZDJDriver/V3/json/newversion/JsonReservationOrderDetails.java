/*
 * Wraps one order in a single data object. DataBean keeps names, phone, remarks and distance as
 * text, and nests reservation time, VIP, order type and status as small holders of one or two
 * strings each. Nothing here assigns a field, so the getters return null until the fields are
 * filled by name, and a reply without data leaves getData() null.
 */
package com.Renvivex.JZDJDriver.V3.json.newversion;

/**
 * Reply of getOrderDetails: one reserved order.
 */
public class JsonReservationOrderDetails {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String start_name;
        private String end_name;
        /**
         * on_way_distance is text, not a number, so any use as a length has to parse it first.
         */
        private String on_way_distance;
        private String consumer_name;
        private String consumer_phone;
        private String remarks;
        private ReservationOrderBean reservation_order;
        private ConsumerVipBean consumer_vip;
        private OrderTypeBean order_type;
        private StatusBean status;

        public String getStart_name() {
            return start_name;
        }

        public String getEnd_name() {
            return end_name;
        }

        public String getOn_way_distance() {
            return on_way_distance;
        }

        public String getConsumer_name() {
            return consumer_name;
        }

        public String getConsumer_phone() {
            return consumer_phone;
        }

        public String getRemarks() {
            return remarks;
        }

        public ReservationOrderBean getReservation_order() {
            return reservation_order;
        }

        public ConsumerVipBean getConsumer_vip() {
            return consumer_vip;
        }

        public OrderTypeBean getOrder_type() {
            return order_type;
        }

        public StatusBean getStatus() {
            return status;
        }

        /**
         * Carries only mdHi, which is returned as it arrived; nothing here parses or formats it.
         */
        public static class ReservationOrderBean {
            private String mdHi;

            public String getMdHi() {
                return mdHi;
            }
        }

        public static class ConsumerVipBean {
            private String alias;

            public String getAlias() {
                return alias;
            }
        }

        public static class OrderTypeBean {
            private String alias;

            public String getAlias() {
                return alias;
            }
        }

        /**
         * Unlike the status holder of the inspection reply, this one carries alias as well as val.
         */
        public static class StatusBean {
            private String val;
            private String alias;

            public String getVal() {
                return val;
            }

            public String getAlias() {
                return alias;
            }
        }
    }
}
