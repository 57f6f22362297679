/*
 * Reads the checkPayChannel reply into one data object holding a list of pay type strings and a
 * third-party name. The reply side has only getters; the row class is the only part with setters,
 * so its values are whatever the caller sets.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Reply of checkPayChannel: the pay channels open for the order. SelectDataBean is the row the pay
 * panel builds from each channel.
 */
public class JsonPayChannel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> pay_type;
        private String third_name;

        public List<String> getPay_type() {
            return pay_type;
        }

        public String getThird_name() {
            return third_name;
        }
    }

    public static class SelectDataBean {
        private String pay_type;
        /**
         * A free string the caller sets; nothing here checks its value.
         */
        private String flag;
        /**
         * Both flags start false, so a freshly built row is unchecked and disabled until the
         * caller sets them.
         */
        private boolean check;
        private boolean enable;

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }
    }
}
