package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK, which no registry serves: where the map looks (its centre) and
 * how near (zoom level, 3 to 21).
 */
public class MapStatus {
    public final LatLng target;
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static class Builder {
        private LatLng target = new LatLng(39.915, 116.404);
        private float zoom = 12;

        public Builder() {
        }

        Builder(MapStatus status) {
            target = status.target;
            zoom = status.zoom;
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = Math.max(3, Math.min(21, zoom));
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom);
        }
    }
}
