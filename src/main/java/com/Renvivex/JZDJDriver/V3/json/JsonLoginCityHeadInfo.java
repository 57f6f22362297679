/*
 * Groups a list of city entries under one alias string. Both fields start null, and the getter
 * returns the stored list itself rather than a copy.
 */
package com.Renvivex.JZDJDriver.V3.json;

import java.util.List;

public class JsonLoginCityHeadInfo {
    private String alias;

    private List<JsonLoginCityInfo> headList;

    public List<JsonLoginCityInfo> getHeadList() {
        return headList;
    }

    public void setHeadList(List<JsonLoginCityInfo> headList) {
        this.headList = headList;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
