/*
 * Holds the partner shops for the map as a count and a list of shop codes with their positions.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Reply of ipcDriverShoppingLists: the partner shops shown on the map.
 */
public class JsonIpcShooping {
    private int count;
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String ipc_shopping_code;
        /**
         * lat and lng stay text here, so they must be parsed before a marker can be placed, and a
         * missing key leaves null.
         */
        private String lat;
        private String lng;

        public String getIpc_shopping_code() {
            return ipc_shopping_code;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
