package com.Renvivex.JZDJDriver.V3.json;

/**
 * Reply of addBankCardSubmit: the code of the card just bound.
 */
public class BankCardBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String driver_bank_card_code;

        public String getDriver_bank_card_code() {
            return driver_bank_card_code;
        }
    }
}
