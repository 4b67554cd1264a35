/*
 * Groups filter tags under one integer tag type; the tag list starts empty and grows through
 * addTag.
 */
package com.unicom.wotvvertical.model.network;

import com.unicom.common.model.VideoShowConfig;

import java.util.ArrayList;

public class FilterTagListData extends VideoShowConfig {

    private int tagType;
    /**
     * setTags replaces this list, so later addTag calls append to the new one; addTag needs the
     * list to be non-null.
     */
    ArrayList<FilterTag> tags = new ArrayList<>();

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public void addTag(FilterTag tag) {
        tags.add(tag);
    }

    public ArrayList<FilterTag> getTags() {
        return tags;
    }

    public void setTags(ArrayList<FilterTag> tags) {
        this.tags = tags;
    }

}
