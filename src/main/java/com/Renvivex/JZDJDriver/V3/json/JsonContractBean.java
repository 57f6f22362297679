/*
 * Maps the driver's contract list: an int count at the top level and the rows under data.list.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Reply of contractList: the driver's contracts.
 */
public class JsonContractBean {
    private int count;
    private DataBean data;

    public int getCount() {
        return count;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Nested one level deeper than count, so reach it with getData().getList().
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String driver_contract_code;
            private String contract_name;
            private String contract_num;
            /**
             * Creation time kept as the text received; nothing here parses it.
             */
            private String created_at;
            /**
             * An int, so a missing key reads as 0 and cannot be told apart from a status sent as
             * 0.
             */
            private int contract_status;

            public String getDriver_contract_code() {
                return driver_contract_code;
            }

            public String getContract_name() {
                return contract_name;
            }

            public String getContract_num() {
                return contract_num;
            }

            public String getCreated_at() {
                return created_at;
            }

            public int getContract_status() {
                return contract_status;
            }
        }
    }
}
