package com.Renvivex.JZDJDriver.V3.json;

/**
 * One title and value row of an order's detail list.
 */
public class JsonOrderDetails {
    private String title;
    private String content;

    public JsonOrderDetails(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
