/*
 * Maps one page of recruited drivers: an int total and rows of name, time stamp and signing flag,
 * all as text.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Reply of getRecruitDriverList: the drivers this driver has recruited.
 */
public class JsonDriverInvite {
    private int count;
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String recruit_driver_name;
        /**
         * time_stamp and is_sign are text; nothing here converts them to a time or a boolean.
         */
        private String time_stamp;
        private String is_sign;

        public String getRecruit_driver_name() {
            return recruit_driver_name;
        }

        public String getTime_stamp() {
            return time_stamp;
        }

        public String getIs_sign() {
            return is_sign;
        }
    }
}
