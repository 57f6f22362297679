package com.Renvivex.JZDJDriver.V3.event;

/**
 * Posted by the web page bridge (AndroidInterface) with the page's result code and message.
 */
public class EventHtml {
    private String code;
    private String msg;

    public EventHtml(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
