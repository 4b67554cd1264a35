/*
 * Event type with no data of its own; toString yields the fixed label "SVEventOnUserPressPause".
 */
package mlab.android.speedvideo.sdk.events;

public class SVEventOnUserPressPause
implements SVEvent
{
    public String toString()
    {
        return new StringBuffer("SVEventOnUserPressPause").toString();
    }
}
