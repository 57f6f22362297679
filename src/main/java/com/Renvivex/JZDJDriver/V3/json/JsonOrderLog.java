/*
 * Holds one page of the order log: a total count plus entries with bill number, time and type. No
 * setters exist, so values come only from reflection-based deserialization; absent keys stay null
 * or 0.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Order log page.
 */
public class JsonOrderLog {
    /**
     * Taken from the reply, not from data.size(), so the two can differ.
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
        private String billno;
        private TimeBean time;
        private TypeBean type;

        public String getBillno() {
            return billno;
        }

        public TimeBean getTime() {
            return time;
        }

        public TypeBean getType() {
            return type;
        }

        public static class TimeBean {
            private String YmdHis;

            public String getYmdHis() {
                return YmdHis;
            }
        }

        public static class TypeBean {
            private String alias;

            public String getAlias() {
                return alias;
            }
        }
    }
}
