/*
 * Holds the driver ranking as a list of entries, each a name with its order count kept as the
 * string sent; a missing list stays null.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Order ranking of the drivers.
 */
public class JsonOrderRanking {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String count_num;

        public String getName() {
            return name;
        }

        public String getCount_num() {
            return count_num;
        }
    }
}
