/*
 * Decodes one page of the wallet bill under data: a record count, income and spending totals as
 * strings, and the result list of records, each with a description, a signed amount and a time
 * string.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Wallet bill page: income and spending totals and the records.
 */
public class JsonWalletBill {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int, so an absent count reads 0; it is decoded separately from result and not checked
         * against its size.
         */
        private int count;
        private String income;
        private String expenditure;
        private List<ResultBean> result;

        public int getCount() {
            return count;
        }

        public String getIncome() {
            return income;
        }

        public String getExpenditure() {
            return expenditure;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {
            private String description;
            /**
             * Signed text: "-" marks money spent.
             */
            private String amount;
            private TimeBean time;

            public String getDescription() {
                return description;
            }

            public String getAmount() {
                return amount;
            }

            public TimeBean getTime() {
                return time;
            }

            public static class TimeBean {
                /**
                 * mdHi carries the record time as one preformatted string.
                 */
                private String mdHi;

                public String getMdHi() {
                    return mdHi;
                }
            }
        }
    }
}
