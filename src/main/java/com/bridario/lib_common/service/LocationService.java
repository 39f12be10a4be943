package com.bridario.lib_common.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.L;

import java.util.Map;

/**
 * Started service that reports the device position to the server every minute, from creation until
 * the service is destroyed.
 */
public class LocationService extends Service {

    private static final String TAG = "LocationService";

    AMapLocationClient mLocationClient = null;

    public AMapLocationClientOption mLocationOption = null;


    @Override
    public IBinder onBind(Intent intent) {

        // Binding is not supported; callers must start this service rather than bind to it.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Location updates begin as soon as the service is created, so starting the service is
        // enough to begin reporting.
        getPosition();

    }

    /**
     * Creates a new client on each call, so calling this again leaves the earlier client running
     * alongside it.
     */
    public void getPosition() {
        // 初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        // 设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        // 初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(60000);
        // 设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        // With repeated updates on, the latest-fix option has no effect, so it is left off.
        mLocationOption.setOnceLocationLatest(false);
        // 设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

    /**
     * Drops null results and any nonzero error code, so only successful fixes reach the server.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation == null) {
                Log.i(TAG,"amapLocation is null!");
                return;
            }
            if (amapLocation.getErrorCode() != 0) {
                Log.i(TAG,"amapLocation has exception" + "errorCode:" + amapLocation.getErrorCode());
                return;
            }
            // Values are boxed, so String.valueOf gives the plain decimal text, such as "116.397".
            Double longitude = amapLocation.getLongitude();
            Double latitude = amapLocation.getLatitude();
            String longitudeText = String.valueOf(longitude);
            String latitudeText = String.valueOf(latitude);
            // The server expects latitude first: "39.908,116.397".
            sendAppStatusToServer(latitudeText + "," + longitudeText);
            Log.i(TAG,"longitude:" + longitude + "," + "latitude：" + latitude);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    /**
     * Each fix is posted as the single field "geo"; a failed request is not retried, and that fix
     * is not sent again.
     */
    private void sendAppStatusToServer(final String geo) {
        Map<String, String> map = new ArrayMap<>();
        map.put("geo", geo);
        NetRequestUtil.netSuccessRequest(this, map, "/v1/user/syncLocationInfo", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                L.v("定位",geo);
            }
        });
    }


}
