package com.Renvivex.JZDJDriver.V3.event;

/**
 * Message text for the home screen's message dialog.
 */
public class EventMessageDialog {
    private String message;

    public EventMessageDialog(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
