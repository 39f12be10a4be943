/*
 * Stand-in for AMap's Marker: a marker on an AMap, made from its MarkerOptions. Its position can
 * be moved (MovingPointOverlay does); remove() takes it off the map it was added to.
 */
package com.amap.api.maps.model;

import java.util.List;

public class Marker {

    private final List<Marker> owner;
    private final MarkerOptions options;
    private LatLng position;

    /** owner is the map's list of markers, which holds this one until remove(). */
    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.options = options;
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public void remove() {
        owner.remove(this);
    }
}
