/*
 * Event that records the video height, width, bitrate and current position, all set once in the
 * constructor. Only bitrate and height have getters, so width and position can be read only
 * through toString.
 */
package mlab.android.speedvideo.sdk.events;

public class SVEventOnVideoSizeChanged
implements SVEvent
{
    private int height;
    private int width;
    private double bitrate;
    private double currentPosition;
    
    public SVEventOnVideoSizeChanged(int height, int width, double bitrate, double currentPosition) {
        this.height = height;
        this.width = width;
        this.bitrate = bitrate;
        this.currentPosition = currentPosition;
    }
    
    public double getBitrate() {
        return this.bitrate;
    }

    public int getHeight() {
        return this.height;
    }
   
    public String toString()
    {
        // For example, 720, 1280, 1500.0 and 3.0 give
        // "SVEventOnVideoSizeChanged(height:720,width:1280,bitrate:1500.0kbps,
        // currentPosition:3.0s)".
        StringBuffer sb = new StringBuffer();
        sb.append("SVEventOnVideoSizeChanged(").append("height:").append(this.height).append(",").append("width:").append(this.width).append(",");
        sb.append("bitrate:").append(this.bitrate).append("kbps").append(", ").append("currentPosition:").append(this.currentPosition).append("s").append(")");
        return sb.toString();
    }
}
