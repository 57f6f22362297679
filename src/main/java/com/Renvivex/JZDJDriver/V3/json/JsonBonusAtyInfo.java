/*
 * Maps one page of activity bonus records: an int total beside the list, each row a description,
 * an amount as text and a time.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Activity bonus records. The item class is named Data, as the adapter names it.
 */
public class JsonBonusAtyInfo {
    private int count;
    private List<Data> data;

    public int getCount() {
        return count;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String description;
        /**
         * Text, so summing amounts needs parsing first.
         */
        private String amount;
        private Time time;

        public String getDescription() {
            return description;
        }

        public String getAmount() {
            return amount;
        }

        public Time getTime() {
            return time;
        }

        public static class Time {
            /**
             * The only time format mapped for a row.
             */
            private String mdHi;

            public String getMdHi() {
                return mdHi;
            }
        }
    }
}
