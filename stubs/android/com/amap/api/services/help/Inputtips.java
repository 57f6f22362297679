// Stand-in for the AMap search SDK (com.amap.api.services): servers unreachable, answers computed
// from the caller's input and a small place list.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceList;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions for a typed keyword: the places whose name, address or area contains it, those in
 * the query's city first. An empty keyword is an invalid request.
 */
public class Inputtips {
    private final InputtipsQuery query;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final String keyword = query.keyword == null ? "" : query.keyword.trim();
        final List<Tip> tips = new ArrayList<>();
        if (!keyword.isEmpty()) {
            List<Tip> elsewhere = new ArrayList<>();
            for (PlaceList.Place place : PlaceList.all()) {
                if (place.name.contains(keyword) || place.address.contains(keyword) || place.area().contains(keyword)) {
                    (place.city.equals(query.city) ? tips : elsewhere).add(new Tip(place));
                }
            }
            tips.addAll(elsewhere);
        }
        final int code = keyword.isEmpty() ? PlaceList.INVALID_PARAMETER : AMapException.CODE_AMAP_SUCCESS;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetInputtips(tips, code);
                }
            }
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }
}
