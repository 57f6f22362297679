/*
 * Holds the face verification reply: an auth flag, a subject token, and the name, phone and id
 * card number the ticket belongs to.
 */
package com.Renvivex.JZDJDriver.V3.json;

/**
 * Reply of HuaWeiAuth: the face verification ticket and the identity it is for.
 */
public class JsonHuaWeiAuth {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int, so it stays 0 if the reply leaves the key out, and a caller cannot tell that
         * apart from a 0 the reply sends.
         */
        private int auth;
        private String x_subject_token;
        private String name;
        private String phone;
        private String id_card;

        public int getAuth() {
            return auth;
        }

        public String getX_subject_token() {
            return x_subject_token;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getId_card() {
            return id_card;
        }
    }
}
