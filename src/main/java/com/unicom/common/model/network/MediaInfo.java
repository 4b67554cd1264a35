/*
 * Maps a media record from JSON into string fields, with @SerializedName tying snake_case keys to
 * camelCase fields. Every value, including flag-named and time-named ones, arrives as a String and
 * is returned unchanged, so callers do any parsing.
 */
package com.unicom.common.model.network;

import com.google.gson.annotations.SerializedName;

public class MediaInfo {
    @SerializedName("media_id")
    private String mediaId;
    /**
     * The JSON key is "vodid", all lower case, not split with an underscore like its neighbours.
     */
    @SerializedName("vodid")
    private String vodId;
    @SerializedName("series_id")
    private String seriesId;
    /**
     * Stored as text, so a missing key leaves null rather than 0.
     */
    @SerializedName("elapse_time")
    private String elapseTime;
    @SerializedName("is_download")
    private String isDownload;
    /**
     * The key is spelled "defination" in the JSON as well, so renaming the field alone keeps the
     * mapping, but changing the annotation breaks it.
     */
    @SerializedName("defination")
    private String defination;
    @SerializedName("file_format")
    private String fileFormat;
    /**
     * No annotation, so under Gson's default naming the JSON key is the field name itself, "code".
     */
    private String code;
    @SerializedName("channel_id")
    private String channelId;
    @SerializedName("business_type")
    private String businessType;
    /**
     * Also unannotated: the key is "biterate", exactly as spelled here.
     */
    private String biterate;

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getElapseTime() {
        return elapseTime;
    }

    public void setElapseTime(String elapseTime) {
        this.elapseTime = elapseTime;
    }

    public String getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(String isDownload) {
        this.isDownload = isDownload;
    }

    public String getDefination() {
        return defination;
    }

    public void setDefination(String defination) {
        this.defination = defination;
    }

    public String getFileFormat() {
        return fileFormat;
    }

    public void setFileFormat(String fileFormat) {
        this.fileFormat = fileFormat;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBiterate() {
        return biterate;
    }

    public void setBiterate(String biterate) {
        this.biterate = biterate;
    }
}
