/*
 * Stand-in for AMap's Circle: a circle on an AMap, made from its CircleOptions; its radius can be
 * changed afterwards.
 */
package com.amap.api.maps.model;

public class Circle {

    private final CircleOptions options;
    private double radius;

    public Circle(CircleOptions options) {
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
}
