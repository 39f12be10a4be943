/*
 * Stand-in for AMap's MovingPointOverlay: moves a marker along a list of points at an even speed,
 * so that the whole way takes the total duration. The marker is moved in steps by a Handler on the
 * main looper.
 */
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MovingPointOverlay {

    private static final long STEP_MS = 40;

    private final Marker marker;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LatLng> points = new ArrayList<>();
    /** distances.get(i) is the way in metres from the first point to point i. */
    private final List<Double> distances = new ArrayList<>();
    private long totalDurationMs;
    private long startTime;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            double fraction = totalDurationMs <= 0 ? 1 : Math.min(1, (SystemClock.uptimeMillis() - startTime) / (double) totalDurationMs);
            marker.setPosition(pointAt(fraction));
            if (fraction < 1) {
                handler.postDelayed(this, STEP_MS);
            }
        }
    };

    /** The map draws the marker; nothing else is needed from it here. */
    public MovingPointOverlay(AMap map, Marker marker) {
        this.marker = marker;
    }

    /** Replaces the way (copying the list), stops any move and puts the marker at its start. */
    public void setPoints(List<LatLng> points) {
        handler.removeCallbacks(step);
        this.points.clear();
        this.points.addAll(points);
        distances.clear();
        double way = 0;
        for (int i = 0; i < this.points.size(); i++) {
            if (i > 0) {
                way += AMapUtils.calculateLineDistance(this.points.get(i - 1), this.points.get(i));
            }
            distances.add(way);
        }
        if (!this.points.isEmpty()) {
            marker.setPosition(this.points.get(0));
        }
    }

    /** Seconds for the whole way. */
    public void setTotalDuration(int seconds) {
        totalDurationMs = seconds * 1000L;
    }

    /** Starts from the first point again. */
    public void startSmoothMove() {
        handler.removeCallbacks(step);
        if (points.isEmpty()) {
            return;
        }
        startTime = SystemClock.uptimeMillis();
        handler.post(step);
    }

    /** Stops the move for good and takes the marker off the map. */
    public void destroy() {
        handler.removeCallbacks(step);
        marker.remove();
    }

    private LatLng pointAt(double fraction) {
        double total = distances.get(distances.size() - 1);
        double wanted = fraction * total;
        for (int i = 1; i < points.size(); i++) {
            if (distances.get(i) >= wanted) {
                double length = distances.get(i) - distances.get(i - 1);
                double t = length == 0 ? 1 : (wanted - distances.get(i - 1)) / length;
                LatLng a = points.get(i - 1);
                LatLng b = points.get(i);
                return new LatLng(a.latitude + t * (b.latitude - a.latitude), a.longitude + t * (b.longitude - a.longitude));
            }
        }
        return points.get(points.size() - 1);
    }
}
