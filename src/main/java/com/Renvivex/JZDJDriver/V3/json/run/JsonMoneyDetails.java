package com.Renvivex.JZDJDriver.V3.json.run;

/**
 * One title and value row of an errand order's money details.
 */
public class JsonMoneyDetails {
    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
