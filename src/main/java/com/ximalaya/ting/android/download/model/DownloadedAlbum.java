package com.ximalaya.ting.android.download.model;

/**
 * An album with downloaded tracks: how many, how many bytes, and its cover when asked for.
 */
public class DownloadedAlbum {
    private final long albumId;
    private final String albumTitle;
    private final String coverUrl;
    private final int trackCount;
    private final long downloadedSize;

    public DownloadedAlbum(long albumId, String albumTitle, String coverUrl, int trackCount, long downloadedSize) {
        this.albumId = albumId;
        this.albumTitle = albumTitle;
        this.coverUrl = coverUrl;
        this.trackCount = trackCount;
        this.downloadedSize = downloadedSize;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }
}
