/*
 * Holds an order whose destination changed: the start name and the new end name with their
 * coordinates, wrapped under data.
 */
package com.Renvivex.JZDJDriver.V3.json;

/**
 * Reply of driverChangeEndInfo: the order's start and its new destination.
 */
public class JsonOrderChangeEndInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String start_name;
        /**
         * The end fields describe the new destination, not the one the order started with.
         */
        private String end_name;
        /**
         * Two types of the same shape keep start and end apart. Each holds lat and lng as text,
         * which needs parsing before a map can use it.
         */
        private StartCoordinateBean start_coordinate;
        private EndCoordinateBean end_coordinate;

        public String getStart_name() {
            return start_name;
        }

        public String getEnd_name() {
            return end_name;
        }

        public StartCoordinateBean getStart_coordinate() {
            return start_coordinate;
        }

        public EndCoordinateBean getEnd_coordinate() {
            return end_coordinate;
        }

        public static class StartCoordinateBean {
            private String lat;
            private String lng;

            public String getLat() {
                return lat;
            }

            public String getLng() {
                return lng;
            }
        }

        public static class EndCoordinateBean {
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
}
