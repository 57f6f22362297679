/*
 * Decodes the points-task reply, whose data is a JSON array of entries that each may hold a
 * sign-in, a video and a pay task object. Every counter, limit and switch is a string, except
 * whether the driver has signed in, which is a boxed Boolean. Any task object an entry lacks is
 * null, so callers check it before reading it.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Reply of taskList: the points tasks, in the order sign-in, video, pay.
 */
public class TaskBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private IntegralSigninTaskBean integral_signin_task;
        private IntegralVideoTaskBean integral_video_task;
        private IntegralPayTaskBean integral_pay_task;

        public IntegralSigninTaskBean getIntegral_signin_task() {
            return integral_signin_task;
        }

        public IntegralVideoTaskBean getIntegral_video_task() {
            return integral_video_task;
        }

        public IntegralPayTaskBean getIntegral_pay_task() {
            return integral_pay_task;
        }

        public static class IntegralSigninTaskBean {
            /**
             * "0" when the task is switched off.
             */
            private String open;
            private String content;
            /**
             * True when the driver has already signed in.
             */
            private Boolean last_signin_time;
            /**
             * signin_num and day_1 to day_7 are strings, and the seven day values are separate
             * fields, not a list, so reading the value for day n means picking the matching
             * getter.
             */
            private String signin_num;
            private String day_1;
            private String day_2;
            private String day_3;
            private String day_4;
            private String day_5;
            private String day_6;
            private String day_7;

            public String getOpen() {
                return open;
            }

            public String getContent() {
                return content;
            }

            /**
             * Returns the boxed Boolean, which is null when the key is missing; using it directly
             * in a condition unboxes it and throws a NullPointerException in that case.
             */
            public Boolean getLast_signin_time() {
                return last_signin_time;
            }

            public String getSignin_num() {
                return signin_num;
            }

            public String getDay_1() {
                return day_1;
            }

            public String getDay_2() {
                return day_2;
            }

            public String getDay_3() {
                return day_3;
            }

            public String getDay_4() {
                return day_4;
            }

            public String getDay_5() {
                return day_5;
            }

            public String getDay_6() {
                return day_6;
            }

            public String getDay_7() {
                return day_7;
            }
        }

        public static class IntegralVideoTaskBean {
            private String open;
            /**
             * Seconds between two videos.
             */
            private String interval_time;
            /**
             * video_num, see_video and see_video_toplimit are strings, so a caller comparing
             * see_video with see_video_toplimit parses both first; compared as text, "10" sorts
             * before "9".
             */
            private String video_num;
            private String see_video_toplimit;
            private String see_video;

            public String getOpen() {
                return open;
            }

            public String getInterval_time() {
                return interval_time;
            }

            public String getVideo_num() {
                return video_num;
            }

            public String getSee_video_toplimit() {
                return see_video_toplimit;
            }

            public String getSee_video() {
                return see_video;
            }
        }

        /**
         * The pay task keeps its counts and the points it gives as strings, and its open switch is
         * separate from those of the other two tasks.
         */
        public static class IntegralPayTaskBean {
            private String open;
            private String pay_num;
            private String task_num;
            private String pay_integral;

            public String getOpen() {
                return open;
            }

            public String getPay_num() {
                return pay_num;
            }

            public String getTask_num() {
                return task_num;
            }

            public String getPay_integral() {
                return pay_integral;
            }
        }
    }
}
