// Stand-in for the AMap map SDK (com.amap.api.maps): a plain view, no renderer.
package com.amap.api.maps;

public class AMapException extends Exception {
    public AMapException() {
    }
}
