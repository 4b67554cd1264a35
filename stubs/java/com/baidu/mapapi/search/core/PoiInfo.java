package com.baidu.mapapi.search.core;

import android.location.Address;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK, which no registry serves: a place found by a search.
 */
public class PoiInfo {
    public String name;
    public String address;
    public LatLng location;
    public boolean isPano;

    public PoiInfo() {
    }

    PoiInfo(Address found) {
        name = found.getFeatureName();
        address = found.getAddressLine(0);
        location = new LatLng(found.getLatitude(), found.getLongitude());
    }
}
