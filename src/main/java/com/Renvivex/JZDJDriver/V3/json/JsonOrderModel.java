/*
 * Maps the order-mode reply into three lists, one per kind of mode, where each entry wraps an
 * order_mode object whose order_mode_code identifies the mode. Only partner entries also carry a
 * name. The fields have no setters and are filled only through reflection-based deserialization,
 * so a kind missing from the reply leaves its list null rather than empty.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Reply of orderModeLists: the order modes a driver can create orders in, by kind. The X suffixes
 * are the names the callers use.
 */
public class JsonOrderModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each of the three lists has its own entry class, and each entry class declares its own
         * OrderModeBean, so the three OrderModeBean types are not interchangeable even though each
         * holds the same single field.
         */
        private List<NormalModeBean> normal_mode;
        private List<WaitModeBeanXXX> wait_mode;
        private List<PartnerModeBeanXX> partner_mode;

        public List<NormalModeBean> getNormal_mode() {
            return normal_mode;
        }

        public List<WaitModeBeanXXX> getWait_mode() {
            return wait_mode;
        }

        public List<PartnerModeBeanXX> getPartner_mode() {
            return partner_mode;
        }

        public static class NormalModeBean {
            private OrderModeBean order_mode;

            public OrderModeBean getOrder_mode() {
                return order_mode;
            }

            public static class OrderModeBean {
                private String order_mode_code;

                public String getOrder_mode_code() {
                    return order_mode_code;
                }
            }
        }

        public static class WaitModeBeanXXX {
            private OrderModeBean order_mode;

            public OrderModeBean getOrder_mode() {
                return order_mode;
            }

            public static class OrderModeBean {
                private String order_mode_code;

                public String getOrder_mode_code() {
                    return order_mode_code;
                }
            }
        }

        public static class PartnerModeBeanXX {
            /**
             * Partner entries alone carry a display name next to the mode code.
             */
            private String name;
            private OrderModeBean order_mode;

            public String getName() {
                return name;
            }

            public OrderModeBean getOrder_mode() {
                return order_mode;
            }

            public static class OrderModeBean {
                private String order_mode_code;

                public String getOrder_mode_code() {
                    return order_mode_code;
                }
            }
        }
    }
}
