/*
 * Holds one page of the driver's orders as count plus a list of rows. Each row is flat, with its
 * codes, names and phones, vehicle data, amounts and cancel fields. Wrapper types hold the status,
 * mode, type, times, coordinates and the customer's VIP alias. Every field except count is text
 * and none has a setter, so any key the reply leaves out comes back null.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Reply of orderLists: one page of the driver's orders.
 */
public class JsonOrderList {
    /**
     * count comes from the reply and is not derived from data, so the two need not match; a
     * missing key leaves 0.
     */
    private int count;
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String order_code;
        private String billno;
        private String start_name;
        private String end_name;
        private String open_name;
        private String order_count;
        private String order_source;
        private String consumer_name;
        private String consumer_phone;
        private String driver_name;
        private String driver_phone;
        private String plate;
        private String vin_no;
        private String remarks;
        /**
         * Amounts stay text, so parse them before adding or comparing them, and expect null when a
         * key is absent.
         */
        private String finish_amount;
        private String consumer_cancel_amount;
        private String consumer_cancel_status;
        /**
         * A text flag, not a boolean, so compare it as a string; a missing key gives null rather
         * than false.
         */
        private String is_third_url;
        /**
         * status carries both val and alias, order_type carries only val, and order_mode adds its
         * own code to the name.
         */
        private StatusBean status;
        private OrderModeBean order_mode;
        private OrderTypeBean order_type;
        /**
         * Order and reservation times each come in two text forms, mdHi and YmdHis, read from the
         * same wrapper.
         */
        private OrderTimeBean order_time;
        private ReservationOrderBean reservation_order;
        /**
         * stamp is "未设置" when no arrival time is recorded.
         */
        private ArriveTimeBean arrive_time;
        private StartCoordinateBean start_coordinate;
        private EndCoordinateBean end_coordinate;
        /**
         * Like every wrapper here, this is null when the reply has no consumer_vip key, so callers
         * check it before reading alias.
         */
        private ConsumerVipBean consumer_vip;

        public String getOrder_code() {
            return order_code;
        }

        public String getBillno() {
            return billno;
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

        public String getConsumer_name() {
            return consumer_name;
        }

        public String getConsumer_phone() {
            return consumer_phone;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public String getDriver_phone() {
            return driver_phone;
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

        public String getFinish_amount() {
            return finish_amount;
        }

        public String getConsumer_cancel_amount() {
            return consumer_cancel_amount;
        }

        public String getConsumer_cancel_status() {
            return consumer_cancel_status;
        }

        public String getIs_third_url() {
            return is_third_url;
        }

        public StatusBean getStatus() {
            return status;
        }

        public OrderModeBean getOrder_mode() {
            return order_mode;
        }

        public OrderTypeBean getOrder_type() {
            return order_type;
        }

        public OrderTimeBean getOrder_time() {
            return order_time;
        }

        public ReservationOrderBean getReservation_order() {
            return reservation_order;
        }

        public ArriveTimeBean getArrive_time() {
            return arrive_time;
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
            private String alias;

            public String getVal() {
                return val;
            }

            public String getAlias() {
                return alias;
            }
        }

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

        public static class OrderTypeBean {
            private String val;

            public String getVal() {
                return val;
            }
        }

        /**
         * OrderTimeBean and ReservationOrderBean have the same shape but are separate types, so
         * code written for one does not accept the other.
         */
        public static class OrderTimeBean {
            private String mdHi;
            private String YmdHis;

            public String getMdHi() {
                return mdHi;
            }

            public String getYmdHis() {
                return YmdHis;
            }
        }

        public static class ReservationOrderBean {
            private String mdHi;
            private String YmdHis;

            public String getMdHi() {
                return mdHi;
            }

            public String getYmdHis() {
                return YmdHis;
            }
        }

        /**
         * Check stamp against the marker text before parsing it, since a row with no recorded
         * arrival carries that text instead of a time.
         */
        public static class ArriveTimeBean {
            private String stamp;

            public String getStamp() {
                return stamp;
            }
        }

        /**
         * Start and end coordinates are separate types of the same shape; lat and lng stay text
         * and must be parsed before a map can use them.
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
