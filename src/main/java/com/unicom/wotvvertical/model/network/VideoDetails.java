/*
 * Extends Video with detail fields: director, actor, an episode flag, tags, like and dislike
 * counts and a list of OneVideoContent entries. The counts are stored raw but are read back
 * through getGood and getBad, which turn negative numbers into "0".
 */
package com.unicom.wotvvertical.model.network;

import android.text.TextUtils;

import com.unicom.common.model.db.Video;

import java.util.ArrayList;

public class VideoDetails extends Video {
    private String director;//导演
    private String actor;
    private String hasEpsinode;//有集(1)，无集(0)
    private String tags;//标签
    private String good;//赞数量
    private String bad;//踩数量
    /**
     * Starts empty, so getVideoContent stays non-null until a null list is set.
     */
    private ArrayList<OneVideoContent> videoContent = new ArrayList<OneVideoContent>();

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getHasEpsinode() {
        return hasEpsinode;
    }

    public void setHasEpsinode(String hasEpsinode) {
        this.hasEpsinode = hasEpsinode;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * Returns "0" for null or empty text and for a negative integer, and otherwise returns the
     * stored text unchanged. Text that does not parse as an int, such as "12k" or a number past
     * the int range, is also returned as is. For example, "-3" gives "0" and "15" gives "15".
     */
    public String getGood() {
        String goodNum="0";
        if(TextUtils.isEmpty(good)) return goodNum;
        try{
            int nums=Integer.valueOf(good);
            if(nums>=0){
                goodNum=good;
            }else{
                goodNum="0";
            }
        }catch(Exception e){
            goodNum=good;
        }

        return goodNum;
    }

    public void setGood(String good) {
        this.good = good;
    }

    /**
     * Applies the same rules as getGood to bad: "" gives "0", "-1" gives "0" and "7" gives "7".
     */
    public String getBad() {
        String badNum="0";
        if(TextUtils.isEmpty(bad)) return badNum;
        try{
            int nums=Integer.valueOf(bad);
            if(nums>=0){
                badNum=bad;
            }else{
                badNum="0";
            }
        }catch(Exception e){
            badNum=bad;
        }
        return badNum;
    }

    public void setBad(String bad) {
        this.bad = bad;
    }

    public ArrayList<OneVideoContent> getVideoContent() {
        return videoContent;
    }

    public void setVideoContent(ArrayList<OneVideoContent> videoContent) {
        this.videoContent = videoContent;
    }

}
