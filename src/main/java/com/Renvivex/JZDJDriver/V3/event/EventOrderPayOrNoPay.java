package com.Renvivex.JZDJDriver.V3.event;

/**
 * Tab index (0 or 1) of the order list and the time key chosen for it.
 */
public class EventOrderPayOrNoPay {
    private int index;
    private String key;

    public EventOrderPayOrNoPay(int index, String key) {
        this.index = index;
        this.key = key;
    }

    public int getIndex() {
        return index;
    }

    public String getKey() {
        return key;
    }
}
