// Stand-in for the AMap search SDK (com.amap.api.services): servers unreachable, answers computed
// from the caller's input and a small place list.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException() {
    }
}
