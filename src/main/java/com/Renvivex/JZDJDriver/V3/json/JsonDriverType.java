/*
 * Models a response envelope with an int code, a msg text and a DataBean holding four optional
 * driver-type blocks: part-time, full-time, by-order and signed. Each block is a separate static
 * bean of String fields. The part-time and full-time beans share the same three fields, the
 * by-order bean adds job_type, and the signed bean carries signing_type, balance and a flat
 * end-time stamp. Callers reach a block through getData() and then its getter, and must null-check
 * both because nothing here creates them.
 */
package com.Renvivex.JZDJDriver.V3.json;

public class JsonDriverType {
    /**
     * An int, unlike the String fields below, so it reads 0 when never set.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private PartTimeDriverBean part_time_driver;
        private FullTimeDriverBean full_time_driver;
        /**
         * The field by_order_driver holds an OrderDriverBean and the field driver holds a
         * SignDriverBean, so type names and field names do not line up one to one.
         */
        private OrderDriverBean by_order_driver;
        private SignDriverBean driver;

        public OrderDriverBean getBy_order_driver() {
            return by_order_driver;
        }

        public void setBy_order_driver(OrderDriverBean by_order_driver) {
            this.by_order_driver = by_order_driver;
        }

        public PartTimeDriverBean getPart_time_driver() {
            return part_time_driver;
        }

        public void setPart_time_driver(PartTimeDriverBean part_time_driver) {
            this.part_time_driver = part_time_driver;
        }

        public FullTimeDriverBean getFull_time_driver() {
            return full_time_driver;
        }

        public void setFull_time_driver(FullTimeDriverBean full_time_driver) {
            this.full_time_driver = full_time_driver;
        }

        public SignDriverBean getDriver() {
            return driver;
        }

        public void setDriver(SignDriverBean driver) {
            this.driver = driver;
        }
    }
    //兼职司机
    public static class PartTimeDriverBean {

        private String is_show;
        private String pay_type;
        /**
         * Kept as text, so any numeric use of the fee needs parsing by the caller, which also has
         * to handle null when the value was never set.
         */
        private String platform_service_fee;

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getPlatform_service_fee() {
            return platform_service_fee;
        }

        public void setPlatform_service_fee(String platform_service_fee) {
            this.platform_service_fee = platform_service_fee;
        }
    }
    //全职司机
    public static class FullTimeDriverBean {

        private String is_show;
        private String pay_type;
        private String platform_service_fee;

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getPlatform_service_fee() {
            return platform_service_fee;
        }

        public void setPlatform_service_fee(String platform_service_fee) {
            this.platform_service_fee = platform_service_fee;
        }
    }
    //专车司机--签约
    public static class SignDriverBean {
        private String signing_type;
        private String balance;
        /**
         * A single String, unlike JsonDriverPoints, which nests signing end times in a bean of
         * four strings. Code moving between the two responses has to convert between the flat and
         * nested forms itself.
         */
        private String signing_end_time_stamp;

        public String getSigning_type() {
            return signing_type;
        }

        public void setSigning_type(String signing_type) {
            this.signing_type = signing_type;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getSigning_end_time_stamp() {
            return signing_end_time_stamp;
        }

        public void setSigning_end_time_stamp(String signing_end_time_stamp) {
            this.signing_end_time_stamp = signing_end_time_stamp;
        }
    }

    //专车司机--订单司机
    public static class OrderDriverBean {
        private String is_show;
        private String platform_service_fee;
        private String pay_type;
        /**
         * job_type exists only on this bean; the other three driver blocks have no equivalent
         * field.
         */
        private String job_type;

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getPlatform_service_fee() {
            return platform_service_fee;
        }

        public void setPlatform_service_fee(String platform_service_fee) {
            this.platform_service_fee = platform_service_fee;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getJob_type() {
            return job_type;
        }

        public void setJob_type(String job_type) {
            this.job_type = job_type;
        }
    }
}
