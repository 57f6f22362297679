/*
 * Maps the driver's bank card list; each card carries its code, holder name, number, picture,
 * address and review state, all as text. data is a list directly, with no total count.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Reply of bankCardLists: the driver's bank cards.
 */
public class JsonBankList {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String driver_bank_card_code;
        private String bank_card_name;
        /**
         * The full number as received; nothing here masks or formats it.
         */
        private String bank_card_no;
        private String bank_pic;
        private String address;
        /**
         * Reason given when the card was rejected.
         */
        private String remarks;
        /**
         * Kept as received text; nothing here interprets it.
         */
        private String is_huifu;
        /**
         * alias is one of 驳回, 待审, 通过.
         */
        private StatusBean status;

        public String getDriver_bank_card_code() {
            return driver_bank_card_code;
        }

        public String getBank_card_name() {
            return bank_card_name;
        }

        public String getBank_card_no() {
            return bank_card_no;
        }

        public String getBank_pic() {
            return bank_pic;
        }

        public String getAddress() {
            return address;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getIs_huifu() {
            return is_huifu;
        }

        public StatusBean getStatus() {
            return status;
        }

        /**
         * Only alias is mapped, so any check of the review state must compare this text exactly.
         */
        public static class StatusBean {
            private String alias;

            public String getAlias() {
                return alias;
            }
        }
    }
}
