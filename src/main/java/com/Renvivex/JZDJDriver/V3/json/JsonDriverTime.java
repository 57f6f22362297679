/*
 * Holds one month of the driver's online time. data carries the month, the total online and
 * effective durations, the time range, and a list with one ListBean of durations per day.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Reply of driverDetail: the driver's online time in one month, in total and by day.
 */
public class JsonDriverTime {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String month;
        /**
         * Durations are kept as the reply's text, so summing or comparing them needs parsing
         * first.
         */
        private String online_duration;
        private String effective_duration;
        private String start_time;
        private String end_time;
        private List<ListBean> list;

        public String getMonth() {
            return month;
        }

        public String getOnline_duration() {
            return online_duration;
        }

        public String getEffective_duration() {
            return effective_duration;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Uses the same two duration keys as the month totals, read here for a single day.
         */
        public static class ListBean {
            private String online_duration;
            private String effective_duration;

            public String getOnline_duration() {
                return online_duration;
            }

            public String getEffective_duration() {
                return effective_duration;
            }
        }
    }
}
