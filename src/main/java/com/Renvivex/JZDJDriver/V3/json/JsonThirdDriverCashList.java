/*
 * Decodes a withdrawal list whose data key holds the JSON array itself, so getData returns the
 * records directly, with no page wrapper or count. Each record carries a trade number, an amount
 * string, a status with a display alias and a date string under time.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Withdrawals made through the third-party channel.
 */
public class JsonThirdDriverCashList {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String trade_no;
        private String amount;
        private TradeStatusBean trade_status;
        private TimeBean time;

        public String getTrade_no() {
            return trade_no;
        }

        public String getAmount() {
            return amount;
        }

        public TradeStatusBean getTrade_status() {
            return trade_status;
        }

        public TimeBean getTime() {
            return time;
        }

        public static class TradeStatusBean {
            private String alias;

            public String getAlias() {
                return alias;
            }
        }

        public static class TimeBean {
            private String Ymd;

            public String getYmd() {
                return Ymd;
            }
        }
    }
}
