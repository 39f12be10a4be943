/*
 * Stand-in for AMap search's PoiSearch, handing on to android.location.Geocoder (its listener
 * forms, API 33). With a keyword, the places are Geocoder.getFromLocationName's matches; with an
 * empty keyword and a search bound, they are Geocoder.getFromLocation's addresses around the
 * bound's centre. A bound with a radius above 0 keeps only places within that many metres.
 * Addresses without coordinates are left out; a place's title is the address's feature name, else
 * its first address line. searchPOIAsyn answers on the main looper with rCode 1000 (AMap's
 * success), or with no places and rCode 1902 (AMap's IO error) when the Geocoder fails. Category
 * and city are not used: Android's Geocoder has neither filter.
 */
package com.amap.api.services.poisearch;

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

public class PoiSearch {

    private final Geocoder geocoder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** 0 is the first page. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        /** radius in metres; 0 means no limit. */
        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    public PoiSearch(Context context, Query query) {
        geocoder = new Geocoder(context);
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        int wanted = (query.pageNum + 1) * query.pageSize;
        Geocoder.GeocodeListener answer = new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> found) {
                answer(found, 1000);
            }

            @Override
            public void onError(String message) {
                answer(new ArrayList<Address>(), 1902);
            }
        };
        if (query.keyword.isEmpty() && bound != null) {
            geocoder.getFromLocation(bound.center.getLatitude(), bound.center.getLongitude(), wanted, answer);
        } else {
            geocoder.getFromLocationName(query.keyword, wanted, answer);
        }
    }

    private void answer(List<Address> found, final int rCode) {
        ArrayList<PoiItem> places = new ArrayList<>();
        for (Address address : found) {
            if (!address.hasLatitude() || !address.hasLongitude()) {
                continue;
            }
            if (bound != null && bound.radius > 0) {
                float[] distance = new float[1];
                Location.distanceBetween(bound.center.getLatitude(), bound.center.getLongitude(), address.getLatitude(), address.getLongitude(), distance);
                if (distance[0] > bound.radius) {
                    continue;
                }
            }
            String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "";
            String title = address.getFeatureName() != null ? address.getFeatureName() : line;
            places.add(new PoiItem("", new LatLonPoint(address.getLatitude(), address.getLongitude()), title, line));
        }
        int first = query.pageNum * query.pageSize;
        final PoiResult result = new PoiResult(first >= places.size() ? new ArrayList<PoiItem>() : new ArrayList<>(places.subList(first, places.size())));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, rCode);
                }
            }
        });
    }
}
