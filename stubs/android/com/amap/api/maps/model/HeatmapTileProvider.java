// Stand-in for the AMap map SDK (com.amap.api.maps): a plain view, no renderer.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The points and radius of a heat map layer. */
public class HeatmapTileProvider implements TileProvider {
    private final List<LatLng> data;
    private final int radius;

    HeatmapTileProvider(Builder builder) {
        this.data = new ArrayList<>(builder.data);
        this.radius = builder.radius;
    }

    public static class Builder {
        private Collection<LatLng> data = new ArrayList<>();
        private int radius = 12;

        public Builder() {
        }

        public Builder data(Collection<LatLng> data) {
            this.data = data;
            return this;
        }

        public Builder radius(int radius) {
            this.radius = radius;
            return this;
        }

        public HeatmapTileProvider build() {
            return new HeatmapTileProvider(this);
        }
    }
}
