/*
 * Maps the list of signing periods on offer; each row has a day value, two fees and a preferential
 * price with its title, all as text.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Reply of getSignDay: the signing periods by days.
 */
public class JsonDriverDay {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String day;
        /**
         * Fees are text, so a total such as insurance plus service fee needs both parsed first.
         */
        private String driver_insurance_fee;
        private String platform_service_fee;
        private String preferential_price;
        private String preferential_price_title;

        public String getDay() {
            return day;
        }

        public String getDriver_insurance_fee() {
            return driver_insurance_fee;
        }

        public String getPlatform_service_fee() {
            return platform_service_fee;
        }

        public String getPreferential_price() {
            return preferential_price;
        }

        public String getPreferential_price_title() {
            return preferential_price_title;
        }
    }
}
