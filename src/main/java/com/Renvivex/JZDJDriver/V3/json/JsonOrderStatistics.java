/*
 * Groups the order statistics reply under one data object: four summaries of the same shape, each
 * a count and a money amount, plus a per-day list for the chart. The summaries keep both values as
 * strings, while the per-day entries hold int and double, so callers can plot those without
 * parsing. Fields have no setters; keys absent from the reply leave null objects, or 0 for the
 * per-day numbers.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Order statistics: counts and money by order kind, and the last seven days for the chart.
 */
public class JsonOrderStatistics {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * wait_model, dispatch, natural and total each have their own class with identical num and
         * money fields, so one cannot be passed where another is expected.
         */
        private WaitModelBean wait_model;
        private DispatchBean dispatch;
        private NaturalBean natural;
        private TotalBean total;
        /**
         * One entry per day; the chart reads seven.
         */
        private List<SevenDayOrderBean> seven_day_order;

        public WaitModelBean getWait_model() {
            return wait_model;
        }

        public DispatchBean getDispatch() {
            return dispatch;
        }

        public NaturalBean getNatural() {
            return natural;
        }

        public TotalBean getTotal() {
            return total;
        }

        public List<SevenDayOrderBean> getSeven_day_order() {
            return seven_day_order;
        }

        public static class WaitModelBean {
            private String num;
            /**
             * Kept as the string sent; a caller that needs arithmetic must parse it and handle
             * null when the key is missing.
             */
            private String money;

            public String getNum() {
                return num;
            }

            public String getMoney() {
                return money;
            }
        }

        public static class DispatchBean {
            private String num;
            private String money;

            public String getNum() {
                return num;
            }

            public String getMoney() {
                return money;
            }
        }

        public static class NaturalBean {
            private String num;
            private String money;

            public String getNum() {
                return num;
            }

            public String getMoney() {
                return money;
            }
        }

        public static class TotalBean {
            private String num;
            private String money;

            public String getNum() {
                return num;
            }

            public String getMoney() {
                return money;
            }
        }

        public static class SevenDayOrderBean {
            private String week_time;
            /**
             * Numbers, because they are the chart's data points.
             */
            private int num;
            /**
             * Stays 0.0 when the key is absent, which cannot be told apart from a real zero
             * amount.
             */
            private double money;

            public String getWeek_time() {
                return week_time;
            }

            public int getNum() {
                return num;
            }

            public double getMoney() {
                return money;
            }
        }
    }
}
