/*
 * Holds one response made of an integer code, a message text and a single nested record of
 * insurance details. Each value moves in only through a setter and out through the matching
 * getter, with no checks, conversion or defaults beyond Java's own. The nested DataBean keeps
 * every scalar as a String, including the stamps and the is_ flags, so any number, time or yes/no
 * reading is left to whoever uses it. Its four list fields are held as ArrayList references, and
 * the getters hand back those same references.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer layer: code and msg describe the outcome and data carries the payload. Nothing here links
 * them, so a caller must decide for itself whether data is usable for a given code.
 */
public class JsonInsuranceDetail {

    /**
     * Primitive int, so it reads 0 until setCode runs, and an absent value cannot be told apart
     * from an explicit 0.
     */
    private int code;
    private String msg;
    /**
     * Null until setData is called. getData hands back this same object, so edits made through it
     * change this response.
     */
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

    /**
     * Flat record of the detail fields. Every field starts null, and none is validated, trimmed or
     * defaulted.
     */
    public static class DataBean {

        private String id;
        private String out_insure_no;
        private String city_code;
        private String driver_code;
        private String order_code;
        private String billno;
        /**
         * order_time_stamp and time_stamp are separate Strings, and nothing here parses, compares
         * or orders them.
         */
        private String order_time_stamp;
        private String time_stamp;
        private String accident_addr;
        private String accident_desc;
        private String out_insure_name;
        private String out_insure_phone;
        private String id_card;
        private String driver_card_hash;
        /**
         * driver_card_hash and driver_card_hash_url are set independently, so a change to one
         * never updates the other.
         */
        private String driver_card_hash_url;
        private String consumer_phone;
        private String consumer_name;
        private String status;
        private String status_desc;
        private String feedback;
        private String update_stamp;
        /**
         * is_syn and is_del are Strings, not booleans, so a check must compare text and must allow
         * for null when a flag was never set.
         */
        private String is_syn;
        private String syn_stamp;
        private String is_del;
        /**
         * The four image lists are separate fields. Nothing here keeps an _arr or _hash list and
         * its _url partner at the same length or in the same order.
         */
        private ArrayList<String> accident_img_arr;
        private ArrayList<String> consumer_img_hash;
        private ArrayList<String> accident_img_arr_url;
        private ArrayList<String> consumer_img_hash_url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOut_insure_no() {
            return out_insure_no;
        }

        public void setOut_insure_no(String out_insure_no) {
            this.out_insure_no = out_insure_no;
        }

        public String getCity_code() {
            return city_code;
        }

        public void setCity_code(String city_code) {
            this.city_code = city_code;
        }

        public String getDriver_code() {
            return driver_code;
        }

        public void setDriver_code(String driver_code) {
            this.driver_code = driver_code;
        }

        public String getOrder_code() {
            return order_code;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public String getBillno() {
            return billno;
        }

        public void setBillno(String billno) {
            this.billno = billno;
        }

        public String getOrder_time_stamp() {
            return order_time_stamp;
        }

        public void setOrder_time_stamp(String order_time_stamp) {
            this.order_time_stamp = order_time_stamp;
        }

        public String getTime_stamp() {
            return time_stamp;
        }

        public void setTime_stamp(String time_stamp) {
            this.time_stamp = time_stamp;
        }

        public String getAccident_addr() {
            return accident_addr;
        }

        public void setAccident_addr(String accident_addr) {
            this.accident_addr = accident_addr;
        }

        public String getAccident_desc() {
            return accident_desc;
        }

        public void setAccident_desc(String accident_desc) {
            this.accident_desc = accident_desc;
        }

        public String getOut_insure_name() {
            return out_insure_name;
        }

        public void setOut_insure_name(String out_insure_name) {
            this.out_insure_name = out_insure_name;
        }

        public String getOut_insure_phone() {
            return out_insure_phone;
        }

        public void setOut_insure_phone(String out_insure_phone) {
            this.out_insure_phone = out_insure_phone;
        }

        public String getId_card() {
            return id_card;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public String getDriver_card_hash() {
            return driver_card_hash;
        }

        public void setDriver_card_hash(String driver_card_hash) {
            this.driver_card_hash = driver_card_hash;
        }

        public String getConsumer_phone() {
            return consumer_phone;
        }

        public void setConsumer_phone(String consumer_phone) {
            this.consumer_phone = consumer_phone;
        }

        public String getConsumer_name() {
            return consumer_name;
        }

        public void setConsumer_name(String consumer_name) {
            this.consumer_name = consumer_name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getFeedback() {
            return feedback;
        }

        public void setFeedback(String feedback) {
            this.feedback = feedback;
        }

        public String getUpdate_stamp() {
            return update_stamp;
        }

        public void setUpdate_stamp(String update_stamp) {
            this.update_stamp = update_stamp;
        }

        public String getIs_syn() {
            return is_syn;
        }

        public void setIs_syn(String is_syn) {
            this.is_syn = is_syn;
        }

        public String getSyn_stamp() {
            return syn_stamp;
        }

        public void setSyn_stamp(String syn_stamp) {
            this.syn_stamp = syn_stamp;
        }

        public String getIs_del() {
            return is_del;
        }

        public void setIs_del(String is_del) {
            this.is_del = is_del;
        }

        public String getDriver_card_hash_url() {
            return driver_card_hash_url;
        }

        public void setDriver_card_hash_url(String driver_card_hash_url) {
            this.driver_card_hash_url = driver_card_hash_url;
        }

        public String getStatus_desc() {
            return status_desc;
        }

        public void setStatus_desc(String status_desc) {
            this.status_desc = status_desc;
        }

        /**
         * The declared return type is List while the setter takes ArrayList. The getter returns
         * the same stored object, so a caller can still add to it and change this bean.
         */
        public List<String> getAccident_img_arr() {
            return accident_img_arr;
        }

        /**
         * Stores the given list reference as is, so later changes the caller makes to that list
         * show through the getter. A null argument is kept as null.
         */
        public void setAccident_img_arr(ArrayList<String> accident_img_arr) {
            this.accident_img_arr = accident_img_arr;
        }

        /**
         * Unlike getAccident_img_arr, this returns the concrete ArrayList type. It is the stored
         * instance itself, not a copy.
         */
        public ArrayList<String> getConsumer_img_hash() {
            return consumer_img_hash;
        }

        public void setConsumer_img_hash(ArrayList<String> consumer_img_hash) {
            this.consumer_img_hash = consumer_img_hash;
        }

        public ArrayList<String> getAccident_img_arr_url() {
            return accident_img_arr_url;
        }

        public void setAccident_img_arr_url(ArrayList<String> accident_img_arr_url) {
            this.accident_img_arr_url = accident_img_arr_url;
        }

        public ArrayList<String> getConsumer_img_hash_url() {
            return consumer_img_hash_url;
        }

        public void setConsumer_img_hash_url(ArrayList<String> consumer_img_hash_url) {
            this.consumer_img_hash_url = consumer_img_hash_url;
        }
    }
}
