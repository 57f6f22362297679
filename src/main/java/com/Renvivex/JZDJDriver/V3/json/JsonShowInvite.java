package com.Renvivex.JZDJDriver.V3.json;

/**
 * Reply of getInviteOpenStatus: whether inviting is open.
 */
public class JsonShowInvite {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
