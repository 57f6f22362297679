/*
 * Holds the driver's priority coupons as a count plus one entry per coupon. Each entry has its
 * record code, name and remark, and a send date and an expiry date, each wrapped in its own small
 * type.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Priority coupons of the driver.
 */
public class JsonDriverOptimal {
    /**
     * Stays 0 when the reply has no count key, since nothing else assigns it.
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
        private String driver_priority_record;
        private String name;
        private String remark;
        private SendTimeBean send_time;
        private ExpDateTimeBean exp_date_time;

        public String getDriver_priority_record() {
            return driver_priority_record;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public SendTimeBean getSend_time() {
            return send_time;
        }

        public ExpDateTimeBean getExp_date_time() {
            return exp_date_time;
        }

        /**
         * SendTimeBean and ExpDateTimeBean have the same shape. The field is spelled Ymd to match
         * its key, since no setter or constructor assigns it, and renaming it leaves it null.
         */
        public static class SendTimeBean {
            private String Ymd;

            public String getYmd() {
                return Ymd;
            }
        }

        public static class ExpDateTimeBean {
            private String Ymd;

            public String getYmd() {
                return Ymd;
            }
        }
    }
}
