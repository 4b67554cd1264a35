package com.ximalaya.ting.android.opensdk.model.live.radio;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;

/**
 * Stand-in for the audio-album SDK, which no registry serves: called members only.
 * A live radio station.
 */
public class Radio extends PlayableModel {
    private String radioName;
    private String coverUrlLarge;

    public String getRadioName() {
        return radioName;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }
}
