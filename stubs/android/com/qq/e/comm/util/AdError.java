// Stand-in for the GDT ads SDK (com.qq.e): an ad error with code and message.
package com.qq.e.comm.util;

public class AdError {

    /** Codes of the stand-in's own failures. */
    public static final int NO_POS_ID = 4001;
    public static final int NOT_LOADED = 4014;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
