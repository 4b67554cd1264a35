package com.devbrackets.android.exomedia.core.listener;

import com.google.android.exoplayer.wotv.metadata.id3.Id3Frame;

import java.util.List;

/**
 * Receives the ID3 frames extracted for the current playback position.
 */
public interface Id3Listener {
    /**
     * Called when metadata associated with the current playback position is extracted.
     */
    void onId3Metadata(List<Id3Frame> id3Frames);
}
