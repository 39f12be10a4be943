/*
 * Stand-in for AMap search's GeocodeAddress, one match of an address search. The app only names
 * the type (its place-name search never runs), so it has no members.
 */
package com.amap.api.services.geocoder;

public class GeocodeAddress {
}
