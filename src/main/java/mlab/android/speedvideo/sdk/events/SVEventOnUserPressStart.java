/*
 * Event type with no data of its own; toString yields the fixed label "SVEventOnUserPressStart".
 */
package mlab.android.speedvideo.sdk.events;

public class SVEventOnUserPressStart
implements SVEvent
{
    public String toString()
    {
        return new StringBuffer("SVEventOnUserPressStart").toString();
    }
}
