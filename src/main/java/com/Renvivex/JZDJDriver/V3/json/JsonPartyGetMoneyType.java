/*
 * Holds the list of task reward kinds, each entry a type, a number and a description, all strings
 * as sent; a missing list stays null.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Reply of getTaskRewardTag: the kinds of task reward.
 */
public class JsonPartyGetMoneyType {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String type;
        private String num;
        private String desc;

        public String getType() {
            return type;
        }

        public String getNum() {
            return num;
        }

        public String getDesc() {
            return desc;
        }
    }
}
