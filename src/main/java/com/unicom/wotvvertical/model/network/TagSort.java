package com.unicom.wotvvertical.model.network;

import java.util.ArrayList;

/**
 * A sort row of the filter screen: its name and its choices.
 */
public class TagSort {
    private String name;
    private ArrayList<FilterTag> tags = new ArrayList<>();

    public String getName() {
        return name;
    }

    public ArrayList<FilterTag> getTags() {
        return tags;
    }
}
