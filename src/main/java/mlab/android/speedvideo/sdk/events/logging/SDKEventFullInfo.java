/*
 * One entry in the event timeline, holding a timestamp, an event name, an optional event object
 * and a playback state code with its readable label. SDKEventFullInfoLogger fills these in, and
 * RebufferTimeCalculator reads the name, timestamp, event and state.
 */
package mlab.android.speedvideo.sdk.events.logging;

import mlab.android.speedvideo.sdk.events.SVEvent;

public final class SDKEventFullInfo
{
    private long timestamp;
    private String eventName;
    private SVEvent svEvent;
    private int playbackState;
    private String playBackStateName;
    
    public final long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Keeps the numeric code and a label together. Codes -1, 0, 1, 2, 3 and 5 have labels, and any
     * other code, including 4, becomes "UNKNOWN". Until this is called, the label is null and
     * toString prints "null".
     */
    public final void setPlaybackState(int playbackState) {
        this.playbackState = playbackState;
        String str = "UNKNOWN";
        switch (playbackState)
        {
        case -1: 
            str = "UNSTARTED";
            break;
        case 0: 
            str = "ENDED";
            break;
        case 1: 
            str = "PLAYING";
            break;
        case 2: 
            str = "PAUSED";
            break;
        case 3: 
            str = "BUFFERING";
            break;
        case 5: 
            str = "VIDEOCUED";
            break;
        default: 
            str = "UNKNOWN";
        }
        this.playBackStateName = str;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public final void setEvent(SVEvent svEvent) {
        this.svEvent = svEvent;
    }

    public final String getEventName() {
        return this.eventName;
    }

    public final SVEvent getEvent() {
        return this.svEvent;
    }

    public final int getPlaybackState() {
        return this.playbackState;
    }
    
    public final String toString()
    {
        return new StringBuilder().append("SDKEventFullInfo ").append(this.eventName).append(", timestamp:").append(this.timestamp).append(", playBackState:").append(this.playBackStateName).append(", event:").append(this.svEvent).toString();
    }
}
