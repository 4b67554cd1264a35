package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu map SDK, which no registry serves: places inside a building (not searched
 * by this app).
 */
public class PoiIndoorResult extends SearchResult {
}
