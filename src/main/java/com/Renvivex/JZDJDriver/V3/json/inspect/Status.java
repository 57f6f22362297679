package com.Renvivex.JZDJDriver.V3.json.inspect;

/**
 * Status of an order: its code and the text shown for it.
 */
public class Status {
    private String val;
    private String alias;

    public String getVal() {
        return val;
    }

    public String getAlias() {
        return alias;
    }
}
