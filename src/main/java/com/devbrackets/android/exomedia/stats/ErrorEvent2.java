/*
 * A serializable record of one player error: its message, a type label such as one of the constant
 * strings below, an optional URL and a creation timestamp.
 */
package com.devbrackets.android.exomedia.stats;

import java.io.Serializable;

/**
 * This class wrap the player error event information
 */
public class ErrorEvent2 implements Serializable {
    public static String MEDIA_START_ERROR = "Media Start Error";
    public static String MEDIA_INTERRUPTION = "Media Interruption";
    public static String DRM_ERROR = "DRM Error";
    private String url;
    private String errorMessage;
    private String errorEventType;
    private String timestamp;
    /**
     * The message comes first and the type second; the timestamp is taken at construction as
     * milliseconds since the epoch in decimal text, and the URL stays null until setURL is called.
     */
    public ErrorEvent2(String message, String EventType) {
        this.errorMessage = message;
        this.errorEventType = EventType;
        this.timestamp = System.currentTimeMillis() + "";
    }

    public String getURL() {
        return url;
    }

    public void setURL(String url) {
        this.url = url;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorEventType() {
        return errorEventType;
    }

    public void setErrorEventType(String errorEventType) {
        this.errorEventType = errorEventType;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
