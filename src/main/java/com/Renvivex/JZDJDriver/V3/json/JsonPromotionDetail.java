/*
 * Holds the decoded reply for one promotion task under data, with every count, stamp and amount
 * kept as the server's string. The class has no setters, so its fields are filled by reflection
 * from JSON keys of the same names and read back through the getters. A key missing from the reply
 * leaves its field null.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Reply of getPromotionTaskDetail: one promotion task and what the driver has handed in. hash_arr
 * and hash_url run in parallel, one entry per image.
 */
public class JsonPromotionDetail {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String status;
        private String status_des;
        private String join_stamp;
        private String time_stamp;
        private String promotion_num;
        private String join_num;
        private String reward_monitor;
        private String reward_priority_num;
        private String reward_amount;
        private String reward_remark;
        private String promotion_text;
        private String pass_des;
        /**
         * Index i here pairs with index i of hash_url: for hash_arr ["h1","h2"] and hash_url
         * ["u1","u2"], the second image is hash "h2" shown from "u2". Nothing here checks that the
         * two lists have the same length.
         */
        private List<String> hash_arr;
        private List<String> hash_url;

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_des() {
            return status_des;
        }

        public String getJoin_stamp() {
            return join_stamp;
        }

        public String getTime_stamp() {
            return time_stamp;
        }

        public String getPromotion_num() {
            return promotion_num;
        }

        public String getJoin_num() {
            return join_num;
        }

        public String getReward_monitor() {
            return reward_monitor;
        }

        public String getReward_priority_num() {
            return reward_priority_num;
        }

        public String getReward_amount() {
            return reward_amount;
        }

        public String getReward_remark() {
            return reward_remark;
        }

        public String getPromotion_text() {
            return promotion_text;
        }

        public String getPass_des() {
            return pass_des;
        }

        public List<String> getHash_arr() {
            return hash_arr;
        }

        public List<String> getHash_url() {
            return hash_url;
        }
    }
}
