package com.bridario.lib_common.bean;

/**
 * One row of the local position table: latitude, longitude and time, all kept as text as the
 * table stores them.
 */
public class GeoBean {

    private String latitude;
    private String longitude;
    private String time;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
