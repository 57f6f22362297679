/*
 * Holds the driver's ratings as a count and a list, each rating with its star score and the date
 * it was given.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Reply of orderAssessLists: the ratings the driver received.
 */
public class JsonEvaluateInfo {
    private int count;
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The score stays text, so parse it before counting or averaging stars.
         */
        private String star_point;
        private TimeBean time;

        public String getStar_point() {
            return star_point;
        }

        public TimeBean getTime() {
            return time;
        }

        public static class TimeBean {
            private String Ymd;

            public String getYmd() {
                return Ymd;
            }
        }
    }
}
