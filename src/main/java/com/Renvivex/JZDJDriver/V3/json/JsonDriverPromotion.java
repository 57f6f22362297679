/*
 * Holds the list of promotion tasks with its count. Each task carries a code, a title, a status
 * and start and end times.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Reply of promotionList: the promotion tasks.
 */
public class JsonDriverPromotion {
    private int count;
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String task_code;
        private String title;
        private String status;
        /**
         * Start and end times stay as the reply's text, so a caller comparing them with a clock
         * must parse them first.
         */
        private String time_start_stamp;
        private String time_end_stamp;

        public String getTask_code() {
            return task_code;
        }

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }

        public String getTime_start_stamp() {
            return time_start_stamp;
        }

        public String getTime_end_stamp() {
            return time_end_stamp;
        }
    }
}
