/*
 * Holds the reply that lists signing periods. data wraps a result list, and each entry carries a
 * code, a length in months, an amount and a title, all as strings.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Reply of signingMonthPreferentialLists: the signing periods by months.
 */
public class JsonDriverMonthList {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {
            private String driver_signing_month_preferential_code;
            private String full_month;
            /**
             * The amount is kept as the text the reply sends, so a caller must parse it before
             * adding or comparing amounts.
             */
            private String amount;
            private String title;

            public String getDriver_signing_month_preferential_code() {
                return driver_signing_month_preferential_code;
            }

            public String getFull_month() {
                return full_month;
            }

            public String getAmount() {
                return amount;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
