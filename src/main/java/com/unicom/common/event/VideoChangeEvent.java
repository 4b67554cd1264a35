/*
 * Carries one video-related request, identified by optionType, together with whatever payload that
 * request needs: a Video, a title, good and bad counts, a live program, an episode position,
 * VideoDetailsParams, a refresh type, a live-page flag and a program id. Only optionType is set by
 * the constructor; every other field keeps its default of null, 0 or false until its setter runs.
 */
package com.unicom.common.event;

import com.unicom.common.model.VideoDetailsParams;
import com.unicom.common.model.db.LiveChannelProgram;
import com.unicom.common.model.db.Video;

public class VideoChangeEvent {
    /**
     * The eleven TYPE_ values, 1 through 11, are the choices for optionType; the constructor does
     * not check that a given value is one of them.
     */
    public static final int TYPE_CHANGE = 1;
    public static final int TYPE_UPDATE_COLLECT = 2;
    public static final int TYPE_UPDATE_HISTORY = 3;
    public static final int TYPE_CHANGE_PROGRAM = 4;
    public static final int TYPE_COLSE_PROGRAM = 5;
    public static final int TYPE_SHARE = 6;
    public static final int TYPE_CHANGE_EPISODE = 7;
    public static final int TYPE_UPDATE_VIDEO_PARAMS = 8;
    public static final int TYPE_CHANGE_LIVE = 9;
    public static final int TYPE_PLAY_NEXT_VIDEO = 10;
    public static final int TYPE_INIT_PROGRAM = 11;
    private Video video;
    private int optionType;
    private String title;
    private int good;
    private int bad;
    private LiveChannelProgram liveChannelProgram;
    private int episodePosition;
    private VideoDetailsParams params;
    private int refreshEpisodeType;
    private boolean livePage;//是否是直播页面发起的控制
    private String programId;//节目的ID

    public VideoChangeEvent(int optionType) {
        this.optionType = optionType;
    }

    public int getOptionType() {
        return optionType;
    }

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public LiveChannelProgram getLiveChannelProgram() {
        return liveChannelProgram;
    }

    public void setLiveChannelProgram(LiveChannelProgram liveChannelProgram) {
        this.liveChannelProgram = liveChannelProgram;
    }

    public int getEpisodePosition() {
        return episodePosition;
    }

    public void setEpisodePosition(int episodePosition) {
        this.episodePosition = episodePosition;
    }

    public VideoDetailsParams getParams() {
        return params;
    }

    public void setParams(VideoDetailsParams params) {
        this.params = params;
    }

    public int getRefreshEpisodeType() {
        return refreshEpisodeType;
    }

    public void setRefreshEpisodeType(int refreshEpisodeType) {
        this.refreshEpisodeType = refreshEpisodeType;
    }

    public boolean isLivePage() {
        return livePage;
    }

    public void setLivePage(boolean livePage) {
        this.livePage = livePage;
    }

    /**
     * Negative stored values read as 0, e.g. setGood(-3) then getGood() returns 0; getBad does the
     * same, and both fields keep the raw value.
     */
    public int getGood() {
        return good < 0 ? 0 : good;
    }

    public void setGood(int good) {
        this.good = good;
    }

    public int getBad() {
        return bad < 0 ? 0 : bad;
    }

    public void setBad(int bad) {
        this.bad = bad;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }
}
