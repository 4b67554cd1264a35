package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK, which no registry serves: the places a keyword search found.
 */
public class PoiResult extends SearchResult {
    List<PoiInfo> allPoi = new ArrayList<PoiInfo>();

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }

    /** Other cities to try for an ambiguous keyword; this stand-in searches one city only. */
    public List<CityInfo> getSuggestCityList() {
        return new ArrayList<CityInfo>();
    }
}
