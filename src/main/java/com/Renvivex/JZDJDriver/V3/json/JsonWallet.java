/*
 * Decodes the driver's wallet under data into money and status fields, each a string exactly as
 * sent. Nothing here adds, parses or compares them, so any total or check is left to the caller,
 * and a key missing from the reply leaves its field null.
 */
package com.Renvivex.JZDJDriver.V3.json;

/**
 * Reply of getDriverWallet: the driver's balances.
 */
public class JsonWallet {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String balance;
        private String balance_frozen;
        private String unbalance_frozen;
        private String cashing;
        private String bond;
        private String insurance;
        private String connect;
        /**
         * is_freeze is a string flag, so a caller compares its text rather than reading a boolean.
         */
        private String is_freeze;
        private String remarks;

        public String getBalance() {
            return balance;
        }

        public String getBalance_frozen() {
            return balance_frozen;
        }

        public String getUnbalance_frozen() {
            return unbalance_frozen;
        }

        public String getCashing() {
            return cashing;
        }

        public String getBond() {
            return bond;
        }

        public String getInsurance() {
            return insurance;
        }

        public String getConnect() {
            return connect;
        }

        public String getIs_freeze() {
            return is_freeze;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}
