/*
 * Maps one page of withdrawal records; both the int total and the rows sit under data, reached as
 * getData().getCount() and getData().getResult().
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Withdrawal records: data.count and the rows in data.result.
 */
public class JsonDriverCashList {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int count;
        private List<ResultBean> result;

        public int getCount() {
            return count;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {
            /**
             * Amount as text; parse it before any arithmetic.
             */
            private String amount;
            /**
             * Null when the reply has no remark.
             */
            private String remarks;
            private StatusBean status;
            private TimeBean time;

            public String getAmount() {
                return amount;
            }

            public String getRemarks() {
                return remarks;
            }

            public StatusBean getStatus() {
                return status;
            }

            public TimeBean getTime() {
                return time;
            }

            /**
             * Status and time are objects with one mapped text field each; a missing object makes
             * its getter return null.
             */
            public static class StatusBean {
                private String alias;

                public String getAlias() {
                    return alias;
                }
            }

            public static class TimeBean {
                /**
                 * The capital Y is kept in the field name, and the getter is getYmd.
                 */
                private String Ymd;

                public String getYmd() {
                    return Ymd;
                }
            }
        }
    }
}
