/*
 * Maps one page of notices, with the total count beside the page's rows at the top level rather
 * than under a data object.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Notice list page: count is the total, data the notices of this page.
 */
public class JsonArticleLists {
    /**
     * An int that reads 0 when absent; if 10 rows are loaded and count is 25, more remain.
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
        private String notice_code;
        private String title;
        private String keywords;
        /**
         * "0" while the driver has not read the notice.
         */
        private String is_see;
        /**
         * Only the Ymd text of the time is mapped; the field is null when the notice has no time
         * object.
         */
        private TimeBean time;

        public String getNotice_code() {
            return notice_code;
        }

        public String getTitle() {
            return title;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getIs_see() {
            return is_see;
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
