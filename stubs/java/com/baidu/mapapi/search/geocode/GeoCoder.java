package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;

import com.baidu.mapapi.search.core.GeocoderTask;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Stand-in for the Baidu map SDK, which no registry serves: reverse geocoding through the
 * platform's Geocoder. The first address found gives the address detail, all of them the places
 * around; none found is RESULT_NOT_FOUND.
 */
public class GeoCoder {
    private static final int MAX_RESULTS = 10;

    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        new GeocoderTask() {
            @Override
            protected List<Address> find(Geocoder geocoder) throws Exception {
                return geocoder.getFromLocation(option.location.latitude, option.location.longitude, MAX_RESULTS);
            }

            @Override
            protected void done(List<Address> found) {
                ReverseGeoCodeResult result = new ReverseGeoCodeResult();
                result.location = option.location;
                if (!found.isEmpty()) {
                    Address first = found.get(0);
                    result.error = SearchResult.ERRORNO.NO_ERROR;
                    result.addressDetail.district = text(first.getSubLocality());
                    result.addressDetail.street = text(first.getThoroughfare());
                    result.addressDetail.streetNumber = text(first.getSubThoroughfare());
                    // The places around are the platform geocoder's addresses, named by feature
                    // name, not the SDK's nearby points of interest.
                    result.poiList = toPoiList(found);
                }
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        }.start();
        // Returns true before the lookup runs; a failed lookup shows only as RESULT_NOT_FOUND.
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
