/*
 * Adds one page of the column's videos to BaseBean's status fields.
 */
package com.unicom.wotvvertical.model.network;

import com.unicom.common.model.db.Video;
import com.unicom.common.model.network.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * queryColumnContent 的返回：栏目下一页的视频
 */
public class TVVideoDatas extends BaseBean {

    /**
     * Starts empty, so a reply without content gives an empty list, not null.
     */
    private List<Video> content = new ArrayList<>();

    public List<Video> getContent() {
        return content;
    }
}
