/*
 * Stand-in for AMap location's AMapLocationClient, handing on to android.location.LocationManager.
 * startLocation answers at once (on the main looper) with the newest last known fix of the GPS,
 * network and fused providers, and unless the option is once-only keeps requesting updates of
 * those providers at the option's interval until stopLocation or onDestroy. With location
 * services off or no location permission the answer has error code 12, with no fix yet 13. The
 * address of each fix comes from android.location.Geocoder (its listener form, API 33), or stays
 * "" when it has none.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import java.util.List;

public class AMapLocationClient {

    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER};

    private final Context context;
    private final LocationManager locationManager;
    private final Geocoder geocoder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            answerWithAddress(new AMapLocation(location));
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(context);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        locationManager.removeUpdates(updates);
        started = true;
        if (!LocationManagerCompat.isLocationEnabled(locationManager)) {
            answer(new AMapLocation(12, "location services are off"));
            return;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            answer(new AMapLocation(12, "no location permission"));
            return;
        }
        Location newest = null;
        List<String> present = locationManager.getAllProviders();
        for (String provider : PROVIDERS) {
            if (!present.contains(provider)) {
                continue;
            }
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                newest = last;
            }
            if (!option.isOnceLocation()) {
                locationManager.requestLocationUpdates(provider, option.getInterval(), 0, updates, Looper.getMainLooper());
            }
        }
        if (newest == null) {
            answer(new AMapLocation(13, "no location fix yet"));
        } else {
            answerWithAddress(new AMapLocation(newest));
        }
    }

    public void stopLocation() {
        started = false;
        locationManager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** Asks the Geocoder for the fix's address, then answers with the fix either way. */
    private void answerWithAddress(final AMapLocation location) {
        geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> found) {
                if (!found.isEmpty()) {
                    Address address = found.get(0);
                    if (address.getMaxAddressLineIndex() >= 0) {
                        location.address = address.getAddressLine(0);
                    }
                    location.province = address.getAdminArea() == null ? "" : address.getAdminArea();
                    location.city = address.getLocality() == null ? "" : address.getLocality();
                }
                answer(location);
            }

            @Override
            public void onError(String message) {
                answer(location);
            }
        });
    }

    /** Hands the answer to the listener on the main looper, unless stopped by then. */
    private void answer(final AMapLocation location) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started || listener == null) {
                    return;
                }
                if (option.isOnceLocation()) {
                    started = false;
                }
                listener.onLocationChanged(location);
            }
        });
    }
}
