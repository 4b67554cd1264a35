package com.unicom.wotvvertical.model.network;

/**
 * One choice of a filter row; its name is what the filter query sends.
 */
public class FilterTag {
    private String name;

    public FilterTag(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
