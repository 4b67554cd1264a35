/*
 * Adds the share fields to BaseBean's status fields. Only getters exist, so the values come from
 * Gson parsing alone.
 */
package com.unicom.wotvvertical.model.network;

import com.unicom.common.model.network.BaseBean;

/**
 * 分享信息：标题、描述、落地页地址、图标
 */
public class ShareMsgData extends BaseBean {

    private String title;
    private String desc;
    private String url;
    private String icon;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }
}
