// Stand-in for the AMap search SDK (com.amap.api.services): servers unreachable, answers computed
// from the caller's input and a small place list.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItemV2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * POI search over the place list: the places whose name or address contains the keyword (any
 * place for an empty keyword); with a bound only those within its radius, nearest first.
 */
public class PoiSearchV2 {
    private final Query query;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearchV2(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Every match comes back at once in a single result, with no paging, and the query's category
     * is never read; AMap narrows the search to that category and hands results back a page at a
     * time.
     */
    public void searchPOIAsyn() {
        final String keyword = query.query == null ? "" : query.query.trim();
        List<PlaceList.Place> found = new ArrayList<>();
        for (PlaceList.Place place : PlaceList.all()) {
            boolean matches = keyword.isEmpty() || place.name.contains(keyword) || place.address.contains(keyword);
            if (matches && (bound == null || distance(place) <= bound.radius)) {
                found.add(place);
            }
        }
        if (bound != null) {
            Collections.sort(found, new Comparator<PlaceList.Place>() {
                @Override
                public int compare(PlaceList.Place a, PlaceList.Place b) {
                    return Float.compare(distance(a), distance(b));
                }
            });
        }
        final ArrayList<PoiItemV2> pois = new ArrayList<>();
        for (PlaceList.Place place : found) {
            pois.add(new PoiItemV2(place));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(new PoiResultV2(pois), AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private float distance(PlaceList.Place place) {
        LatLonPoint center = bound.center;
        return place.distanceTo(center.getLatitude(), center.getLongitude());
    }

    public static class Query {
        final String query;
        final String ctgr;

        public Query(String query, String ctgr) {
            this.query = query;
            this.ctgr = ctgr;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResultV2 result, int rCode);

        void onPoiItemSearched(PoiItemV2 item, int rCode);
    }
}
