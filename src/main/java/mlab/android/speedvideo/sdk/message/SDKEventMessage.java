package mlab.android.speedvideo.sdk.message;

import android.content.Context;

import java.util.concurrent.atomic.AtomicLong;

import mlab.android.speedvideo.sdk.SVInitInfo;
import mlab.android.speedvideo.sdk.SVResCallback;
import mlab.android.speedvideo.sdk.events.SVEvent;

/**
 * One event handed from SpeedSDKAgent to the session: its type, the time it happened, the context,
 * and what it carries (video info, a player event, a network trigger or the result callback).
 */
public final class SDKEventMessage {
    private static final AtomicLong ids = new AtomicLong();

    private final VideoEventType eventType;
    private final Context context;
    private final long timestamp;
    private final long eventId;
    private SVInitInfo initInfo;
    private SVEvent event;
    private String clientEvent;
    private String description;
    private SVResCallback callback;

    public SDKEventMessage(VideoEventType eventType, Context context) {
        this.eventType = eventType;
        this.context = context == null ? null : context.getApplicationContext();
        this.timestamp = System.currentTimeMillis();
        this.eventId = ids.incrementAndGet();
    }

    public VideoEventType getEventType() {
        return eventType;
    }

    public Context getContext() {
        return context;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getEventId() {
        return eventId;
    }

    public SVInitInfo getInitInfo() {
        return initInfo;
    }

    public void setInitInfo(SVInitInfo initInfo) {
        this.initInfo = initInfo;
    }

    public SVEvent getEvent() {
        return event;
    }

    public void setEvent(SVEvent event) {
        this.event = event;
    }

    /** The network trigger of an ON_TRIGER_NETWORKINFO_EVENT: 0 rebuffer start, 1 end, 2 seek. */
    public String getClientEvent() {
        return clientEvent;
    }

    public void setClientEvent(String clientEvent) {
        this.clientEvent = clientEvent;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** What the message carries, for the log. */
    public Object getPayload() {
        if (event != null) {
            return event;
        }
        if (initInfo != null) {
            return initInfo;
        }
        return clientEvent;
    }

    public SVResCallback getCallback() {
        return callback;
    }

    public void setCallback(SVResCallback callback) {
        this.callback = callback;
    }
}
