/*
 * Holds one page of promotions: a total count and entries with a config code, a title and start
 * and end times given as YmdHis strings. Values arrive only through reflection-based
 * deserialization, since there are no setters.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * The promotions open to the driver.
 */
public class JsonPromotion {
    /**
     * Read from the reply, not counted from data, so it is not kept in step with data.size().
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
        private String driver_promote_conf_code;
        private String title;
        private StartTimeBean start_time;
        private EndTimeBean end_time;

        public String getDriver_promote_conf_code() {
            return driver_promote_conf_code;
        }

        public String getTitle() {
            return title;
        }

        public StartTimeBean getStart_time() {
            return start_time;
        }

        public EndTimeBean getEnd_time() {
            return end_time;
        }

        public static class StartTimeBean {
            private String YmdHis;

            public String getYmdHis() {
                return YmdHis;
            }
        }

        public static class EndTimeBean {
            private String YmdHis;

            public String getYmdHis() {
                return YmdHis;
            }
        }
    }
}
