package com.Renvivex.JZDJDriver.V3.event;

/**
 * One WebSocket message: a type tag plus the message's identification, header, msg and data
 * fields as received.
 */
public class EventSocketInfo {
    private String type;
    private String identification;
    private String header;
    private String msg;
    private String data;

    public EventSocketInfo(String type, String identification, String header, String msg, String data) {
        this.type = type;
        this.identification = identification;
        this.header = header;
        this.msg = msg;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public String getIdentification() {
        return identification;
    }

    public String getHeader() {
        return header;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
