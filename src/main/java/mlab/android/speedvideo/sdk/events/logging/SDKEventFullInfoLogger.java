/*
 * Builds an ordered, in-memory timeline of SDKEventFullInfo entries for a session, in the order
 * the log methods are called. logSDKEvent records an event object under its class simple name. The
 * other log methods record fixed names such as "OnRebufferStart" and "OnComplete" with no event
 * object, and RebufferTimeCalculator matches on those names. dumpEvents renders the timeline as
 * text.
 */
package mlab.android.speedvideo.sdk.events.logging;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import mlab.android.speedvideo.sdk.message.SDKEventMessage;
import mlab.android.speedvideo.sdk.events.SVEvent;

public class SDKEventFullInfoLogger
{
    private static final String TAG = SDKEventFullInfoLogger.class.getName();
    private List<SDKEventFullInfo> events = new ArrayList<>();
    
    /**
     * Returns the live internal list, so callers see later additions and any change they make
     * affects this logger.
     */
    public final List<SDKEventFullInfo> getEvents() {
        return this.events;
    }

    /**
     * playbackState is stored as given and labelled by SDKEventFullInfo.setPlaybackState.
     */
    public final void logSDKEvent(SDKEventMessage enhancedMessage, int playbackState)
    {
        SVEvent event = enhancedMessage.getEvent();
        // A message without an event adds nothing, unlike the named log methods below, which
        // always add an entry.
        if (event == null)
        {
            Log.d(TAG, "SDKEventFullInfoLogger logSDKEvent svEvent is null");
            return;
        }
        SDKEventFullInfo eInfo = new SDKEventFullInfo();
        eInfo.setTimestamp(enhancedMessage.getTimestamp());
        // The stored name is the class simple name, for example "SVEventOnSeek", and not a label
        // such as "OnPlay".
        eInfo.setEventName(event.getClass().getSimpleName());
        eInfo.setEvent(event);
        eInfo.setPlaybackState(playbackState);
        this.events.add(eInfo);
    }

    /**
     * Produces one toString line per entry, each ending in a newline; an empty timeline gives an
     * empty string.
     */
    public final String dumpEvents()
    {
        StringBuilder eventString = new StringBuilder();
        if ((this.events == null) || (this.events.size() == 0)) {
            return eventString.toString();
        }
        for (int i = 0; i < this.events.size(); i++) {
            eventString.append(this.events.get(i).toString()).append("\n");
        }
        return eventString.toString();
    }

    /**
     * RebufferTimeCalculator drops entries with this name before measuring.
     */
    public final void logOnComplete(SDKEventMessage enhancedMessage, int playbackState)
    {
        SDKEventFullInfo eInfo = new SDKEventFullInfo();
        eInfo.setTimestamp(enhancedMessage.getTimestamp());
        eInfo.setEventName("OnComplete");
        eInfo.setPlaybackState(playbackState);
        this.events.add(eInfo);
    }

    public final void logOnPlay(SDKEventMessage enhancedMessage, int playbackState)
    {
        SDKEventFullInfo eInfo = new SDKEventFullInfo();
        eInfo.setTimestamp(enhancedMessage.getTimestamp());
        eInfo.setEventName("OnPlay");
        eInfo.setPlaybackState(playbackState);
        this.events.add(eInfo);
    }

    public final void logOnRebufferStart(SDKEventMessage enhancedMessage, int playbackState)
    {
        SDKEventFullInfo eInfo = new SDKEventFullInfo();
        eInfo.setTimestamp(enhancedMessage.getTimestamp());
        eInfo.setEventName("OnRebufferStart");
        eInfo.setPlaybackState(playbackState);
        this.events.add(eInfo);
    }

    public final void logOnRebufferEnd(SDKEventMessage enhancedMessage, int playbackState)
    {
        SDKEventFullInfo eInfo = new SDKEventFullInfo();
        eInfo.setTimestamp(enhancedMessage.getTimestamp());
        eInfo.setEventName("OnRebufferEnd");
        eInfo.setPlaybackState(playbackState);
        this.events.add(eInfo);
    }

    public final void logOnDestroyed(SDKEventMessage enhancedMessage, int playbackState)
    {
        SDKEventFullInfo eInfo = new SDKEventFullInfo();
        eInfo.setTimestamp(enhancedMessage.getTimestamp());
        eInfo.setEventName("OnDestroyed");
        eInfo.setPlaybackState(playbackState);
        this.events.add(eInfo);
    }
}
