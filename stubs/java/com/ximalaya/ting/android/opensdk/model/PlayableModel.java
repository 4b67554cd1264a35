package com.ximalaya.ting.android.opensdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * Stand-in for the audio-album SDK, which no registry serves: called members only.
 * Something the player can play: a track, a radio or a radio programme.
 */
public class PlayableModel {
    @SerializedName("id")
    private long dataId;

    public long getDataId() {
        return dataId;
    }
}
