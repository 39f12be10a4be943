/*
 * Stand-in for AMap's SpatialRelationUtil: the point of a polyline nearest to a given point.
 */
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.List;

public class SpatialRelationUtil {

    /**
     * The nearest point of the line through points to point, with the index of the point that
     * starts its segment; null for no points. Each segment is projected on a flat local plane
     * (longitude scaled by the cosine of the latitude), which is exact enough for short segments.
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        if (points.isEmpty()) {
            return null;
        }
        Pair<Integer, LatLng> nearest = new Pair<>(0, points.get(0));
        double nearestDistance = AMapUtils.calculateLineDistance(points.get(0), point);
        for (int i = 0; i + 1 < points.size(); i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(i + 1);
            double scale = Math.cos(Math.toRadians(point.latitude));
            double bx = (b.longitude - a.longitude) * scale;
            double by = b.latitude - a.latitude;
            double px = (point.longitude - a.longitude) * scale;
            double py = point.latitude - a.latitude;
            double lengthSquared = bx * bx + by * by;
            double t = lengthSquared == 0 ? 0 : Math.max(0, Math.min(1, (px * bx + py * by) / lengthSquared));
            LatLng foot = new LatLng(a.latitude + t * (b.latitude - a.latitude), a.longitude + t * (b.longitude - a.longitude));
            double distance = AMapUtils.calculateLineDistance(foot, point);
            if (distance < nearestDistance) {
                nearest = new Pair<>(i, foot);
                nearestDistance = distance;
            }
        }
        return nearest;
    }
}
