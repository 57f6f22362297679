/*
 * Holds one promotion's details: its title, content and three counts as strings, start and end
 * times each wrapped as a stamp string, and a reward block with four named rewards. Each reward is
 * a name plus an amount, both strings as sent. Fields have no setters, so values arrive only
 * through reflection-based deserialization, and missing keys leave nested objects null.
 */
package com.Renvivex.JZDJDriver.V3.json;

/**
 * Details of one promotion: its text, period and rewards.
 */
public class JsonPromoteDetails {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String content;
        /**
         * num, award_count and promote_count are three separate strings kept as sent; nothing here
         * relates or parses them.
         */
        private String num;
        private String award_count;
        private String promote_count;
        /**
         * Times here come as a stamp string, while the promotion list gives YmdHis strings, so a
         * caller showing both needs separate handling for each form.
         */
        private StartTimeBean start_time;
        private EndTimeBean end_time;
        /**
         * Holds the four reward kinds, each in its own class with the same name and amount fields;
         * any one of them is null when the reply leaves it out, so each needs its own check.
         */
        private SynchronizationBean synchronization;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getNum() {
            return num;
        }

        public String getAward_count() {
            return award_count;
        }

        public String getPromote_count() {
            return promote_count;
        }

        public StartTimeBean getStart_time() {
            return start_time;
        }

        public EndTimeBean getEnd_time() {
            return end_time;
        }

        public SynchronizationBean getSynchronization() {
            return synchronization;
        }

        /**
         * StartTimeBean and EndTimeBean have the same single stamp field but are distinct classes,
         * so one cannot stand in for the other.
         */
        public static class StartTimeBean {
            private String stamp;

            public String getStamp() {
                return stamp;
            }
        }

        public static class EndTimeBean {
            private String stamp;

            public String getStamp() {
                return stamp;
            }
        }

        public static class SynchronizationBean {
            private ActivityPointBean activity_point;
            private PriorityCouponBean priority_coupon;
            private PriorityPointBean priority_point;
            private MonitorPointBean monitor_point;

            public ActivityPointBean getActivity_point() {
                return activity_point;
            }

            public PriorityCouponBean getPriority_coupon() {
                return priority_coupon;
            }

            public PriorityPointBean getPriority_point() {
                return priority_point;
            }

            public MonitorPointBean getMonitor_point() {
                return monitor_point;
            }

            public static class ActivityPointBean {
                private String name;
                /**
                 * The amount stays a string as sent; callers parse it if they need a number.
                 */
                private String amount;

                public String getName() {
                    return name;
                }

                public String getAmount() {
                    return amount;
                }
            }

            public static class PriorityCouponBean {
                private String name;
                private String amount;

                public String getName() {
                    return name;
                }

                public String getAmount() {
                    return amount;
                }
            }

            public static class PriorityPointBean {
                private String name;
                private String amount;

                public String getName() {
                    return name;
                }

                public String getAmount() {
                    return amount;
                }
            }

            public static class MonitorPointBean {
                private String name;
                private String amount;

                public String getName() {
                    return name;
                }

                public String getAmount() {
                    return amount;
                }
            }
        }
    }
}
