/*
 * Holds three strings for one city entry. toString returns include unchanged, so wherever this
 * object is shown as text only include appears, and that value is null if include was never set.
 */
package com.Renvivex.JZDJDriver.V3.json;

public class JsonLoginCityInfo {
    private String service_tag;
    private String city_tag;

    public String getService_tag() {
        return service_tag;
    }

    public void setService_tag(String service_tag) {
        this.service_tag = service_tag;
    }

    public String getCity_tag() {
        return city_tag;
    }

    public void setCity_tag(String city_tag) {
        this.city_tag = city_tag;
    }

    public String getInclude() {
        return include;
    }

    public void setInclude(String include) {
        this.include = include;
    }

    private String include;

    @Override
    public String toString() {
        return include;
    }
}
