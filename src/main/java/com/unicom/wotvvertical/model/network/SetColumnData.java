/*
 * Response bean that pairs the status fields of BaseBean with a Video list; VideoListParser treats
 * null contents as an error even when the status is "0".
 */
package com.unicom.wotvvertical.model.network;

import com.unicom.common.model.db.Video;
import com.unicom.common.model.network.BaseBean;

import java.util.List;

public class SetColumnData extends BaseBean {
    private List<Video> contents;

    public List<Video> getContents() {
        return contents;
    }

    public void setContents(List<Video> contents) {
        this.contents = contents;
    }
}
