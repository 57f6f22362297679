package com.Renvivex.JZDJDriver.V3.event;

/**
 * Event with a type tag; the two-argument form also carries a phone number ("chang_phone").
 * With the one-argument constructor phone stays null.
 */
public class EventCommon {
    private String type;
    private String phone;

    public EventCommon(String type) {
        this.type = type;
    }

    public EventCommon(String type, String phone) {
        this.type = type;
        this.phone = phone;
    }

    public String getType() {
        return type;
    }

    public String getPhone() {
        return phone;
    }
}
