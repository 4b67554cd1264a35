/*
 * Mutable holder for one moment of video playback: a state code, timestamp, resolution and
 * bitrate, all printed by toString.
 */
package mlab.android.speedvideo.sdk.metrics;

public final class VideoStateSnapshot {

    private int state;
    private long timestamp;

    private int resolution;
    /**
     * Has a setter but no getter, so bitrate is read back only through toString.
     */
    private double bitrate;


    public final int getState() {
        return state;
    }


    public final void setBitrate(double bitrate) {
        this.bitrate = bitrate;
    }


    public final void setState(int state) {
        this.state = state;
    }


    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }


    public final int getResolution() {
        return resolution;
    }

    public final void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public final String toString() {
        return "state:" + state
                + ", resolution:" + resolution
                + ", bitrate:" + bitrate
                + ", timestamp:" + timestamp;
    }
}
