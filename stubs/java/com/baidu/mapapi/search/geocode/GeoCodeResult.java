package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu map SDK, which no registry serves: the point of an address (not searched
 * by this app).
 */
public class GeoCodeResult extends SearchResult {
}
