/*
 * Holds one order's fare breakdown as plain data. The outer class only wraps a single
 * OrderSynchronizationBean, and that nested class carries every charge, discount, distance,
 * duration and mode value as a String, each with a matching getter and setter. Nothing here
 * computes or checks anything: the breakdown reaches other code through
 * getOrder_synchronization(), and any arithmetic or formatting is left to whoever reads the
 * strings. No constructor sets anything, so each field stays null until its setter runs or a
 * deserializer fills it.
 */
package com.Renvivex.JZDJDriver.V3.json;

public class JsonAccount {
    /**
     * This is the only state of the outer class and it is null on a new instance, so callers must
     * null-check getOrder_synchronization() before reading any fee.
     */
    private OrderSynchronizationBean order_synchronization;//订单金额

    public OrderSynchronizationBean getOrder_synchronization() {
        return order_synchronization;
    }

    public void setOrder_synchronization(OrderSynchronizationBean order_synchronization) {
        this.order_synchronization = order_synchronization;
    }

    /**
     * Declared static so it can be created without an enclosing JsonAccount instance, by a
     * reflective mapper or by a caller on its own. Every field is a String, so a value such as
     * "12.50", or a blank or non-numeric text, passes through unchanged. A caller adding fees
     * together has to parse each one and decide what to do with null or unparsable text.
     */
    public static class OrderSynchronizationBean {
        /**
         * Stored separately from the component fees below. Nothing here derives it from them or
         * checks that, say, a starting fee of "30" plus a distance fee of "10" adds up to it.
         */
        private String amount;//总金额
        private String starting_amount;//起步费
        private String sleet_fee;//雨天加倍费
        private String reduction_fee;//夜间减免
        private String distance_amount;//里程费
        private String duration_amount;//时长费
        private String free_area_duration;//免费时长
        private String free_area_distance;//免费里程
        /**
         * Distance and duration fields are also Strings with no unit attached, so any conversion
         * or comparison between them is up to the caller.
         */
        private String on_way_distance;//在途里程
        private String on_way_duration;//在途时长
        private String order_equity;//订单权益
        private String out_time_free_area_distance;//一次性免费
        private String wait_amount;//等待费
        private String wait_duration;//等待时长
        private String far_area_amount;//远区费
        private String un_free_area_distance;//远区里程
        /**
         * Kept apart from amount, so the two can differ; neither is computed from the other in
         * this class.
         */
        private String finish_amount;//实际支付金额（优惠卷折扣）
        private String dynamic_markup_amount;//动态加价
        private String return_trip_fee;//返程费
        private String delay_fee;//延时费
        private String delay_reduction_fee;//延时优惠费
        private String consumer_bear;//消费者负担
        private String consumer_offer;//消费返利
        /**
         * Carried alongside the money fields as a String, so it keeps any leading zeros or letters
         * exactly as received.
         */
        private String billno;//订单编号
        /**
         * Both mode fields are plain text and no allowed values are enforced here, so code that
         * branches on them has to compare the exact strings it expects.
         */
        private String free_area_mode;//免费区计价模式
        private String far_area_mode;//远区计价模式

        /**
         * Accessors appear in a different order from the field declarations. Each getter returns
         * its field directly and each setter overwrites it without validation, so setting null
         * clears a value.
         */
        public String getDelay_fee() {
            return delay_fee;
        }

        public void setDelay_fee(String delay_fee) {
            this.delay_fee = delay_fee;
        }

        public String getDelay_reduction_fee() {
            return delay_reduction_fee;
        }

        public void setDelay_reduction_fee(String delay_reduction_fee) {
            this.delay_reduction_fee = delay_reduction_fee;
        }

        public String getReturn_trip_fee() {
            return return_trip_fee;
        }

        public void setReturn_trip_fee(String return_trip_fee) {
            this.return_trip_fee = return_trip_fee;
        }

        public String getSleet_fee() {
            return sleet_fee;
        }

        public void setSleet_fee(String sleet_fee) {
            this.sleet_fee = sleet_fee;
        }

        public String getReduction_fee() {
            return reduction_fee;
        }

        public void setReduction_fee(String reduction_fee) {
            this.reduction_fee = reduction_fee;
        }

        public String getDynamic_markup_amount() {
            return dynamic_markup_amount;
        }

        public void setDynamic_markup_amount(String dynamic_markup_amount) {
            this.dynamic_markup_amount = dynamic_markup_amount;
        }

        public String getFinish_amount() {
            return finish_amount;
        }

        public void setFinish_amount(String finish_amount) {
            this.finish_amount = finish_amount;
        }

        public String getConsumer_bear() {
            return consumer_bear;
        }

        public void setConsumer_bear(String consumer_bear) {
            this.consumer_bear = consumer_bear;
        }

        public String getConsumer_offer() {
            return consumer_offer;
        }

        public void setConsumer_offer(String consumer_offer) {
            this.consumer_offer = consumer_offer;
        }

        public String getBillno() {
            return billno;
        }

        public void setBillno(String billno) {
            this.billno = billno;
        }

        public String getOrder_equity() {
            return order_equity;
        }

        public void setOrder_equity(String order_equity) {
            this.order_equity = order_equity;
        }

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
    }
}
