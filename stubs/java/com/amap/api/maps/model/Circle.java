/*
 * Stand-in for AMap's Circle: a circle on an AMap, made from its CircleOptions; its radius can be
 * changed afterwards, and remove() takes it off the map it was added to.
 */
package com.amap.api.maps.model;

import java.util.List;

public class Circle {

    private final List<Circle> owner;
    private final CircleOptions options;
    private double radius;

    /** owner is the map's list of circles, which holds this one until remove(). */
    public Circle(List<Circle> owner, CircleOptions options) {
        this.owner = owner;
        this.options = options;
        this.radius = options.getRadius();
    }

    public LatLng getCenter() {
        return options.getCenter();
    }

    /** Metres. */
    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public CircleOptions getOptions() {
        return options;
    }

    public void remove() {
        owner.remove(this);
    }
}
