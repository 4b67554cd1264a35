package com.unicom.wotvvertical.model;

import com.unicom.common.base.multiitem.ViewTypeItem;

/**
 * A row of the person centre: title, icon (resource or address), the row's kind (itemType) and,
 * for a content column, its content.
 */
public class PersonInfoItem extends ViewTypeItem {
    private String title;
    private int iconRes;
    private String iconUrl;
    private int itemType;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
