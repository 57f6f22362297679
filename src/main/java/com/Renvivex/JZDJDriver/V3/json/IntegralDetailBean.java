/*
 * Maps the points history reply; rows are reached as getData().getData(), and any absent key reads
 * as null.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Points record list: data.count and the rows in data.data.
 */
public class IntegralDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The total arrives as text, unlike the int counts of other lists, so it must be parsed
         * before arithmetic.
         */
        private String count;
        private List<DataBean1> data;

        public String getCount() {
            return count;
        }

        public List<DataBean1> getData() {
            return data;
        }

        public static class DataBean1 {
            private String caption;
            /**
             * Signed text: a "+" marks points earned.
             */
            private String integral;
            /**
             * Null when the row has no time object, so getTime().getYmd() needs a check first.
             */
            private TimeBean time;

            public String getCaption() {
                return caption;
            }

            public String getIntegral() {
                return integral;
            }

            public TimeBean getTime() {
                return time;
            }

            public static class TimeBean {
                /**
                 * The capital Y is kept in the field name, and the getter is getYmd.
                 */
                private String Ymd;

                public String getYmd() {
                    return Ymd;
                }
            }
        }
    }
}
