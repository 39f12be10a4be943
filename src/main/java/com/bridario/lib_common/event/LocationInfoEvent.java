/*
 * Holds a mutable AMap LatLng coordinate, a location text and a time string; the constructor sets
 * all three and the setters replace them without checks, so any of them may be null.
 */
package com.bridario.lib_common.event;

import com.amap.api.maps.model.LatLng;

public class LocationInfoEvent {
    private LatLng mLatLng;
    private String locationInfo;
    private String time;

    public LocationInfoEvent(LatLng mLatLng, String locationInfo, String time) {
        this.mLatLng = mLatLng;
        this.locationInfo = locationInfo;
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * The accessor names keep the field's m prefix, and callers use these exact names.
     */
    public LatLng getmLatLng() {
        return mLatLng;
    }

    public void setmLatLng(LatLng mLatLng) {
        this.mLatLng = mLatLng;
    }

    public String getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(String locationInfo) {
        this.locationInfo = locationInfo;
    }
}
