/*
 * Maps one city's details: a telephone string and two outlines, each given as a list of points.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Reply of getCityDetails: the city's service phone and the free and far area outlines.
 */
public class JsonCityRail {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String telephone;
        /**
         * Free-area points use the lat and lng keys.
         */
        private List<FreeAreaCoordinateArrayBean> free_area_coordinate_array;
        private List<FarAreaCoordinateArrayBean> far_area_coordinate_array;

        public String getTelephone() {
            return telephone;
        }

        public List<FreeAreaCoordinateArrayBean> getFree_area_coordinate_array() {
            return free_area_coordinate_array;
        }

        public List<FarAreaCoordinateArrayBean> getFar_area_coordinate_array() {
            return far_area_coordinate_array;
        }

        public static class FreeAreaCoordinateArrayBean {
            /**
             * Doubles read 0.0 when a key is absent, which is a real point on the map, so a
             * missing value cannot be told apart from a null.
             */
            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
        }

        public static class FarAreaCoordinateArrayBean {
            /**
             * Far-area points use latitude and longitude instead, so the two point types cannot be
             * swapped even though both hold a pair of doubles.
             */
            private double latitude;
            private double longitude;

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }
        }
    }
}
