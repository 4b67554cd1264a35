/*
 * Collects error events in insertion order, either built one at a time from a type, message and
 * URL or added in bulk from another list.
 */
package com.devbrackets.android.exomedia.stats;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This event wrap the player error from different source
 */
public class ErrorEventLog implements Serializable {
    private ArrayList<ErrorEvent2> errorEvents = new ArrayList<ErrorEvent2>();

    public void addErrorEvent(String errorEventType, String message, String url) {
        // The constructor takes the message before the type, the reverse of this method's
        // parameter order.
        ErrorEvent2 errorEvent = new ErrorEvent2(message, errorEventType);
        errorEvent.setURL(url);
        errorEvents.add(errorEvent);
    }

    public void clear() {
        errorEvents.clear();
    }

    public void addErrorEvents(ArrayList<ErrorEvent2> errorEvents) {
        if (errorEvents != null && errorEvents.size() > 0) {
            this.errorEvents.addAll(errorEvents);
        }
    }

    public ArrayList<ErrorEvent2> getPlayerErrorEvents() {
        // Returns the live list, so changes the caller makes show up in this log.
        return errorEvents;
    }

    public int getErrorEventSize() {
        return errorEvents != null ? errorEvents.size() : 0;
    }
}
