package mlab.android.speedvideo.sdk.events;

/**
 * The player's buffered duration (media buffered ahead of the play position), in milliseconds.
 */
public class SVEventReportBufferedDuration
implements SVEvent
{
    private long bufferedDuration;

    public SVEventReportBufferedDuration(long bufferedDuration) {
        this.bufferedDuration = bufferedDuration;
    }

    public long getBufferedDuration() {
        return this.bufferedDuration;
    }

    @Override
    public String toString()
    {
        return new StringBuffer("SVEventReportBufferedDuration(").append("buffered:").append(bufferedDuration).append("ms)").toString();
    }
}
