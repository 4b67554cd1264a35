/*
 * Holds channel list and recommendation results of one report period as success and failure
 * counts. Request totals are not stored: 8 successes and 2 failures mean 10 requests.
 */
package com.dalsaria.bean;

/**
 * Channel list and recommendation request counts and delays of one report period.
 */
public class FunctionParams {
    private int ChannelListFail;
    private int ChannelListSuccess;
    private int RecommendationFail;
    private int RecommendationSuccess;
    /**
     * Only recommendations carry a delay average and histogram, and neither one can be read back.
     */
    private int RecommendationDelayAvg;
    /**
     * Stored as given; no interval parsing or checking happens here.
     */
    private String RecommendationDelayHistogram;

    public int getChannelListFail() {
        return ChannelListFail;
    }

    public void setChannelListFail(int value) {
        this.ChannelListFail = value;
    }

    public int getChannelListSuccess() {
        return ChannelListSuccess;
    }

    public void setChannelListSuccess(int value) {
        this.ChannelListSuccess = value;
    }

    public int getRecommendationFail() {
        return RecommendationFail;
    }

    public void setRecommendationFail(int value) {
        this.RecommendationFail = value;
    }

    public int getRecommendationSuccess() {
        return RecommendationSuccess;
    }

    public void setRecommendationSuccess(int value) {
        this.RecommendationSuccess = value;
    }

    public void setRecommendationDelayAvg(int value) {
        this.RecommendationDelayAvg = value;
    }

    public void setRecommendationDelayHistogram(String value) {
        this.RecommendationDelayHistogram = value;
    }
}
