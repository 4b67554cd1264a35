/*
 * Gson-mapped data for one sound. Each getter and setter only reads or writes its own field, with
 * no checks and no derived values, so the download fields hold whatever a caller last set.
 */
package com.ximalaya.ting.android.opensdk.model.track;

import com.google.gson.annotations.SerializedName;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;

/**
 * Stand-in for the audio-album SDK, which no registry serves: called members only.
 * One sound of an album.
 */
public class Track extends PlayableModel {
    @SerializedName("track_title")
    private String trackTitle;
    @SerializedName("cover_url_large")
    private String coverUrlLarge;
    /** In seconds. */
    @SerializedName("duration")
    private int duration;
    /** The sound's index in its album, from 0. */
    @SerializedName("order_num")
    private int orderNum;
    @SerializedName("order_positon")
    private int orderPositon;
    @SerializedName("download_created")
    private long downloadCreated;
    // The download state (read and written by TrackDownloadManager and SqliteTrackStore).
    @SerializedName("album_id")
    private long albumId;
    @SerializedName("album_title")
    private String albumTitle;
    @SerializedName("download_url")
    private String downloadUrl;
    @SerializedName("download_size")
    private long downloadSize;
    @SerializedName("downloaded_size")
    private long downloadedSize;
    @SerializedName("download_status")
    private int downloadStatus;
    @SerializedName("downloaded_save_file_path")
    private String downloadedSaveFilePath;

    public String getTrackTitle() {
        return trackTitle;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }

    public int getDuration() {
        return duration;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public int getOrderPositon() {
        return orderPositon;
    }

    public long getDownloadCreated() {
        return downloadCreated;
    }

    public void setOrderPositon(int orderPositon) {
        this.orderPositon = orderPositon;
    }

    public void setDownloadCreated(long downloadCreated) {
        this.downloadCreated = downloadCreated;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public String getDownloadedSaveFilePath() {
        return downloadedSaveFilePath;
    }

    public void setDownloadedSaveFilePath(String downloadedSaveFilePath) {
        this.downloadedSaveFilePath = downloadedSaveFilePath;
    }
}
