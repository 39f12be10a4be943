/*
 * Holds one track point: a geo string and an int time value, both stored and returned unchanged.
 */
package com.bridario.lib_common.bean;

public class TrackBean {

    private String geo;
    private int timeInt;

    public String getGeo() {
        return geo;
    }

    public void setGeo(String geo) {
        this.geo = geo;
    }

    public int getTimeInt() {
        return timeInt;
    }

    public void setTimeInt(int timeInt) {
        this.timeInt = timeInt;
    }
}
