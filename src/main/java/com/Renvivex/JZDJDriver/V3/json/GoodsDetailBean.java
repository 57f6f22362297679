package com.Renvivex.JZDJDriver.V3.json;

/**
 * Reply of IntegralGoodsInfo: the HTML description of one points item.
 */
public class GoodsDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String describes;

        public String getDescribes() {
            return describes;
        }
    }
}
