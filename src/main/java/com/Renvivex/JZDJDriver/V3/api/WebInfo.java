/*
 * Builds query strings for web pages the driver app opens. Each call reads the token, city tag,
 * service tag and driver code fresh from shared preferences and appends them to a URL the caller
 * gives.
 */
package com.Renvivex.JZDJDriver.V3.api;

import com.Renvivex.JZDJDriver.V3.base.BaseApplication;
import com.Renvivex.JZDJDriver.V3.rxtool.RxAppTool;
import com.Renvivex.JZDJDriver.V3.rxtool.RxSPTool;

public class WebInfo {
    /**
     * 设置网页通用参数
     *
     * @param url     基类url
     * @param orderId 追加在末尾的参数
     */
    public static String setWebUrl(String url, String orderId) {
        // Dots are stripped from the version name and the rest is parsed as a number, so 3.1.2
        // becomes 312. A name with any other non-digit throws NumberFormatException.
        int versionCode = Integer.parseInt(RxAppTool.getAppVersionName(BaseApplication.getApplication().getApplicationContext()).replace(".", ""));
        String token = RxSPTool.getString(BaseApplication.getApplication().getApplicationContext(), "token");
        // Parameters are joined straight onto url, so url must already end with ? or &. orderId is
        // appended raw after the token, so callers pass their own &name=value.
        return url + "platform=android&app_version=" + versionCode
                + "&city_tag=" + RxSPTool.getString(BaseApplication.getApplication().getApplicationContext(), "city_tag")
                + "&service_tag=" + RxSPTool.getString(BaseApplication.getApplication()
                .getApplicationContext(), "service_tag")
                + "&port=" + "driver"
                + "&token=" + token + orderId;
    }

    /**
     * 设置拉新分享url参数
     */
    public static String setHiringShare(String url) {
        String city_tag = RxSPTool.getString(BaseApplication.getApplication().getApplicationContext(), "city_tag");
        String service_tag = RxSPTool.getString(BaseApplication.getApplication().getApplicationContext(), "service_tag");
        String driverCode = RxSPTool.getString(BaseApplication.getApplication().getApplicationContext(), "driver_code");
        return url + "code=" + driverCode + "&platform=android" + "&port=driver"
                + "&city_tag=" + city_tag + "&service_tag=" + service_tag;
    }
}
