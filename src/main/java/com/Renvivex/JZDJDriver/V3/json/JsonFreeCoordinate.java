/*
 * Holds the free area's outline as an ordered list of points under data.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Reply of getOrderModeCoordinate: the outline of the order mode's free area.
 */
public class JsonFreeCoordinate {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<FreeAreaCoordinateArrayBean> free_area_coordinate;

        public List<FreeAreaCoordinateArrayBean> getFree_area_coordinate() {
            return free_area_coordinate;
        }

        public static class FreeAreaCoordinateArrayBean {
            /**
             * These are numbers, unlike the text coordinates of the other replies, so they can go
             * to a map without parsing. A missing key leaves 0.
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
    }
}
