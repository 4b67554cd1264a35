/*
 * Holds values about one video item: its name, mark, online time, view count, cp, up and down vote
 * counts, three user-state flags, and tag and sort arrays. Most accessors return fields as stored.
 * getTags and getSort join their arrays into one string, and getGood and getBad turn negative
 * counts into zero, so readers get display-ready values while the setters accept raw ones.
 */
package com.unicom.wotvvertical.model.network;

import com.unicom.common.model.VideoShowConfig;

import java.io.Serializable;

public class VideoIntroInfo extends VideoShowConfig implements Serializable {
    private String name;
    private String mark;
    private String onlimeTime;
    private String[] tags;
    /**
     * Held as text here, unlike the int count in VideoInfo.
     */
    private String watchs;
    private String cp;
    private int good;
    private int bad;
    private boolean isCollected;
    private boolean isPraiseed;
    private boolean isStamped;
    private String[] sort;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getOnlimeTime() {
        return onlimeTime;
    }

    public void setOnlimeTime(String onlimeTime) {
        this.onlimeTime = onlimeTime;
    }

    /**
     * Joins at most the first three tags with no separator: {"a","b","c","d"} gives "abc", {"x"}
     * gives "x", and both an empty array and a null array give "".
     */
    public String getTags() {
        StringBuilder tagBuilder = new StringBuilder();
        if (tags != null) {
            // The loop bound is 3 for longer arrays and the array length for shorter ones, so no
            // index goes past the end.
            if(tags.length>3) {
                for (int i = 0; i < 3; i++) {
                    tagBuilder.append(tags[i]);
                }
            }else {
                for (int i = 0; i < tags.length; i++) {
                    tagBuilder.append(tags[i]);
                }
            }
            return tagBuilder.toString();
        }
        return "";
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public String getWatchs() {
        return watchs;
    }

    public void setWatchs(String watchs) {
        this.watchs = watchs;
    }

    /**
     * Negative counts read as zero, so a stored -5 reads as 0 while 7 reads as 7; the field itself
     * keeps the raw value.
     */
    public int getGood() {
        if (good >= 0) {
            return good;
        } else {
            return 0;
        }
    }

    public void setGood(int good) {
        this.good = good;
    }

    /**
     * Same rule as getGood: any negative bad count reads as 0.
     */
    public int getBad() {
        if (bad >= 0) {
            return bad;
        } else {
            return 0;
        }
    }

    public void setBad(int bad) {
        this.bad = bad;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }

    public boolean isPraiseed() {
        return isPraiseed;
    }

    public void setPraiseed(boolean praiseed) {
        isPraiseed = praiseed;
    }

    public boolean isStamped() {
        return isStamped;
    }

    public void setStamped(boolean stamped) {
        isStamped = stamped;
    }

    /**
     * Works like getTags: it joins up to the first three sort entries with no separator and gives
     * an empty string for null or empty input, e.g. {"x","y"} gives "xy".
     */
    public String getSort() {
        StringBuilder sortBuilder = new StringBuilder();
        if (sort != null) {
            if(sort.length>3) {
                for (int i = 0; i < 3; i++) {
                    sortBuilder.append(sort[i]);
                }
            }else {
                for (int i = 0; i < sort.length; i++) {
                    sortBuilder.append(sort[i]);
                }
            }
            return sortBuilder.toString();
        }
        return "";
    }

    /**
     * Stores the array reference as given; getSort reads it on each call, so later changes to the
     * array show in the result.
     */
    public void setSort(String[] sort) {
        this.sort = sort;
    }
    public String getCp() {
        return cp;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }
}
