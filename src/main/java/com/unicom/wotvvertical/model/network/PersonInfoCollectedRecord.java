/*
 * A PersonInfoItem that carries a list of VideoCollectionRecord entries; the list stays null until
 * setVideoCollectionRecords is called.
 */
package com.unicom.wotvvertical.model.network;

import com.unicom.common.model.db.VideoCollectionRecord;
import com.unicom.wotvvertical.model.PersonInfoItem;

import java.util.List;

public class PersonInfoCollectedRecord extends PersonInfoItem {
    private List<VideoCollectionRecord> videoCollectionRecords;

    public List<VideoCollectionRecord> getVideoCollectionRecords() {
        return videoCollectionRecords;
    }

    public void setVideoCollectionRecords(List<VideoCollectionRecord> videoCollectionRecords) {
        this.videoCollectionRecords = videoCollectionRecords;
    }
}
