/*
 * Holds the recruiting reward tiers as a plain list, one entry per head count, each with the
 * amount, priority coupons and points that tier brings.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Reply of getRecruitConf: the rewards for recruiting drivers, by number of recruits.
 */
public class JsonDriverRecruitConf {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Every field here is text, so tiers must be parsed before they can be sorted or compared
         * by number.
         */
        private String person_num;
        private String amount;
        private String priority_coupon;
        private String monitor_points;

        public String getPerson_num() {
            return person_num;
        }

        public String getAmount() {
            return amount;
        }

        public String getPriority_coupon() {
            return priority_coupon;
        }

        public String getMonitor_points() {
            return monitor_points;
        }
    }
}
