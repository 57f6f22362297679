// Stand-in for the AMap search SDK (com.amap.api.services): servers unreachable, answers computed
// from the caller's input and a small place list.
package com.amap.api.services.core;

/** A point of interest found by a search: one place of the place list. */
public class PoiItemV2 {
    private final PlaceList.Place place;

    public PoiItemV2(PlaceList.Place place) {
        this.place = place;
    }

    public String getTitle() {
        return place.name;
    }

    public String getSnippet() {
        return place.address;
    }

    public String getProvinceName() {
        return place.province;
    }

    public String getCityName() {
        return place.city;
    }
}
