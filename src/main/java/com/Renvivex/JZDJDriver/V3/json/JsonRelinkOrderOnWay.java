package com.Renvivex.JZDJDriver.V3.json;

/**
 * Socket reply orderOnWay_init: the fare of the order when the trip resumes. Posted on the event
 * bus to the cruise screen.
 */
public class JsonRelinkOrderOnWay {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The same fee breakdown as in JsonAccount, so it takes its fields and getters from there.
     */
    public static class DataBean extends JsonAccount.OrderSynchronizationBean {
    }
}
