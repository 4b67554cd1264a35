package com.baidu.location;

import android.location.Address;
import android.location.Location;

/**
 * Stand-in for the Baidu location SDK, which no registry serves: one fix, taken from the
 * platform's LocationManager (WGS-84 coordinates, whatever coordinate type the option names), with
 * the address the platform's Geocoder gave for it, if any.
 */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final float direction;
    private String addrStr;
    private String city;
    private String province;
    private String locationDescribe;

    BDLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        radius = location.getAccuracy();
        direction = location.getBearing();
    }

    void setAddress(Address address) {
        addrStr = address.getAddressLine(0);
        city = address.getLocality();
        province = address.getAdminArea();
        locationDescribe = address.getFeatureName();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }
}
