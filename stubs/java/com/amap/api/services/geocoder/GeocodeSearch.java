/*
 * Stand-in for AMap search's GeocodeSearch, handing on to android.location.Geocoder.
 * getFromLocationAsyn asks Geocoder.getFromLocation (its listener form, API 33) for the addresses
 * at the query's point and answers on the main looper with rCode 1000 (AMap's success): the first
 * address line as the formatted address (null when nothing was found) and every address with
 * coordinates within the query's radius as a PoiItem. When the Geocoder fails (no geocoding
 * service) the answer is empty with rCode 1902 (AMap's IO error).
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    private static final int MAX_RESULTS = 20;

    private final Geocoder geocoder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public GeocodeSearch(Context context) {
        geocoder = new Geocoder(context);
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        LatLonPoint point = query.getPoint();
        geocoder.getFromLocation(point.getLatitude(), point.getLongitude(), MAX_RESULTS, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> found) {
                answer(query, found, 1000);
            }

            @Override
            public void onError(String message) {
                answer(query, new ArrayList<Address>(), 1902);
            }
        });
    }

    private void answer(RegeocodeQuery query, List<Address> found, final int rCode) {
        LatLonPoint point = query.getPoint();
        String formatAddress = null;
        List<PoiItem> pois = new ArrayList<>();
        for (Address address : found) {
            String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "";
            if (formatAddress == null) {
                formatAddress = line;
            }
            if (!address.hasLatitude() || !address.hasLongitude()) {
                continue;
            }
            float[] distance = new float[1];
            Location.distanceBetween(point.getLatitude(), point.getLongitude(), address.getLatitude(), address.getLongitude(), distance);
            if (distance[0] <= query.getRadius()) {
                String title = address.getFeatureName() != null ? address.getFeatureName() : line;
                pois.add(new PoiItem("", new LatLonPoint(address.getLatitude(), address.getLongitude()), title, line));
            }
        }
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(formatAddress, pois));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, rCode);
                }
            }
        });
    }
}
