package com.devbrackets.android.exomedia.core.listener;

import com.google.android.exoplayer.wotv.text.Cue;

import java.util.List;

/**
 * Receives the text cues that apply at the current playback position.
 */
public interface CueListener {
    /**
     * Called with the cues for the current playback position.
     */
    void onCues(List<Cue> cues);
}
