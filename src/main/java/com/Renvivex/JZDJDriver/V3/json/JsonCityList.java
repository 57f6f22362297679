package com.Renvivex.JZDJDriver.V3.json;

/**
 * City list; the city picker takes its DataBean items.
 */
public class JsonCityList {
    public static class DataBean {
        private String city_name;
        private String city_code;

        public String getCity_name() {
            return city_name;
        }

        public String getCity_code() {
            return city_code;
        }
    }
}
