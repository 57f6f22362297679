package com.Renvivex.JZDJDriver.V3.json;

/**
 * Details of one advert: its HTML content.
 */
public class JsonAdverDetails {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
