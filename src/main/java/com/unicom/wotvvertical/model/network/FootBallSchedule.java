/*
 * Describes one match in a schedule: its stage, the two teams with their icons and scores, start
 * and end times, a status code and the Video linked to the match. Scores and times are kept as
 * strings exactly as set, with no parsing here.
 */
package com.unicom.wotvvertical.model.network;

import com.unicom.common.model.db.Video;

public class FootBallSchedule {
    /**
     * Status code 1, the counterpart of STATE_REPLAY (2); state is a plain int, so nothing in this
     * class limits it to these two values.
     */
    public static int STATE_ALIVE = 1;
    /**
     * 已结束
     */
    public static int STATE_REPLAY = 2;
    /**
     * 阶段，比如32强,巴西VS德国
     */
    private String turn;
    /**
     * Team A goes with teamIconA and APoint, and team B with teamIconB and BPoint.
     */
    private String teamA;
    private String teamB;

    private String teamIconA;
    private String teamIconB;

    /**
     * 队伍A比分
     */
    private String APoint;
    /**
     * 队伍B比分
     */
    private String BPoint;

    /**
     * 比赛开始时间
     */
    private String startTime;
    /**
     * 比赛结束时间
     */
    private String endTime;
    /**
     * 比赛状态
     */
    private int state;

    /**
     * The Video tied to this match, null until setContent is called.
     */
    private Video content;

    public String getAPoint() {
        return APoint;
    }

    public void setAPoint(String APoint) {
        this.APoint = APoint;
    }

    public String getBPoint() {
        return BPoint;
    }

    public void setBPoint(String BPoint) {
        this.BPoint = BPoint;
    }

    public String getTurn() {
        return turn;
    }

    public void setTurn(String turn) {
        this.turn = turn;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTeamA() {
        return teamA;
    }

    public void setTeamA(String teamA) {
        this.teamA = teamA;
    }

    public String getTeamB() {
        return teamB;
    }

    public void setTeamB(String teamB) {
        this.teamB = teamB;
    }

    public String getTeamIconA() {
        return teamIconA;
    }

    public void setTeamIconA(String teamIconA) {
        this.teamIconA = teamIconA;
    }

    public String getTeamIconB() {
        return teamIconB;
    }

    public void setTeamIconB(String teamIconB) {
        this.teamIconB = teamIconB;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Video getContent() {
        return content;
    }

    public void setContent(Video content) {
        this.content = content;
    }
}
