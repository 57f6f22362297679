package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Reply of labelLists: the reasons a driver can give for cancelling.
 */
public class JsonCancleOrder {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private OrderCancelBean order_cancel;

        public OrderCancelBean getOrder_cancel() {
            return order_cancel;
        }

        public static class OrderCancelBean {
            private List<LabelBean> label;

            public List<LabelBean> getLabel() {
                return label;
            }

            public static class LabelBean {
                private String label;

                public String getLabel() {
                    return label;
                }
            }
        }

        /**
         * Cancel reasons of an errand order; only its item type is used, by the errand cancel
         * list.
         */
        public static class LegworkOrderCancelBean {
            public static class LabelBeanX {
                private String label;

                public String getLabel() {
                    return label;
                }
            }
        }
    }
}
