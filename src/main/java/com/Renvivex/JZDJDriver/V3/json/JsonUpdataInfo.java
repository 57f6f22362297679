/*
 * Decodes the app-update reply under data: a version string, the download address and release
 * notes, all kept as strings, with no version comparison done here.
 */
package com.Renvivex.JZDJDriver.V3.json;

/**
 * Reply of getUpdateInfo: the newest app version.
 */
public class JsonUpdataInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String app_version;
        private String app_url;
        private String remarks;

        public String getApp_version() {
            return app_version;
        }

        public String getApp_url() {
            return app_url;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}
