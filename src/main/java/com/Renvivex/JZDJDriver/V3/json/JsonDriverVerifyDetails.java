package com.Renvivex.JZDJDriver.V3.json;

import com.google.gson.Gson;

/**
 * Reply of getDriverVerifyDetails: the driver's verification record. The DataBean is kept in the
 * VERIFY_DE cache as JSON, from which the edit screen reads real_name, id_card, driver_card_mode,
 * driver_time, verify_remarks and the four certificate images; those fields are here for that.
 */
public class JsonDriverVerifyDetails {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * val: "0" under review, "1" passed; with any other value the driver may edit and
         * resubmit.
         */
        private VerifyStatusBean verify_status;
        private String verify_remarks;
        // Read only from the VERIFY_DE cache, by key.
        private String real_name;
        private String id_card;
        private DriverCardModeBean driver_card_mode;
        private DriverTimeBean driver_time;
        private IdCardPortraitBean id_card_portrait;
        private IdCardChinaBean id_card_china;
        private IdCardHoldBean id_card_hold;
        private DriverCardBean driver_card;

        public VerifyStatusBean getVerify_status() {
            return verify_status;
        }

        public String getVerify_remarks() {
            return verify_remarks;
        }

        /**
         * The JSON form of this object, which is what the VERIFY_DE cache holds.
         */
        @Override
        public String toString() {
            return new Gson().toJson(this);
        }

        public static class VerifyStatusBean {
            private String val;

            public String getVal() {
                return val;
            }
        }

        public static class DriverCardModeBean {
            private String alias;
        }

        public static class DriverTimeBean {
            private String Ymd;
        }

        public static class IdCardPortraitBean {
            private String url;
        }

        public static class IdCardChinaBean {
            private String url;
        }

        public static class IdCardHoldBean {
            private String url;
        }

        public static class DriverCardBean {
            private String url;
        }
    }
}
