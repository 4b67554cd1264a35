/*
 * Event type with no data of its own; toString yields the fixed label "SVEventOnClickUrlStart".
 */
package mlab.android.speedvideo.sdk.events;

public class SVEventOnClickUrlStart
implements SVEvent
{
    public String toString()
    {
        return new StringBuffer("SVEventOnClickUrlStart").toString();
    }
}
