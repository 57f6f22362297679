package com.Renvivex.JZDJDriver.V3.event;

/**
 * Event with a type tag only, e.g. "photo_finish", "photo_end_finish", "navigation_close".
 */
public class EventRideInfo {
    private String type;

    public EventRideInfo(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
