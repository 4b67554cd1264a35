/*
 * Holds the VOD list, VOD detail and login measures of one report period. Each delay is kept three
 * ways: a text value, an integer average and a text histogram, all set separately by the caller.
 * The class does not parse the text, work out the average or histogram from it, or check that
 * success counts stay at or below request counts. Only the delay texts and the counts can be read
 * back. The average and histogram fields have setters only.
 */
package com.dalsaria.bean;

/**
 * VOD list, VOD detail and login request counts and delays of one report period.
 */
public class EPGParams {
    /**
     * Kept as text and never parsed here; the average and histogram below are not worked out from
     * it.
     */
    private String VODListDelay;
    private int VODListDelayAvg;
    private String VODListDelayHistogram;
    private int VODListReqNum;
    private int VODListSuccessNum;
    private String VODDetailDelay;
    private int VODDetailDelayAvg;
    private String VODDetailDelayHistogram;
    private int VODDetailReqNum;
    private int VODDetailSuccessNum;
    /**
     * Login has only this text value, with no average, histogram or counts beside it.
     */
    private String LoginDelay;

    public String getVODListDelay() {
        return VODListDelay;
    }

    public void setVODListDelay(String value) {
        this.VODListDelay = value;
    }

    public void setVODListDelayAvg(int value) {
        this.VODListDelayAvg = value;
    }

    public void setVODListDelayHistogram(String value) {
        this.VODListDelayHistogram = value;
    }

    /**
     * With 10 requests and 9 successes, a reader would work out 1 failure; this class stores no
     * failure count.
     */
    public int getVODListReqNum() {
        return VODListReqNum;
    }

    public void setVODListReqNum(int value) {
        this.VODListReqNum = value;
    }

    public int getVODListSuccessNum() {
        return VODListSuccessNum;
    }

    public void setVODListSuccessNum(int value) {
        this.VODListSuccessNum = value;
    }

    public String getVODDetailDelay() {
        return VODDetailDelay;
    }

    public void setVODDetailDelay(String value) {
        this.VODDetailDelay = value;
    }

    public void setVODDetailDelayAvg(int value) {
        this.VODDetailDelayAvg = value;
    }

    public void setVODDetailDelayHistogram(String value) {
        this.VODDetailDelayHistogram = value;
    }

    public int getVODDetailReqNum() {
        return VODDetailReqNum;
    }

    public void setVODDetailReqNum(int value) {
        this.VODDetailReqNum = value;
    }

    public int getVODDetailSuccessNum() {
        return VODDetailSuccessNum;
    }

    public void setVODDetailSuccessNum(int value) {
        this.VODDetailSuccessNum = value;
    }

    public String getLoginDelay() {
        return LoginDelay;
    }

    public void setLoginDelay(String value) {
        this.LoginDelay = value;
    }
}
