/*
 * Stand-in for AMap location's AMapLocation: an android.location.Location (latitude, longitude,
 * time, provider) plus AMap's error code (0 = success), error text, location type and the address
 * parts that AMapLocationClient fills from android.location.Geocoder ("" when none is known).
 */
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

public class AMapLocation extends Location {

    /** AMap's location types: 1 = satellite fix, 5 = network (Wi-Fi) fix. */
    private static final int LOCATION_TYPE_GPS = 1;
    private static final int LOCATION_TYPE_WIFI = 5;

    int errorCode;
    String errorInfo = "success";
    String address = "";
    String province = "";
    String city = "";
    String cityCode = "";

    public AMapLocation(Location location) {
        super(location);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getLocationType() {
        if (errorCode != 0) {
            return 0;
        }
        return LocationManager.GPS_PROVIDER.equals(getProvider()) ? LOCATION_TYPE_GPS : LOCATION_TYPE_WIFI;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    /** Android's Geocoder has no city code, so this stays "" (searches then cover every city). */
    public String getCityCode() {
        return cityCode;
    }
}
