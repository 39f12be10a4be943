package com.bridario.lib_common.util;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;

/**
 * Draws range circles on an AMap, using the same blue stroke and dark-blue fill as the helpers
 * below.
 */
public class CircleBuilder {

    public static final int STROKE_COLOR = Color.argb(180, 3, 145, 200);
    /**
     * An alpha of 10 out of 255 keeps the fill almost transparent, so the map stays visible
     * underneath.
     */
    public static final int FILL_COLOR = Color.argb(10, 0, 0, 180);

    public static Circle addCircle(LatLng latLng, double radius,AMap aMap) {
        CircleOptions options = new CircleOptions();
        options.strokeWidth(1f);
        options.fillColor(FILL_COLOR);
        options.strokeColor(STROKE_COLOR);
        options.center(latLng);
        // Radius is in metres.
        options.radius(radius);
        return aMap.addCircle(options);
    }

    /**
     * transparent is the alpha from 0 to 255; the RGB values match STROKE_COLOR.
     */
    public static int getStrokeColor(int transparent) {
        return Color.argb(transparent, 3, 145, 200);
    }

    /**
     * The RGB values match FILL_COLOR, so only the alpha varies.
     */
    public static int getFillColor(int transparent) {
        return Color.argb(transparent, 0, 0, 180);
    }
}
