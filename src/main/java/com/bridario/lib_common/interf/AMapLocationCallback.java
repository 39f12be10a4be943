/*
 * Callback pair reporting either a resolved AMap location or a failed lookup.
 */
package com.bridario.lib_common.interf;

import com.amap.api.location.AMapLocation;

public interface AMapLocationCallback {
    void onLocationSuccess(AMapLocation location);
    void onLocationFail();
}
