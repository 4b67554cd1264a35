/*
 * Carries the parameters for opening a video-on-demand detail page, and lets them cross Android
 * component boundaries as a Parcelable. writeToParcel writes the six fields in a fixed order. The
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.unicom.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @描述 影视点播详情入参对象
 */
public class VideoDetailsParams implements Parcelable {
    private String menuId;
    private String contentId;
    private String columnId;
    /**
     * Both int fields start at -1 and keep it through a parcel. String fields start null, which
     * writeString and readString also carry through.
     */
    private int episodeId = -1;//默认-1
    private String videoType;
    private int gotoWhere = -1;//默认-1

    public VideoDetailsParams() { }
    /**
     * Reads must follow the order in writeToParcel exactly. Swapping two readString calls would
     * silently swap menuId and contentId, and a misplaced readInt would shift every later field.
     */
    protected VideoDetailsParams(Parcel in) {
        menuId = in.readString();
        contentId = in.readString();
        columnId = in.readString();
        episodeId = in.readInt();
        videoType = in.readString();
        gotoWhere = in.readInt();
    }

    public static final Creator<VideoDetailsParams> CREATOR = new Creator<VideoDetailsParams>() {
        @Override
        public VideoDetailsParams createFromParcel(Parcel in) {
            return new VideoDetailsParams(in);
        }

        @Override
        public VideoDetailsParams[] newArray(int size) {
            return new VideoDetailsParams[size];
        }
    };

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public int getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public int getGotoWhere() {
        return gotoWhere;
    }

    public void setGotoWhere(int gotoWhere) {
        this.gotoWhere = gotoWhere;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel contains no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(menuId);
        dest.writeString(contentId);
        dest.writeString(columnId);
        dest.writeInt(episodeId);
        dest.writeString(videoType);
        dest.writeInt(gotoWhere);
    }
}
