package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK, which no registry serves: the address of a point and the places
 * around it.
 */
public class ReverseGeoCodeResult extends SearchResult {

    public static class AddressComponent {
        public String district = "";
        public String street = "";
        public String streetNumber = "";
    }

    LatLng location;
    AddressComponent addressDetail = new AddressComponent();
    List<PoiInfo> poiList = new ArrayList<PoiInfo>();

    public LatLng getLocation() {
        return location;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
