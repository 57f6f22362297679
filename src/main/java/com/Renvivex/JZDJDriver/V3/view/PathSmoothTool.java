package com.Renvivex.JZDJDriver.V3.view;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Smooths a recorded track with a Kalman filter: each fix is weighed against the estimate so far,
 * which takes out the jitter of single fixes. The filter runs forwards and backwards over the track
 * and each point is the mean of both runs, so the line neither trails nor runs ahead; the first and
 * last points stay where they are and the result has as many points as the input.
 */
public class PathSmoothTool {
    /** How far the true position may move between fixes, against how noisy a fix is. */
    private static final double PROCESS_NOISE = 1;
    private static final double MEASUREMENT_NOISE = 1;

    public PathSmoothTool() {
    }

    public List<LatLng> kalmanFilterPath(List<LatLng> originlist) {
        List<LatLng> path = new ArrayList<>(originlist);
        if (path.size() <= 2) {
            return path;
        }
        List<LatLng> forward = filter(path);
        Collections.reverse(path);
        List<LatLng> backward = filter(path);
        Collections.reverse(backward);
        Collections.reverse(path);
        List<LatLng> smooth = new ArrayList<>(path.size());
        smooth.add(path.get(0));
        for (int i = 1; i < path.size() - 1; i++) {
            smooth.add(new LatLng((forward.get(i).latitude + backward.get(i).latitude) / 2,
                    (forward.get(i).longitude + backward.get(i).longitude) / 2));
        }
        smooth.add(path.get(path.size() - 1));
        return smooth;
    }

    private static List<LatLng> filter(List<LatLng> points) {
        List<LatLng> out = new ArrayList<>(points.size());
        double lat = points.get(0).latitude;
        double lng = points.get(0).longitude;
        double variance = MEASUREMENT_NOISE;
        out.add(points.get(0));
        for (int i = 1; i < points.size(); i++) {
            variance += PROCESS_NOISE;
            double gain = variance / (variance + MEASUREMENT_NOISE);
            lat += gain * (points.get(i).latitude - lat);
            lng += gain * (points.get(i).longitude - lng);
            variance *= 1 - gain;
            out.add(new LatLng(lat, lng));
        }
        return out;
    }
}
