package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Reply of signingPreferentialLists. The screen only checks that a result list came back.
 */
public class JsonSignList {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<Object> result;

        public List<Object> getResult() {
            return result;
        }
    }
}
