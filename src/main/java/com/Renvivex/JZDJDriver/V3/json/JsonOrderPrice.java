package com.Renvivex.JZDJDriver.V3.json;

/**
 * Socket reply orderPrice: the fare of the running order, every value as sent. It has the same
 * keys as the fee breakdown in JsonAccount, so it takes its fields and getters from there.
 */
public class JsonOrderPrice extends JsonAccount.OrderSynchronizationBean {
}
