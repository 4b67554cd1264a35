/*
 * Response bean that carries a list of Video items, which starts empty rather than null until
 * setContents replaces it.
 */
package com.unicom.wotvvertical.model.network;

import com.unicom.common.model.db.Video;
import com.unicom.common.model.network.BaseBean;

import java.util.ArrayList;

public class FilterVideoData extends BaseBean {
    ArrayList<Video> contents = new ArrayList<>();

    public ArrayList<Video> getContents() {
        return contents;
    }

    public void setContents(ArrayList<Video> contents) {
        this.contents = contents;
    }

}
