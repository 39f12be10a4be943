package com.bridario.host;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Host side: the device's geocoder. Android's Geocoder asks a geocoding service that a Robolectric
 * run does not have; this answers its listener forms from the places the run gives it
 * (AppHost.addPlace): by location the places nearest first, by name the places whose feature name
 * or address line contains the name.
 */
@Implements(Geocoder.class)
public class ShadowDeviceGeocoder {

    static final List<Address> places = new ArrayList<>();

    @Implementation
    protected void getFromLocation(final double latitude, final double longitude, int maxResults, Geocoder.GeocodeListener listener) {
        List<Address> found = new ArrayList<>(places);
        found.sort((a, b) -> Float.compare(distance(latitude, longitude, a), distance(latitude, longitude, b)));
        listener.onGeocode(new ArrayList<>(found.subList(0, Math.min(maxResults, found.size()))));
    }

    @Implementation
    protected void getFromLocationName(String name, int maxResults, Geocoder.GeocodeListener listener) {
        List<Address> found = new ArrayList<>();
        for (Address place : places) {
            if (found.size() < maxResults && (contains(place.getFeatureName(), name) || contains(place.getAddressLine(0), name))) {
                found.add(place);
            }
        }
        listener.onGeocode(found);
    }

    private static float distance(double latitude, double longitude, Address place) {
        float[] result = new float[1];
        Location.distanceBetween(latitude, longitude, place.getLatitude(), place.getLongitude(), result);
        return result[0];
    }

    private static boolean contains(String text, String name) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT));
    }
}
