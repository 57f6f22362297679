/*
 * Wraps one order-synchronization snapshot: running fare parts and totals, distance and duration
 * counters, mode flags, a timestamp, the last coordinate and a list of coordinate points. The
 * outer class only holds the nested bean; all the data sits in OrderSynchronizationBean, whose
 * fields are plain values set and read through accessors without checks. Its toString builds a
 * one-line text dump of every field, using CoordinateLastBean's own text form for the last point
 * and the List text form for the coordinate points.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Outer holder. An instance with no bean set returns null from getOrder_synchronization, so
 * readers must check for that before going deeper.
 */
public class JsonOrderGo {

    /**
     * Null until set. getOrder_synchronization returns this same bean, so changes made through it
     * show in this wrapper.
     */
    private OrderSynchronizationBean order_synchronization;

    public OrderSynchronizationBean getOrder_synchronization() {
        return order_synchronization;
    }

    public void setOrder_synchronization(OrderSynchronizationBean order_synchronization) {
        this.order_synchronization = order_synchronization;
    }

    /**
     * Compared with JsonNewOrder's data record, this one adds synchro_time_stamp, wait_mode,
     * additional_services_amount, advance_payment_amount, charging, give_coordinate and the
     * coordinate list. Its CoordinateLastBean also carries a time.
     */
    public static class OrderSynchronizationBean {

        /**
         * The amount fields, including additional_services_amount and advance_payment_amount, are
         * only stored. Nothing here adds the parts into amount or checks them against it.
         */
        private String starting_amount;
        private String duration_amount;
        private String distance_amount;
        private String wait_amount;
        private String far_area_amount;
        private String amount;
        private String free_area_mode;
        private String on_way_distance;
        private String far_area_mode;
        private String on_way_duration;
        /**
         * Kept as a String. Nothing here parses it or compares it with the time fields of the
         * coordinate points.
         */
        private String synchro_time_stamp;
        private String free_area_duration;
        private String free_area_distance;
        private String out_time_free_area_distance;
        /**
         * Separate from the coordinate list, and setting one never changes the other, so the last
         * point need not match the list's final element.
         */
        private CoordinateLastBean coordinate_last;
        private String un_free_area_distance;
        private String wait_duration;
        private String wait_mode;
        private String additional_services_amount;
        private String advance_payment_amount;
        /**
         * charging and give_coordinate are free-text flags with no enforced values, so checks must
         * compare text and handle null.
         */
        private String charging;
        private String give_coordinate;
        /**
         * Null until set. The setter stores the caller's list and the getter returns it, so both
         * sides share one list.
         */
        private List<CoordinateBean> coordinate;

