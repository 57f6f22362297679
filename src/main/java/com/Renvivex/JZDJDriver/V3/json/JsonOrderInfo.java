/*
 * Holds one order's details for the order information page. data wraps order_details, which
 * carries the order's codes, start and end names, customer and driver names and phones, and
 * remarks. Small wrapper types hold the order time, mode, reservation, payment mode, payment
 * channel and payment time. Each wrapper holds one display field such as YmdHis, name or alias.
 * Every field is text as sent and has no setter, so a missing key leaves null.
 */
package com.Renvivex.JZDJDriver.V3.json;

/**
 * Order details shown on the order information page.
 */
public class JsonOrderInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private OrderDetailsBean order_details;

        public OrderDetailsBean getOrder_details() {
            return order_details;
        }

        public static class OrderDetailsBean {
            private String billno;
            private String driver_code;
            private String order_code;
            private String start_name;
            private String end_name;
            private String consumer_name;
            private String consumer_phone;
            private String driver_real_name;
            private String driver_phone;
            private String remarks;
            /**
             * Times come as formatted YmdHis text inside wrappers, so a missing wrapper gives null
             * before the text can be read; check the wrapper first.
             */
            private OrderTimeBean order_time;
            private OrderModeBean order_mode;
            /**
             * YmdHis is "未设置" for an immediate order.
             */
            private ReservationOrderBean reservation_order;
            /**
             * Payment mode and channel each give only an alias; the payment time uses the same
             * YmdHis form as order_time.
             */
            private PayModeBean pay_mode;
            private PayChannelBean pay_channel;
            private PayTimeBean pay_time;

            public String getBillno() {
                return billno;
            }

            public String getDriver_code() {
                return driver_code;
            }

            public String getOrder_code() {
                return order_code;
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

            public String getDriver_real_name() {
                return driver_real_name;
            }

            public String getDriver_phone() {
                return driver_phone;
            }

            public String getRemarks() {
                return remarks;
            }

            public OrderTimeBean getOrder_time() {
                return order_time;
            }

            public OrderModeBean getOrder_mode() {
                return order_mode;
            }

            public ReservationOrderBean getReservation_order() {
                return reservation_order;
            }

            public PayModeBean getPay_mode() {
                return pay_mode;
            }

            public PayChannelBean getPay_channel() {
                return pay_channel;
            }

            public PayTimeBean getPay_time() {
                return pay_time;
            }

            /**
             * The wrappers are separate classes even where their shapes match. Each field is
             * spelled as its key, YmdHis, name or alias, since nothing but the parser assigns it.
             */
            public static class OrderTimeBean {
                private String YmdHis;

                public String getYmdHis() {
                    return YmdHis;
                }
            }

            public static class OrderModeBean {
                private String name;

                public String getName() {
                    return name;
                }
            }

            /**
             * A date parser would fail on the marker text that an immediate order carries here, so
             * compare YmdHis with that text before parsing it.
             */
            public static class ReservationOrderBean {
                private String YmdHis;

                public String getYmdHis() {
                    return YmdHis;
                }
            }

            public static class PayModeBean {
                private String alias;

                public String getAlias() {
                    return alias;
                }
            }

            public static class PayChannelBean {
                private String alias;

                public String getAlias() {
                    return alias;
                }
            }

            public static class PayTimeBean {
                private String YmdHis;

                public String getYmdHis() {
                    return YmdHis;
                }
            }
        }
    }
}
