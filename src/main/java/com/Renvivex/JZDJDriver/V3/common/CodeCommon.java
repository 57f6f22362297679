/*
 * Shared constants: two string keys and five integer codes, 102 through 106, each distinct so one
 * equality test separates them.
 */
package com.Renvivex.JZDJDriver.V3.common;

public class CodeCommon {

    public static final String TOKEN_DETAILS = "TOKEN_DE";
    public static final String DRIVER_DETAILS = "VERIFY_DE";
    public static final int START_CODE = 102;
    public static final int END_CODE = 103;
    public static final int CHIOSE_BANK = 104;
    public static final int CHANGE_MY_CODE = 105;
    public static final int TAGS = 106;

}
