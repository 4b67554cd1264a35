package com.baidu.mapapi.search.core;

/**
 * Stand-in for the Baidu map SDK, which no registry serves: the outcome of a search.
 */
public class SearchResult {
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND, AMBIGUOUS_KEYWORD
    }

    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
}
