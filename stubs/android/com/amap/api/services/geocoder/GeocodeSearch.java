// Stand-in for the AMap search SDK (com.amap.api.services): servers unreachable, answers computed
// from the caller's input and a small place list.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;

import java.util.ArrayList;
import java.util.List;

/**
 * Geocoding from the place list: a name that is a district ("北京市东城区", "浙江省杭州市西湖区")
 * gives that district's adcode, a city name ("杭州市") the city's adcode (a municipality's is its
 * province's), each with the point of the first place there. Other names find nothing.
 */
public class GeocodeSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        final String name = query.locationName == null ? "" : query.locationName.trim();
        final List<GeocodeAddress> found = new ArrayList<>();
        for (PlaceList.Place place : PlaceList.all()) {
            if (name.equals(place.city + place.district) || name.equals(place.area())) {
                found.add(new GeocodeAddress(new LatLonPoint(place.latitude, place.longitude), place.adcode));
                break;
            }
        }
        if (found.isEmpty()) {
            for (PlaceList.Place place : PlaceList.all()) {
                if (name.equals(place.city) || name.equals(place.province + place.city)) {
                    String cityCode = place.province.equals(place.city)
                            ? place.adcode.substring(0, 2) + "0000" : place.adcode.substring(0, 4) + "00";
                    found.add(new GeocodeAddress(new LatLonPoint(place.latitude, place.longitude), cityCode));
                    break;
                }
            }
        }
        final int code = name.isEmpty() ? PlaceList.INVALID_PARAMETER : AMapException.CODE_AMAP_SUCCESS;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(code == AMapException.CODE_AMAP_SUCCESS ? new GeocodeResult(found) : null, code);
                }
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
