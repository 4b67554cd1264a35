/*
 * A PersonInfoItem that carries a list of PlayVideoRecord entries, parallel to
 * PersonInfoCollectedRecord; the list stays null until setPlayVideoRecords is called.
 */
package com.unicom.wotvvertical.model.network;

import com.unicom.common.model.db.PlayVideoRecord;
import com.unicom.wotvvertical.model.PersonInfoItem;

import java.util.List;

public class PersonInfoPlayRecord extends PersonInfoItem {
    private List<PlayVideoRecord> playVideoRecords;

    public List<PlayVideoRecord> getPlayVideoRecords() {
        return playVideoRecords;
    }

    public void setPlayVideoRecords(List<PlayVideoRecord> playVideoRecords) {
        this.playVideoRecords = playVideoRecords;
    }
}
