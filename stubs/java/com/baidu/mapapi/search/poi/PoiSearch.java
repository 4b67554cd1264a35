package com.baidu.mapapi.search.poi;

import android.location.Address;
import android.location.Geocoder;

import com.baidu.mapapi.search.core.GeocoderTask;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Stand-in for the Baidu map SDK, which no registry serves: a keyword search in a city, handed on
 * to the platform's Geocoder as "keyword, city". None found is RESULT_NOT_FOUND.
 */
public class PoiSearch {
    private static final int PAGE_SIZE = 10;

    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(final PoiCitySearchOption option) {
        new GeocoderTask() {
            @Override
            protected List<Address> find(Geocoder geocoder) throws Exception {
                List<Address> found = geocoder.getFromLocationName(option.keyword + ", " + option.city,
                        PAGE_SIZE * (option.pageNum + 1));
                // Paging is imitated: for pageNum 2 it asks for 30 addresses and keeps those from
                // index 20 on, so a page may be short or empty.
                return found.subList(Math.min(found.size(), PAGE_SIZE * option.pageNum), found.size());
            }

            @Override
            protected void done(List<Address> found) {
                PoiResult result = new PoiResult();
                if (!found.isEmpty()) {
                    result.error = SearchResult.ERRORNO.NO_ERROR;
                    result.allPoi = toPoiList(found);
                }
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        }.start();
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
