/*
 * Holds one driver task from getDriverTaskDetail: the task's settings and texts as strings, lists
 * of condition lines and image entries, and a per-date progress list. Every value stays as the
 * reply sent it, with no parsing or checks; fields have no setters and are filled only through
 * reflection-based deserialization.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Reply of getDriverTaskDetail: one driver task.
 */
public class JsonPartyDetails {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String recruitment_num;
        /**
         * Kept as a string as sent, not a boolean, so callers compare its text.
         */
        private String is_show_valid;
        private String task_time;
        private String reward_cyclical;
        private String top_num;
        private String reward_desc;
        private String ps_des;
        private String order_source_name;
        private String pay_channel_name;
        private String order_modes_name;
        /**
         * Both string lists stay null, not empty, when their keys are missing, so callers
         * iterating them need a null check.
         */
        private List<String> task_condition;
        private List<String> img_array;
        /**
         * One entry per date, each holding that date's progress lines, its reward and task status
         * and any remarks.
         */
        private List<TaskProgressListBean> task_progress_list;

        public String getRecruitment_num() {
            return recruitment_num;
        }

        public String getIs_show_valid() {
            return is_show_valid;
        }

        public String getTask_time() {
            return task_time;
        }

        public String getReward_cyclical() {
            return reward_cyclical;
        }

        public String getTop_num() {
            return top_num;
        }

        public String getReward_desc() {
            return reward_desc;
        }

        public String getPs_des() {
            return ps_des;
        }

        public String getOrder_source_name() {
            return order_source_name;
        }

        public String getPay_channel_name() {
            return pay_channel_name;
        }

        public String getOrder_modes_name() {
            return order_modes_name;
        }

        public List<String> getTask_condition() {
            return task_condition;
        }

        public List<String> getImg_array() {
            return img_array;
        }

        public List<TaskProgressListBean> getTask_progress_list() {
            return task_progress_list;
        }

        public static class TaskProgressListBean {
            private String date;
            private List<String> task_progress;
            /**
             * reward_status and status are two separate strings, so a day's reward state is held
             * apart from its task state.
             */
            private String reward_status;
            private String status;
            private String remarks;

            public String getDate() {
                return date;
            }

            public List<String> getTask_progress() {
                return task_progress;
            }

            public String getReward_status() {
                return reward_status;
            }

            public String getStatus() {
                return status;
            }

            public String getRemarks() {
                return remarks;
            }
        }
    }
}
