package com.Renvivex.JZDJDriver.V3.json;

/**
 * Reply of loginSubmit: the access token of the session.
 */
public class JsonLogin {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String access_token;

        public String getAccess_token() {
            return access_token;
        }
    }
}
