/*
 * A mutable holder that groups tracks under one album. The id and title are fixed at construction,
 * and the track list starts empty and is filled through getTracks.
 */
package com.ximalaya.ting.android.download.model;

import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloaded tracks of one album.
 */
public class AlbumDownloadInfo {
    private final long albumId;
    private final String albumTitle;
    /**
     * There is no setter; callers add to the list that getTracks returns.
     */
    private final List<Track> tracks = new ArrayList<Track>();

    public AlbumDownloadInfo(long albumId, String albumTitle) {
        this.albumId = albumId;
        this.albumTitle = albumTitle;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public List<Track> getTracks() {
        return tracks;
    }
}
