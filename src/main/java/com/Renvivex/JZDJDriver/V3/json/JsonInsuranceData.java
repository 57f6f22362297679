package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

/**
 * Reply of insuranceList: the driver's insurance reports.
 */
public class JsonInsuranceData {
    private int count;
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A row of the list is an insurance record like the one JsonInsuranceDetail carries, plus its
     * desc.
     */
    public static class DataBean extends JsonInsuranceDetail.DataBean {
        private String desc;

        public String getDesc() {
            return desc;
        }
    }
}
