/*
 * Event that carries one seek position, set once in the constructor and shown only through
 * toString.
 */
package mlab.android.speedvideo.sdk.events;

public class SVEventOnSeek
implements SVEvent
{
    private double seekPosition;
    
    public SVEventOnSeek(double seekPosition) {
        this.seekPosition = seekPosition;
    }

    @Override
    public String toString()
    {
        // The position is printed with an "s" suffix, so 12.5 gives "SVEventOnSeek(seek:12.5s)".
        return new StringBuffer("SVEventOnSeek(").append("seek:").append(seekPosition).append("s)").toString();
    }
}