        /**
         * The output is single-quoted key='value' pairs inside braces, not JSON, and an unset
         * String prints as 'null', which cannot be told apart from the text "null". For example,
         * with amount "36" and everything else unset, the text begins {starting_amount='null', and
         * contains amount='36'. coordinate_last prints unquoted through its own toString, or as
         * null, and coordinate uses the List form [...].
         */
        @Override
        public String toString() {
            return "{" +
                    "starting_amount='" + starting_amount + '\'' +
                    ", duration_amount='" + duration_amount + '\'' +
                    ", distance_amount='" + distance_amount + '\'' +
                    ", wait_amount='" + wait_amount + '\'' +
                    ", far_area_amount='" + far_area_amount + '\'' +
                    ", amount='" + amount + '\'' +
                    ", free_area_mode='" + free_area_mode + '\'' +
                    ", on_way_distance='" + on_way_distance + '\'' +
                    ", far_area_mode='" + far_area_mode + '\'' +
                    ", on_way_duration='" + on_way_duration + '\'' +
                    ", synchro_time_stamp='" + synchro_time_stamp + '\'' +
                    ", free_area_duration='" + free_area_duration + '\'' +
                    ", free_area_distance='" + free_area_distance + '\'' +
                    ", out_time_free_area_distance='" + out_time_free_area_distance + '\'' +
                    ", coordinate_last=" + coordinate_last +
                    ", un_free_area_distance='" + un_free_area_distance + '\'' +
                    ", wait_duration='" + wait_duration + '\'' +
                    ", wait_mode='" + wait_mode + '\'' +
                    ", additional_services_amount='" + additional_services_amount + '\'' +
                    ", advance_payment_amount='" + advance_payment_amount + '\'' +
                    ", charging='" + charging + '\'' +
                    ", give_coordinate='" + give_coordinate + '\'' +
                    ", coordinate=" + coordinate +
                    '}';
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

        public String getFree_area_mode() {
            return free_area_mode;
        }

        public void setFree_area_mode(String free_area_mode) {
            this.free_area_mode = free_area_mode;
        }

        public String getOn_way_distance() {
            return on_way_distance;
        }

        public void setOn_way_distance(String on_way_distance) {
            this.on_way_distance = on_way_distance;
        }

        public String getFar_area_mode() {
            return far_area_mode;
        }

        public void setFar_area_mode(String far_area_mode) {
            this.far_area_mode = far_area_mode;
        }

        public String getOn_way_duration() {
            return on_way_duration;
        }

        public void setOn_way_duration(String on_way_duration) {
            this.on_way_duration = on_way_duration;
        }

        public String getSynchro_time_stamp() {
            return synchro_time_stamp;
        }

        public void setSynchro_time_stamp(String synchro_time_stamp) {
            this.synchro_time_stamp = synchro_time_stamp;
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

        public CoordinateLastBean getCoordinate_last() {
            return coordinate_last;
        }

        public void setCoordinate_last(CoordinateLastBean coordinate_last) {
            this.coordinate_last = coordinate_last;
        }

        public String getUn_free_area_distance() {
            return un_free_area_distance;
        }

        public void setUn_free_area_distance(String un_free_area_distance) {
            this.un_free_area_distance = un_free_area_distance;
        }

        public String getWait_duration() {
            return wait_duration;
        }

        public void setWait_duration(String wait_duration) {
            this.wait_duration = wait_duration;
        }

        public String getWait_mode() {
            return wait_mode;
        }

        public void setWait_mode(String wait_mode) {
            this.wait_mode = wait_mode;
        }

        public String getAdditional_services_amount() {
            return additional_services_amount;
        }

        public void setAdditional_services_amount(String additional_services_amount) {
            this.additional_services_amount = additional_services_amount;
        }

        public String getAdvance_payment_amount() {
            return advance_payment_amount;
        }

        public void setAdvance_payment_amount(String advance_payment_amount) {
            this.advance_payment_amount = advance_payment_amount;
        }

        public String getCharging() {
            return charging;
        }

        public void setCharging(String charging) {
            this.charging = charging;
        }

        public String getGive_coordinate() {
            return give_coordinate;
        }

        public void setGive_coordinate(String give_coordinate) {
            this.give_coordinate = give_coordinate;
        }

        public List<CoordinateBean> getCoordinate() {
            return coordinate;
        }

        public void setCoordinate(List<CoordinateBean> coordinate) {
            this.coordinate = coordinate;
        }

        /**
         * A point with lng, lat and time, all Strings. Its toString is what appears for
         * coordinate_last inside the outer dump.
         */
        public static class CoordinateLastBean {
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

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            /**
             * Uses the same quoted style as the outer dump. For example, lng "120.1" and lat
             * "30.2" with time unset give {lng='120.1', lat='30.2', time='null'}.
             */
            @Override
            public String toString() {
                return "{" +
                        "lng='" + lng + '\'' +
                        ", lat='" + lat + '\'' +
                        ", time='" + time + '\'' +
                        '}';
            }

            /**
             * These fields are declared after the methods, which Java allows without changing
             * their access. Each starts null.
             */
            private String lng;
            private String lat;
            private String time;
        }

        /**
         * Has the same three fields as CoordinateLastBean but is a separate type with no toString
         * override. In the outer dump, each list element therefore prints as the default Object
         * text of class name and hash code rather than its values.
         */
        public static class CoordinateBean {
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

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            private String lng;
            private String lat;
            private String time;
        }
    }
}
