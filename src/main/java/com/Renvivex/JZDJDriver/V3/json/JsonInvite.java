/*
 * Holds how many invitations the driver made this month, as text under data.
 */
package com.Renvivex.JZDJDriver.V3.json;

/**
 * Reply of getInviteCodeInfo: invitations made this month.
 */
public class JsonInvite {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String invite_month_num;

        public String getInvite_month_num() {
            return invite_month_num;
        }
    }
}
