// Part of the stand-in for the AMap search SDK (com.amap.api.services): its servers cannot be
// reached, so searches answer from the small list of real city-centre places in places.txt next to
// this class (one place a line: name, province, city, district, adcode, address, latitude,
// longitude, separated by tabs). Also used by the location stand-in for address fields.
package com.amap.api.services.core;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlaceList {
    /** Error code of a search whose input is unusable (no keyword, no point). */
    public static final int INVALID_PARAMETER = 1901;

    private static List<Place> places;

    private PlaceList() {
    }

    public static final class Place {
        public final String name, province, city, district, adcode, address;
        public final double latitude, longitude;

        Place(String[] f) {
            name = f[0];
            province = f[1];
            city = f[2];
            district = f[3];
            adcode = f[4];
            address = f[5];
            latitude = Double.parseDouble(f[6]);
            longitude = Double.parseDouble(f[7]);
        }

        public float distanceTo(double lat, double lng) {
            return AMapUtils.calculateLineDistance(new LatLng(latitude, longitude), new LatLng(lat, lng));
        }

        /** Province, city and district as one text; a city that is its own province is named once. */
        public String area() {
            return (province.equals(city) ? "" : province) + city + district;
        }
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> list = new ArrayList<>();
            try (InputStream in = PlaceList.class.getResourceAsStream("places.txt")) {
                if (in != null) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        String[] fields = line.split("\t");
                        if (fields.length == 8 && !line.startsWith("#")) {
                            list.add(new Place(fields));
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            places = Collections.unmodifiableList(list);
        }
        return places;
    }

    /** The place closest to the point, or null when the list is empty. */
    public static Place nearest(double lat, double lng) {
        Place best = null;
        float bestDistance = Float.MAX_VALUE;
        for (Place place : all()) {
            float distance = place.distanceTo(lat, lng);
            if (distance < bestDistance) {
                best = place;
                bestDistance = distance;
            }
        }
        return best;
    }
}
