package com.baidu.mapapi.search.core;

/**
 * Stand-in for the Baidu map SDK, which no registry serves: a city that has results for a keyword.
 */
public class CityInfo {
    public String city;
}
