/*
 * Base item carrying a viewType, which stays 0 until set.
 */
package com.unicom.common.base.multiitem;

/**
 * 多类型列表的条目，viewType决定用哪个ItemConverter
 */
public class ViewTypeItem {

    private int viewType;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
