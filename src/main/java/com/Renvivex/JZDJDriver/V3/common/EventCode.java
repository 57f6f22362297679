/*
 * Six shared string constants: five lowercase words joined by underscores and one,
 * EVENT_CODE_REGIST, set to "1"; all values differ.
 */
package com.Renvivex.JZDJDriver.V3.common;

public class EventCode {

    public static final String NAVIGATION_CLOSE = "navigation_close";
    public static final String DRIVER_ORDER_FINISH = "driver_order_finish";
    public static final String SOCKET_CODE = "socket_code";
    public static final String RECORD_SUCCESS = "record_success";
    public static final String EVENT_CHANGE_PHONE = "chang_phone";
    public static final String EVENT_CODE_REGIST = "1";
}
