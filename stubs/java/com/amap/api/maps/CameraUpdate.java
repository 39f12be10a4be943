/*
 * Stand-in for AMap's CameraUpdate: one camera move made by CameraUpdateFactory (a whole camera
 * position, a target with a zoom level, or bounds to fit with padding), applied by AMap.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdate {

    /** Web Mercator: at zoom z the world is 256 * 2^z pixels wide. */
    private static final double TILE_SIZE = 256;

    private final CameraPosition position;
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(CameraPosition position, LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.position = position;
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera after this move, from the current one on a map view of width x height pixels. */
    CameraPosition applyTo(CameraPosition current, int width, int height) {
        if (position != null) {
            return position;
        }
        if (target != null) {
            return new CameraPosition(target, zoom, current.tilt, current.bearing);
        }
        double west = x(bounds.southwest.longitude);
        double east = x(bounds.northeast.longitude);
        double north = y(bounds.northeast.latitude);
        double south = y(bounds.southwest.latitude);
        double fitWidth = Math.max(width - 2 * padding, 1) / (TILE_SIZE * (east - west));
        double fitHeight = Math.max(height - 2 * padding, 1) / (TILE_SIZE * (south - north));
        float fitZoom = (float) (Math.log(Math.min(fitWidth, fitHeight)) / Math.log(2));
        double middleY = (north + south) / 2;
        LatLng center = new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * middleY)))),
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
        return new CameraPosition(center, fitZoom, current.tilt, current.bearing);
    }

    /** Longitude as a fraction of the world's width, 0 at 180 W. */
    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude as a fraction of the world's height, 0 at the top. */
    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
