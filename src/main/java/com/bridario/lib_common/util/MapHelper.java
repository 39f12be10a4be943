/*
 * Computes distances between two coordinate points with the haversine formula: in kilometres from
 * raw numbers or from "longitude,latitude" strings, or in metres from map LatLng points. One
 * method instead uses the map library's own line-distance call. The string overload parses its
 * input and forwards to the numeric kilometre overload, which converts degrees to radians through
 * the private helper.
 */
package com.bridario.lib_common.util;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

public class MapHelper {
    /**
     * Equatorial earth radius in kilometres; it turns the central angle in radians into
     * kilometres.
     */
    private static final double EARTH_RADIUS = 6378.137;
    // 通过经纬度获取距离(单位：千米)
    public static double distance(double longitude1, double latitude1, double longitude2, double latitude2) {
        // 维度
        double lat1 = radian(latitude1);
        double lat2 = radian(latitude2);

        // 经度
        double lon1 = radian(longitude1);
        double lon2 = radian(longitude2);

        double latDifference = lat1 - lat2;
        double lonDifference = lon1 - lon2;
        // Haversine central angle: 2·asin(sqrt(sin²(Δlat/2) + cos lat1·cos lat2·sin²(Δlon/2))), in
        // radians.
        double distance = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(latDifference / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(lonDifference / 2), 2)));
        distance = distance * EARTH_RADIUS;
        // Rounds to four decimals, for example 1.234567 km becomes round(12345.67) = 12346, then
        // 1.2346 after the division below.
        distance = Math.round(distance * 10000) ;

        return distance/10000;
    }

    // 计算两个位置的距离；
    public static double distance(String position1, String position2) {
        // Each string must be "longitude,latitude". A string without a comma throws
        // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
        String[] strings1 = position1.split(",");
        String[] strings2 = position2.split(",");
        // 经度
        double longitude1 = Double.valueOf(strings1[0].trim()).doubleValue();
        // 维度
        double latitude1 = Double.valueOf(strings1[1].trim()).doubleValue();

        // 经度
        double longitude2 = Double.valueOf(strings2[0].trim()).doubleValue();
        // 维度
        double latitude2 = Double.valueOf(strings2[1].trim()).doubleValue();


        return distance(longitude1, latitude1, longitude2, latitude2);
    }

    public static int measureDistanceStr(LatLng GPS1, LatLng GPS2){
        int measureDistance = 0;
        // If either point is null the result stays 0, and it is still logged.
        if(GPS1!=null && GPS2!=null){
            double distance = AMapUtils.calculateLineDistance(GPS1, GPS2);
            // The cast truncates toward zero, so 12.9 m becomes 12.
            measureDistance = (int) distance;
        }
        L.v("distanceStr", measureDistance+"");
        return measureDistance;
    }
    /**
     * 根据两点经纬度计算距离(单位：米)
     */
    public static long measureDistance(LatLng from, LatLng to) {
        // The formula below uses the latitudes for the cosines.
        double lng_a = from.longitude;
        double lat_a = from.latitude;
        double lng_b = to.longitude;
        double lat_b = to.latitude;
        double radLat1 = (lat_a * Math.PI / 180.0);
        double radLat2 = (lat_b * Math.PI / 180.0);
        double a = Math.abs(radLat1 - radLat2);
        double b = Math.abs((lng_a * Math.PI / 180.0) - (lng_b * Math.PI / 180.0));
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));
        // Radius in metres, so s is in metres here.
        s = s * 6378137.0;
        // Math.round yields a long, so dividing by 10000 is integer division and the result is
        // whole metres: 12.98765 m gives 129877, then 12.
        return Math.round(s * 10000) / 10000;
    }

    private static double radian(double degree) {
        return degree * Math.PI / 180.0;
    }
}
