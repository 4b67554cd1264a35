/*
 * Holds the list of text items that the JSON key texts carries, on top of what BaseBean holds.
 * AppTextInfosDeserializer builds it by hand, including message and status.
 */
package com.unicom.common.model.network;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppTextInfos extends BaseBean{

    @SerializedName("texts")
    private List<AppTextItem> appTextItems;

    public List<AppTextItem> getAppTextItems() {
        return appTextItems;
    }

    public void setAppTextItems(List<AppTextItem> appTextItems) {
        this.appTextItems = appTextItems;
    }
}
