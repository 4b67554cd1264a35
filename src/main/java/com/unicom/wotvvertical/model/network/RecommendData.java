/*
 * One recommendation group: a description, a name, an id, an integer order and a list of Video
 * items, each with a plain getter and setter.
 */
package com.unicom.wotvvertical.model.network;

import com.unicom.common.model.db.Video;

import java.util.ArrayList;

public class RecommendData {
    /**
     * The trailing comments on these fields show sample values, not defaults; the string fields
     * start null and order starts at 0.
     */
    private String recommend_desc;// "推荐1描述",
    private String recommend_name;// "推荐1",
    private String recommend_id;// "推荐1id",
    private int order;// 1,
    /**
     * Starts as an empty list, so getRecommend_content stays non-null unless a null list is set.
     */
    private ArrayList<Video> recommend_content = new ArrayList<Video>();
    public String getRecommend_desc() {
        return recommend_desc;
    }
    public void setRecommend_desc(String recommend_desc) {
        this.recommend_desc = recommend_desc;
    }
    public String getRecommend_name() {
        return recommend_name;
    }
    public void setRecommend_name(String recommend_name) {
        this.recommend_name = recommend_name;
    }
    public String getRecommend_id() {
        return recommend_id;
    }
    public void setRecommend_id(String recommend_id) {
        this.recommend_id = recommend_id;
    }
    public int getOrder() {
        return order;
    }
    public void setOrder(int order) {
        this.order = order;
    }
    public ArrayList<Video> getRecommend_content() {
        return recommend_content;
    }
    public void setRecommend_content(ArrayList<Video> recommend_content) {
        this.recommend_content = recommend_content;
    }
}
