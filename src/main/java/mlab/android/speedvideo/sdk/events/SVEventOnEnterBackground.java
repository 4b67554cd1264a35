/*
 * Event type with no data of its own; toString yields the fixed label "SVEventOnEnterBackground".
 */
package mlab.android.speedvideo.sdk.events;

public class SVEventOnEnterBackground
implements SVEvent
{
    public String toString()
    {
        return new StringBuffer("SVEventOnEnterBackground").toString();
    }
}
