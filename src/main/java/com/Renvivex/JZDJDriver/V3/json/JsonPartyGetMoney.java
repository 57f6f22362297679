/*
 * Holds one page of task rewards for a single reward kind: a total count and entries with task
 * name, reward amount, receive status and date, all kept as strings as sent.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Reply of getTaskRewardTag: the task rewards of one kind.
 */
public class JsonPartyGetMoney {
    /**
     * Read from the reply, not derived from data, so it may differ from data.size().
     */
    private int count;
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String task_name;
        private String reward_num;
        private String receive_status;
        private String date;

        public String getTask_name() {
            return task_name;
        }

        public String getReward_num() {
            return reward_num;
        }

        public String getReceive_status() {
            return receive_status;
        }

        public String getDate() {
            return date;
        }
    }
}
