/*
 * Holds a page of driver tasks: a total count and entries with a task code, name, start time,
 * status name and reward text, all strings as sent.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * The driver tasks.
 */
public class JsonPartyList {
    /**
     * Comes from the reply rather than the list, so it is not kept in step with data.size().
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
        private String driver_task_code;
        private String task_name;
        private String start_time;
        private String status_name;
        private String reward_desc;

        public String getDriver_task_code() {
            return driver_task_code;
        }

        public String getTask_name() {
            return task_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getReward_desc() {
            return reward_desc;
        }
    }
}
