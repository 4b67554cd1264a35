/*
 * Describes one interest type with an id, a name, two icon strings and a selected flag.
 */
package com.unicom.common.model.network;

/**
 * 兴趣类型
 */
public class EnjoyTypeItem {

    private String id;
    private String name;
    private String lightIcon;
    private String darkIcon;
    /**
     * Reads false until set. setSelected lets the flag change after creation, while the two icon
     * fields have no setters.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLightIcon() {
        return lightIcon;
    }

    public String getDarkIcon() {
        return darkIcon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
