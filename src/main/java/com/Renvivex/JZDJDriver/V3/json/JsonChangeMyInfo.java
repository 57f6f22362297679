/*
 * Maps the driver profile in the edit reply: name, address with its coordinate, emergency contact,
 * sex and photo url.
 */
package com.Renvivex.JZDJDriver.V3.json;

/**
 * Reply of editDriverSubmit: the driver's profile as saved.
 */
public class JsonChangeMyInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String address;
        /**
         * One string for the coordinate; nothing here splits it into latitude and longitude.
         */
        private String address_coordinate;
        /**
         * All text fields stay null when the reply leaves them out.
         */
        private String urgent_name;
        private String urgent_phone;
        /**
         * Sex and photo are nested objects; only alias and url are mapped, and each getter returns
         * null when its object is absent.
         */
        private SexBean sex;
        private LogoImgBean logo_img;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getAddress_coordinate() {
            return address_coordinate;
        }

        public String getUrgent_name() {
            return urgent_name;
        }

        public String getUrgent_phone() {
            return urgent_phone;
        }

        public SexBean getSex() {
            return sex;
        }

        public LogoImgBean getLogo_img() {
            return logo_img;
        }

        public static class SexBean {
            private String alias;

            public String getAlias() {
                return alias;
            }
        }

        public static class LogoImgBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
