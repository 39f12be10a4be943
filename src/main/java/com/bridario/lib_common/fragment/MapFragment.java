/*
 * Shows an AMap map and drives it from AMap location fixes that arrive every two seconds.
 * onCreateView builds the map, opens the local database helper, starts the location client and
 * starts LocationService. Each accepted fix then moves the camera, is stored as a GeoBean row and
 * is posted on EventBus as a LocationInfoEvent. The map view gets the fragment's resume, pause and
 * destroy calls forwarded, and the location client is destroyed along with the fragment.
 */
package com.bridario.lib_common.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.bridario.lib_common.R;
import com.bridario.lib_common.base.BaseFragment;
import com.bridario.lib_common.bean.GeoBean;
import com.bridario.lib_common.event.LocationInfoEvent;
import com.bridario.lib_common.service.LocationService;
import com.bridario.lib_common.sqLite.SQLiteDBOperator;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The map that the map tabs hold. It follows the device's fixes: each one centres the map, is kept
 * in the local Geo table (the own track), and is posted as a LocationInfoEvent for the screens that
 * show the position. It also starts LocationService, which reports the position to the server.
 */
public class MapFragment extends BaseFragment {

    /**
     * Public, and filled only in onCreateView; it stays null before that.
     */
    public AMap aMap;
    private MapView mMapView;
    private AMapLocationClient mLocationClient;
    private SQLiteDBOperator mSQLiteDBOperator;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        mMapView = view.findViewById(R.id.map_view);
        // The MapView gets onCreate with the saved state before its map is read; the lifecycle
        // methods below forward the rest.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        // Created before startLocation, so the listener always has a helper to write fixes into.
        mSQLiteDBOperator = new SQLiteDBOperator(getActivity());
        startLocation();
        getActivity().startService(new Intent(getActivity(), LocationService.class));
        return view;
    }

    private void startLocation() {
        mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null fix or one with a non-zero error code is dropped, so nothing is stored or
                // posted for it.
                if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                    return;
                }
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // Uses the device's time zone; for example, a fix at epoch millisecond 0 reads
                // "1970-01-01 08:00:00" in UTC+8. The same string goes to the table and to the
                // event.
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(aMapLocation.getTime()));
                // Zoom level 16 is applied on every fix, so any zoom the user sets is reset at the
                // next fix.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                GeoBean geoBean = new GeoBean();
                // Coordinates are stored as decimal strings; for example, 39.908 becomes "39.908".
                geoBean.setLatitude("" + aMapLocation.getLatitude());
                geoBean.setLongitude("" + aMapLocation.getLongitude());
                geoBean.setTime(time);
                // Each accepted fix adds a row, so the table grows by about one row every two
                // seconds while the fragment lives.
                mSQLiteDBOperator.addGeo(geoBean);
                EventBus.getDefault().post(new LocationInfoEvent(latLng, aMapLocation.getAddress(), time));
            }
        });
        AMapLocationClientOption option = new AMapLocationClientOption();
        // The time between fixes, in milliseconds.
        option.setInterval(2000);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The location client is released before the map view it feeds.
        mLocationClient.onDestroy();
        mMapView.onDestroy();
    }
}
