package com.bridario.host;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Host side: the device's geocoding service, which a Robolectric run does not have. It knows the
 * places the host gives it (AppHost.addPlace): by coordinates it answers those within 1 km,
 * nearest first, and by name those whose name or address holds it.
 */
@Implements(Geocoder.class)
public class ShadowDeviceGeocoder {

    static final List<Address> places = new ArrayList<>();

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(final double latitude, final double longitude, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Address place : places) {
            if (distance(place, latitude, longitude) <= 1000) {
                found.add(place);
            }
        }
        found.sort((a, b) -> Float.compare(distance(a, latitude, longitude), distance(b, latitude, longitude)));
        return found.subList(0, Math.min(maxResults, found.size()));
    }

    @Implementation
    protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
        listener.onGeocode(getFromLocation(latitude, longitude, maxResults));
    }

    @Implementation
    protected void getFromLocationName(String name, int maxResults, Geocoder.GeocodeListener listener) {
        List<Address> found = new ArrayList<>();
        for (Address place : places) {
            if (found.size() < maxResults && (place.getFeatureName().contains(name) || place.getAddressLine(0).contains(name))) {
                found.add(place);
            }
        }
        listener.onGeocode(found);
    }

    private static float distance(Address place, double latitude, double longitude) {
        float[] results = new float[1];
        Location.distanceBetween(latitude, longitude, place.getLatitude(), place.getLongitude(), results);
        return results[0];
    }
}
