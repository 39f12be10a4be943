/*
 * Stand-in for AMap location's AMapLocationListener: receives each fix, or a failed fix with a
 * non-zero error code, from AMapLocationClient on the main looper.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
