/*
 * Holds one new-order message: a text heat_beat_mode next to a nested record of trip figures and
 * the last known coordinate. Every distance, duration, mode and amount is a String, so units,
 * number format and any arithmetic belong to the code that reads them. Values pass in only through
 * setters and out through getters, with no checks or derived fields, and each starts null.
 */
package com.Renvivex.JZDJDriver.V3.json;

public class JsonNewOrder {

    private DataBean data;
    /**
     * Kept beside data rather than inside it, so it can be read even when data is null.
     */
    private String heat_beat_mode;

    public String getHeat_beat_mode() {
        return heat_beat_mode;
    }

    public void setHeat_beat_mode(String heat_beat_mode) {
        this.heat_beat_mode = heat_beat_mode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Figures are stored exactly as received. amount is not computed here from starting_amount,
     * duration_amount, distance_amount, wait_amount or far_area_amount, so a caller who wants a
     * total must read amount or add the parts itself.
     */
    public static class DataBean {
        private String on_way_distance;
        private String on_way_duration;
        private String free_area_distance;
        private String free_area_duration;
        /**
         * free_area_mode and far_area_mode are free text, and no set of allowed values is enforced
         * here.
         */
        private String free_area_mode;
        private String far_area_mode;
        /**
         * out_time_free_area_distance, free_area_distance and un_free_area_distance are three
         * independent fields, and nothing here checks that they add up.
         */
        private String out_time_free_area_distance;
        private String un_free_area_distance;
        private String wait_duration;
        private String far_area_amount;
        private String wait_amount;
        private String amount;
        private String starting_amount;
        private String duration_amount;
        private String distance_amount;
        /**
         * Null until set, so callers must check it before reading lng or lat.
         */
        private CoordinateLastBean coordinate_last;

        public String getFree_area_mode() {
            return free_area_mode;
        }

        public void setFree_area_mode(String free_area_mode) {
            this.free_area_mode = free_area_mode;
        }

        public String getFree_area_duration() {
            return free_area_duration;
        }

        public void setFree_area_duration(String free_area_duration) {
            this.free_area_duration = free_area_duration;
        }

        public String getFree_area_distance() {
            return free_area_distance;
        }

        public void setFree_area_distance(String free_area_distance) {
            this.free_area_distance = free_area_distance;
        }

        public String getOut_time_free_area_distance() {
            return out_time_free_area_distance;
        }

        public void setOut_time_free_area_distance(String out_time_free_area_distance) {
            this.out_time_free_area_distance = out_time_free_area_distance;
        }

        public String getUn_free_area_distance() {
            return un_free_area_distance;
        }

        public void setUn_free_area_distance(String un_free_area_distance) {
            this.un_free_area_distance = un_free_area_distance;
        }

        public String getFar_area_mode() {
            return far_area_mode;
        }

        public void setFar_area_mode(String far_area_mode) {
            this.far_area_mode = far_area_mode;
        }

        public String getOn_way_distance() {
            return on_way_distance;
        }

        public void setOn_way_distance(String on_way_distance) {
            this.on_way_distance = on_way_distance;
        }

        public String getOn_way_duration() {
            return on_way_duration;
        }

        public void setOn_way_duration(String on_way_duration) {
            this.on_way_duration = on_way_duration;
        }

        public String getWait_duration() {
            return wait_duration;
        }

        public void setWait_duration(String wait_duration) {
            this.wait_duration = wait_duration;
        }

        public String getStarting_amount() {
            return starting_amount;
        }

        public void setStarting_amount(String starting_amount) {
            this.starting_amount = starting_amount;
        }

        public String getDuration_amount() {
            return duration_amount;
        }

        public void setDuration_amount(String duration_amount) {
            this.duration_amount = duration_amount;
        }

        public String getDistance_amount() {
            return distance_amount;
        }

        public void setDistance_amount(String distance_amount) {
            this.distance_amount = distance_amount;
        }

        public String getWait_amount() {
            return wait_amount;
        }

        public void setWait_amount(String wait_amount) {
            this.wait_amount = wait_amount;
        }

        public String getFar_area_amount() {
            return far_area_amount;
        }

        public void setFar_area_amount(String far_area_amount) {
            this.far_area_amount = far_area_amount;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public CoordinateLastBean getCoordinate_last() {
            return coordinate_last;
        }

        public void setCoordinate_last(CoordinateLastBean coordinate_last) {
            this.coordinate_last = coordinate_last;
        }

        /**
         * Carries lng and lat as Strings, with no time. It is a separate type from the class of
         * the same name in JsonOrderGo, so an object of one cannot be passed where the other is
         * expected.
         */
        public static class CoordinateLastBean {

            private String lng;
            private String lat;

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }
        }
    }
}
