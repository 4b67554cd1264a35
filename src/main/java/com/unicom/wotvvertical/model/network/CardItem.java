/*
 * Holds one display card on top of the VideoShowConfig fields it inherits: its id, name,
 * description and size, the lists of videos, sub-columns and episodes it shows, intro info and a
 * background. Only part of this state is restored by the Parcel constructor; the lists, the intro
 * info and the background are not read from the Parcel.
 */
package com.unicom.wotvvertical.model.network;

import android.os.Parcel;

import com.unicom.common.model.VideoShowConfig;
import com.unicom.common.model.db.SetContent;
import com.unicom.common.model.db.Video;

import java.util.List;

public class CardItem extends VideoShowConfig {
    private String cardId;
    private String cardName;
    private String cardDesc;
    private int cardSize;
    private List<Video> contents;
    private int start;
    /**
     * Starts at -1 for instances made with the no-argument constructor; the Parcel constructor
     * overwrites it with the stored value.
     */
    private int needNotifyEpisodeItem = -1;
    private List<SetContent> mSubColumns;
    private List<VideoInfoEpisode> mVideoInfoEpisodes;
    private VideoIntroInfo videoIntroInfo;
    private String background;


    public CardItem() {
    }


    /**
     * Parcel values are read in sequence, so this order must match the order in which they were
     * written: three strings, an int, the inherited cardStyle, then needNotifyEpisodeItem and
     * start. Contents, sub-columns, episodes, intro info and background stay null.
     */
    protected CardItem(Parcel in) {
        cardId = in.readString();
        cardName = in.readString();
        cardDesc = in.readString();
        cardSize = in.readInt();
        cardStyle=in.readString();
        needNotifyEpisodeItem=in.readInt();
        start=in.readInt();
    }

   public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardDesc() {
        return cardDesc;
    }

    public void setCardDesc(String cardDesc) {
        this.cardDesc = cardDesc;
    }

    public int getCardSize() {
        return cardSize;
    }

    public void setCardSize(int cardSize) {
        this.cardSize = cardSize;
    }

    public List<Video> getContents() {
        return contents;
    }

    public void setContents(List<Video> contents) {
        this.contents = contents;
    }


    public List<SetContent> getSubColumns() {
        return mSubColumns;
    }

    public void setSubColumns(List<SetContent> subColumns) {
        mSubColumns = subColumns;
    }

    public List<VideoInfoEpisode> getVideoInfoEpisodes() {
        return mVideoInfoEpisodes;
    }

    public void setVideoInfoEpisodes(List<VideoInfoEpisode> videoInfoEpisodes) {
        mVideoInfoEpisodes = videoInfoEpisodes;
    }

    public VideoIntroInfo getVideoIntroInfo() {
        return videoIntroInfo;
    }

    public void setVideoIntroInfo(VideoIntroInfo videoIntroInfo) {
        this.videoIntroInfo = videoIntroInfo;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }


    public int getNeedNotifyEpisodeItem() {
        return needNotifyEpisodeItem;
    }

    public void setNeedNotifyEpisodeItem(int needNotifyEpisodeItem) {
        this.needNotifyEpisodeItem = needNotifyEpisodeItem;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }
}
