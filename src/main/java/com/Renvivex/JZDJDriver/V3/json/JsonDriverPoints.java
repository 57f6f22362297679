/*
 * Models a response envelope with an int code, a msg text and a DataBean that gathers one driver's
 * scores, coupons, balance, insurance flags, signing state and label counts. DataBean fields are
 * mostly Strings, plus several nested static bean types for grouped values: option lists
 * (SigningStatusBean, DanBean), end-time variants, label counts and per-star tallies. The classes
 * hold data only. Callers go from getData() down through the nested getters and must null-check at
 * each level, because nothing here initialises an object or list. Integer fields default to 0, so
 * an absent number cannot be told apart from a real zero.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

public class JsonDriverPoints {
    /**
     * Kept as an int while most values below are Strings, so status checks compare numbers, not
     * text; it is 0 until set.
     */
    private int code;
    private String msg;
    /**
     * Null until set, so getData().getId() on an envelope without data throws a
     * NullPointerException; callers need to null-check it first.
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
     * Fields and accessors are interleaved with no fixed order, and some fields sit directly
     * beside their own accessors. Declaration order inside the class body does not change
     * behaviour.
     */
    public static class DataBean {
        private String id;//司机ID
        private String driver_code;//司机编码
        private String star_point;//星值
        private String flowers_point;//鲜花值

        /**
         * Stored as a String like the other point fields; nothing in this class adds it to or
         * compares it with star_point or flowers_point.
         */
        private String monitor_point;//审核送分专用字段

        private String priority_coupon;//抢单券

        /**
         * These accessors come before the priority_open declaration, which Java allows because a
         * field's position in the class body does not affect access from methods.
         */
        public String getPriority_open() {
            return priority_open;
        }

        public void setPriority_open(String priority_open) {
            this.priority_open = priority_open;
        }

        private String priority_open;//专车司机

        public LegworkSigningEndTimeBean getLegwork_signing_end_time() {
            return legwork_signing_end_time;
        }

        public void setLegwork_signing_end_time(LegworkSigningEndTimeBean legwork_signing_end_time) {
            this.legwork_signing_end_time = legwork_signing_end_time;
        }

        private LegworkSigningEndTimeBean legwork_signing_end_time;
        /**
         * These insurance strings and insurance below are independent values. Nothing here ties
         * the red and yellow variants to driver_insurance_alarm or to each other, so callers must
         * read each one directly.
         */
        private String driver_insurance_alarm;
        private String driver_insurance;
        private String driver_insurance_alarm_red;
        private String driver_insurance_alarm_yellow;
        private String insurance;

        public String getInsurance() {
            return insurance;
        }

        public void setInsurance(String insurance) {
            this.insurance = insurance;
        }

        public String getDriver_insurance() {
            return driver_insurance;
        }

        public void setDriver_insurance(String driver_insurance) {
            this.driver_insurance = driver_insurance;
        }

        /**
         * A one-field wrapper around is_driver_open. If the nested object is missing, this getter
         * returns null before the flag can be read, so callers need two null checks.
         */
        private RecruitConf recruit_conf;

        public RecruitConf getRecruit_conf() {
            return recruit_conf;
        }

        public void setRecruit_conf(RecruitConf recruit_conf) {
            this.recruit_conf = recruit_conf;
        }

        private SigningStatusBean signing_status;//判断是否是有签约专车司机
        /**
         * The codes are stored as text, so a comparison has to use the string form, for example
         * "-1".equals(getSigning_type()), not an int comparison.
         */
        private String signing_type;//司机主动点击区域专车状态，类型:1.预约,2.抢单,3.推送抢单,-1.关闭
        /**
         * Kept as text exactly as received; converting "12.50" to a number is the caller's job,
         * and blank or null must be handled there.
         */
        private String balance;//司机余额
        private SigningEndTimeBean signing_end_time;//专车司机有效期相关信息

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getDriver_insurance_alarm_yellow() {
            return driver_insurance_alarm_yellow;
        }

        public void setDriver_insurance_alarm_yellow(String driver_insurance_alarm_yellow) {
            this.driver_insurance_alarm_yellow = driver_insurance_alarm_yellow;
        }

        public String getDriver_insurance_alarm_red() {
            return driver_insurance_alarm_red;
        }

        public void setDriver_insurance_alarm_red(String driver_insurance_alarm_red) {
            this.driver_insurance_alarm_red = driver_insurance_alarm_red;
        }

        public String getDriver_insurance_alarm() {
            return driver_insurance_alarm;
        }

        public void setDriver_insurance_alarm(String driver_insurance_alarm) {
            this.driver_insurance_alarm = driver_insurance_alarm;
        }

        /**
         * Its accessors are named getDriverProtectPoints/setDriverProtectPoints instead of
         * following the snake_case field name. A mapper that binds through bean properties would
         * see driverProtectPoints, while one that binds fields sees driver_protect_points.
         */
        private DriverProtectPoints driver_protect_points;
        private String is_del;

        public String getSigning_type() {
            return signing_type;
        }

        public void setSigning_type(String signing_type) {
            this.signing_type = signing_type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDriver_code() {
            return driver_code;
        }

        public void setDriver_code(String driver_code) {
            this.driver_code = driver_code;
        }

        public String getStar_point() {
            return star_point;
        }

        public void setStar_point(String star_point) {
            this.star_point = star_point;
        }

        /**
         * A separate String from flowers_point; nothing here recomputes flowers_point from this
         * value or the reverse.
         */
        private String flowers_point_change;//鲜花值流水
        public String getFlowers_point_change() {
            return flowers_point_change;
        }

        public void setFlowers_point_change(String flowers_point_change) {
            this.flowers_point_change = flowers_point_change;
        }

        public String getFlowers_point() {
            return flowers_point;
        }

        public void setFlowers_point(String flowers_point) {
            this.flowers_point = flowers_point;
        }

        private String activity_point;//积分

        public String getActivity_point() {
            return activity_point;
        }

        public void setActivity_point(String activity_point) {
            this.activity_point = activity_point;
        }

        public String getMonitor_point() {
            return monitor_point;
        }

        public void setMonitor_point(String monitor_point) {
            this.monitor_point = monitor_point;
        }

        public String getPriority_coupon() {
            return priority_coupon;
        }

        public void setPriority_coupon(String priority_coupon) {
            this.priority_coupon = priority_coupon;
        }

        /**
         * Unlike the String scores above, this groups five int tallies in one nested object.
         */
        private StarSynchronizationBean star_synchronization;//星值项目

        public StarSynchronizationBean getStar_synchronization() {
            return star_synchronization;
        }

        public void setStar_synchronization(StarSynchronizationBean star_synchronization) {
            this.star_synchronization = star_synchronization;
        }

        private String promote_count;

        public String getPromote_count() {
            return promote_count;
        }

        public void setPromote_count(String promote_count) {
            this.promote_count = promote_count;
        }

        private String transfer_coupon;

        public String getTransfer_coupon() {
            return transfer_coupon;
        }

        public void setTransfer_coupon(String transfer_coupon) {
            this.transfer_coupon = transfer_coupon;
        }

        private String next_dan;

        public String getNext_dan() {
            return next_dan;
        }

        public void setNext_dan(String next_dan) {
            this.next_dan = next_dan;
        }

        /**
         * next_dan is a flat String, while dan is a DanBean with its own val and option list;
         * nothing here links the two.
         */
        private DanBean dan;

        public DanBean getDan() {
            return dan;
        }

        public void setDan(DanBean dan) {
            this.dan = dan;
        }

        public String getIs_del() {
            return is_del;
        }

        public void setIs_del(String is_del) {//0:未删除 1:已删除
            this.is_del = is_del;
        }

        /**
         * LabelBean repeats id, driver_code and is_del at its own level. These are separate from
         * DataBean's fields of the same names and are not compared or synced anywhere in this
         * class.
         */
        private LabelBean label;

        public LabelBean getLabel() {
            return label;
        }

        public void setLabel(LabelBean label) {
            this.label = label;
        }

        public SigningStatusBean getSigning_status() {
            return signing_status;
        }

        public void setSigning_status(SigningStatusBean signing_status) {
            this.signing_status = signing_status;
        }

        public SigningEndTimeBean getSigning_end_time() {
            return signing_end_time;
        }

        public void setSigning_end_time(SigningEndTimeBean signing_end_time) {
            this.signing_end_time = signing_end_time;
        }

        public DriverProtectPoints getDriverProtectPoints() {
            return driver_protect_points;
        }

        public void setDriverProtectPoints(DriverProtectPoints driver_protect_points) {
            this.driver_protect_points = driver_protect_points;
        }

        /**
         * Wraps a single is_protect String, so reading the flag takes a null check on the wrapper
         * and then on is_protect.
         */
        public static class DriverProtectPoints {

            private String is_protect;

            public String getIs_protect() {
                return is_protect;
            }

            public void setIs_protect(String is_protect) {
                this.is_protect = is_protect;
            }
        }

        /**
         * SigningEndTimeBean and LegworkSigningEndTimeBean have the same four String fields but
         * are distinct types, so one cannot be assigned to a field of the other. Code that formats
         * both must handle each type or copy values across.
         */
        public static class SigningEndTimeBean {

            private String Ymd;
            private String YmdHis;
            private String mdHi;
            private String stamp;

            public String getStamp() {
                return stamp;
            }

            public void setStamp(String stamp) {
                this.stamp = stamp;
            }

            public String getYmdHis() {
                return YmdHis;
            }

            /**
             * The parameter is spelled ymdHis while the field is YmdHis, so the parameter does not
             * shadow the field and the bare assignment writes the field. Renaming the parameter to
             * match the field would make this line assign the parameter to itself.
             */
            public void setYmdHis(String ymdHis) {
                YmdHis = ymdHis;
            }

            public String getMdHi() {
                return mdHi;
            }

            public void setMdHi(String mdHi) {
                this.mdHi = mdHi;
            }

            public String getYmd() {
                return Ymd;
            }

            /**
             * Same case difference as setYmdHis: ymd and Ymd are distinct identifiers, so the
             * unqualified assignment reaches the field.
             */
            public void setYmd(String ymd) {
                Ymd = ymd;
            }
        }
        public static class LegworkSigningEndTimeBean {

            private String Ymd;
            private String YmdHis;
            private String mdHi;
            private String stamp;

            public String getStamp() {
                return stamp;
            }

            public void setStamp(String stamp) {
                this.stamp = stamp;
            }

            public String getYmdHis() {
                return YmdHis;
            }

            public void setYmdHis(String ymdHis) {
                YmdHis = ymdHis;
            }

            public String getMdHi() {
                return mdHi;
            }

            public void setMdHi(String mdHi) {
                this.mdHi = mdHi;
            }

            public String getYmd() {
                return Ymd;
            }

            public void setYmd(String ymd) {
                Ymd = ymd;
            }
        }

        /**
         * Pairs a current val, which is a String, with select_array, a list of options whose val
         * is an int. To find the alias of the current value, a caller must convert one side, for
         * example parse "2" and match the option with val 2.
         */
        public static class SigningStatusBean {

            private String val;
            private String alias;
            /**
             * Null when no list was set, so an empty list and a missing one are different states
             * for callers that iterate it.
             */
            private List<SelectArrayBean> select_array;

            public String getVal() {
                return val;
            }

            public void setVal(String val) {
                this.val = val;
            }

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public List<SelectArrayBean> getSelect_array() {
                return select_array;
            }

            public void setSelect_array(List<SelectArrayBean> select_array) {
                this.select_array = select_array;
            }

            public static class SelectArrayBean {

                private int val;
                private String alias;

                public int getVal() {
                    return val;
                }

                public void setVal(int val) {
                    this.val = val;
                }

                public String getAlias() {
                    return alias;
                }

                public void setAlias(String alias) {
                    this.alias = alias;
                }
            }
        }

        /**
         * Same shape as SigningStatusBean but with its own option type SelectArrayBeanX, so lists
         * from the two cannot be mixed even though the option classes carry identical fields.
         */
        public static class DanBean {

            private String val;
            private String alias;
            private List<SelectArrayBeanX> select_array;

            public String getVal() {
                return val;
            }

            public void setVal(String val) {
                this.val = val;
            }

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public List<SelectArrayBeanX> getSelect_array() {
                return select_array;
            }

            public void setSelect_array(List<SelectArrayBeanX> select_array) {
                this.select_array = select_array;
            }

            public static class SelectArrayBeanX {

                private String alias;
                /**
                 * An int, so an option missing its val reads as 0 rather than null.
                 */
                private int val;

                public int getVal() {
                    return val;
                }

                public void setVal(int val) {
                    this.val = val;
                }

                public String getAlias() {
                    return alias;
                }

                public void setAlias(String alias) {
                    this.alias = alias;
                }
            }
        }

        public static class LabelBean {

            private String id;
            private String driver_code;
            private String is_del;
            private List<SynchronizationBean> synchronization;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDriver_code() {
                return driver_code;
            }

            public void setDriver_code(String driver_code) {
                this.driver_code = driver_code;
            }

            public String getIs_del() {
                return is_del;
            }

            public void setIs_del(String is_del) {
                this.is_del = is_del;
            }

            public List<SynchronizationBean> getSynchronization() {
                return synchronization;
            }

            public void setSynchronization(List<SynchronizationBean> synchronization) {
                this.synchronization = synchronization;
            }

            /**
             * number is an int, so a label entry without a count reads 0; label_code and label are
             * free text.
             */
            public static class SynchronizationBean {

                private String label_code;
                private String label;
                private int number;

                public String getLabel_code() {
                    return label_code;
                }

                public void setLabel_code(String label_code) {
                    this.label_code = label_code;
                }

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public int getNumber() {
                    return number;
                }

                public void setNumber(int number) {
                    this.number = number;
                }
            }
        }

        /**
         * Five separate int fields rather than an array, so totalling them means calling all five
         * getters; counts of 3, 0, 1, 4 and 10, for example, sum to 18. Each defaults to 0.
         */
        public static class StarSynchronizationBean {

            private int star_num_1;
            private int star_num_2;
            private int star_num_3;
            private int star_num_4;
            private int star_num_5;

            public int getStar_num_1() {
                return star_num_1;
            }

            public void setStar_num_1(int star_num_1) {
                this.star_num_1 = star_num_1;
            }

            public int getStar_num_2() {
                return star_num_2;
            }

            public void setStar_num_2(int star_num_2) {
                this.star_num_2 = star_num_2;
            }

            public int getStar_num_3() {
                return star_num_3;
            }

            public void setStar_num_3(int star_num_3) {
                this.star_num_3 = star_num_3;
            }

            public int getStar_num_4() {
                return star_num_4;
            }

            public void setStar_num_4(int star_num_4) {
                this.star_num_4 = star_num_4;
            }

            public int getStar_num_5() {
                return star_num_5;
            }

            public void setStar_num_5(int star_num_5) {
                this.star_num_5 = star_num_5;
            }
        }

        /**
         * is_driver_open is a String, so a flag check has to compare the exact text sent, not a
         * boolean.
         */
        public static class RecruitConf {
            private String is_driver_open;

            public String getIs_driver_open() {
                return is_driver_open;
            }

            public void setIs_driver_open(String is_driver_open) {
                this.is_driver_open = is_driver_open;
            }
        }
    }
}
