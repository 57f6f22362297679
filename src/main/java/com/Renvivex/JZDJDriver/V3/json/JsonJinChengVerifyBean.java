/*
 * Holds the identity and bank card data on file for the driver, all as text under data. It covers
 * name, id card, phone, sex and address, the two id card images with their hashes, and the bank
 * card number and code.
 */
package com.Renvivex.JZDJDriver.V3.json;

/**
 * Reply of getDriverVerify: the identity and bank card data already on file.
 */
public class JsonJinChengVerifyBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String real_name;
        private String id_card;
        private String user_tel;
        private String sex;
        /**
         * Each side of the id card comes as a pair: a url for showing the image and a hash that
         * stands for the stored image, like the one an image upload returns.
         */
        private String front_card_url;
        private String id_card_portrait_hash;
        private String side_card_url;
        private String id_card_china_hash;
        private String address;
        private String bank_card_no;
        private String driver_bank_card_code;

        public String getReal_name() {
            return real_name;
        }

        public String getId_card() {
            return id_card;
        }

        public String getUser_tel() {
            return user_tel;
        }

        public String getSex() {
            return sex;
        }

        public String getFront_card_url() {
            return front_card_url;
        }

        public String getId_card_portrait_hash() {
            return id_card_portrait_hash;
        }

        public String getSide_card_url() {
            return side_card_url;
        }

        public String getId_card_china_hash() {
            return id_card_china_hash;
        }

        public String getAddress() {
            return address;
        }

        public String getBank_card_no() {
            return bank_card_no;
        }

        public String getDriver_bank_card_code() {
            return driver_bank_card_code;
        }
    }
}
