/*
 * Response bean that holds a list of Video items in contents, next to the fields inherited from
 * BaseBean; the list is null until setContents.
 */
package com.unicom.wotvvertical.model.network;

import com.unicom.common.model.db.Video;
import com.unicom.common.model.network.BaseBean;

import java.util.List;

public class CardContentData extends BaseBean {
    private List<Video> contents;

    public List<Video> getContents() {
        return contents;
    }

    public void setContents(List<Video> contents) {
        this.contents = contents;
    }
}
