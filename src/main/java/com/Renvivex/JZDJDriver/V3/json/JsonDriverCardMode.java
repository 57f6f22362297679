package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Reply of getDriverCardMode: the licence classes a driver can choose.
 */
public class JsonDriverCardMode {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * The code submitted for the chosen class.
         */
        private String type;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
