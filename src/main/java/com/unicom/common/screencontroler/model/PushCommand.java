/*
 * Collects the parameters of one remote-control command for the TV box: the caller creates an
 * instance, calls only the setters that command needs, and the other fields stay null. Every field
 * is private and only mediaCode has a getter, so the values leave the object only by reading the
 * fields themselves, as a JSON mapper does.
 */
package com.unicom.common.screencontroler.model;

/**
 * A command pushed to the TV box over XMPP, sent as JSON; members left unset are not sent.
 */
public class PushCommand {
    private String action;
    private String functionType;
    private String userID;
    private String mediaCode;
    private String contentID;
    private String mediaType;
    private String playByBookMark;
    private String stateType;
    /**
     * The three numeric play fields are boxed so that an untouched one stays null. Their setters
     * take a primitive int, so once a value is set it cannot be put back to null through this
     * class.
     */
    private Integer trickPlayMode;
    private Integer seekPosition;
    private Integer fastspeed;
    private String platform;
    private String condition;
    private String keyCode;
    private String STBControl;
    private String eventType;
    private Integer newVolume;
    private Integer oldVolume;

    public void setAction(String action) {
        this.action = action;
    }

    public void setFunctionType(String functionType) {
        this.functionType = functionType;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * getMediaCode is the only getter, so other code can read back just this one field.
     */
    public String getMediaCode() {
        return mediaCode;
    }

    public void setMediaCode(String mediaCode) {
        this.mediaCode = mediaCode;
    }

    public void setContentID(String contentID) {
        this.contentID = contentID;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setPlayByBookMark(String playByBookMark) {
        this.playByBookMark = playByBookMark;
    }

    public void setStateType(String stateType) {
        this.stateType = stateType;
    }

    public void setTrickPlayMode(int trickPlayMode) {
        this.trickPlayMode = trickPlayMode;
    }

    public void setSeekPosition(int seekPosition) {
        this.seekPosition = seekPosition;
    }

    public void setFastspeed(int fastspeed) {
        this.fastspeed = fastspeed;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

    public void setSTBControl(String STBControl) {
        this.STBControl = STBControl;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setNewVolume(int newVolume) {
        this.newVolume = newVolume;
    }

    public void setOldVolume(int oldVolume) {
        this.oldVolume = oldVolume;
    }
}
