// Stand-in for the GDT ads SDK (com.qq.e): extra values sent along with an ad request.
package com.qq.e.comm.constants;

import java.util.Map;

public class LoadAdParams {

    private Map<String, String> passThroughInfo;

    public void setPassThroughInfo(Map<String, String> passThroughInfo) {
        this.passThroughInfo = passThroughInfo;
    }
}
