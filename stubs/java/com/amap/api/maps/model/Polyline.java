/*
 * Stand-in for AMap's Polyline: a line on an AMap, made from its PolylineOptions; remove() takes
 * it off the map it was added to.
 */
package com.amap.api.maps.model;

import java.util.List;

public class Polyline {

    private final List<Polyline> owner;
    private final PolylineOptions options;

    /** owner is the map's list of lines, which holds this one until remove(). */
    public Polyline(List<Polyline> owner, PolylineOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public PolylineOptions getOptions() {
        return options;
    }

    public void remove() {
        owner.remove(this);
    }
}
