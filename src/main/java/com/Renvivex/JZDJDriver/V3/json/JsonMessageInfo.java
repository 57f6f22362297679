/*
 * Holds the driver's messages as a count and a list, each message with its title, content and
 * date.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * The driver's messages.
 */
public class JsonMessageInfo {
    private int count;
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        private TimeBean time;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public TimeBean getTime() {
            return time;
        }

        public static class TimeBean {
            /**
             * Spelled Ymd to match its key; renaming it leaves the date null.
             */
            private String Ymd;

            public String getYmd() {
                return Ymd;
            }
        }
    }
}
