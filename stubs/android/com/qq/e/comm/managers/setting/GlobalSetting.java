// Stand-in for the GDT ads SDK (com.qq.e): which privacy-related data the SDK may read.
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

public class GlobalSetting {

    private static final Map<String, Boolean> agreeReadPrivacyInfo = new HashMap<>();

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
        if (info != null) {
            agreeReadPrivacyInfo.putAll(info);
        }
    }
}
