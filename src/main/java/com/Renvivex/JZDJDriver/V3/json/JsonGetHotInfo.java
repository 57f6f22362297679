package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Reply of heatMap: the points of the order heat map.
 */
public class JsonGetHotInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String lat;
        private String lng;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
