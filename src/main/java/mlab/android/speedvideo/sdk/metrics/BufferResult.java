/*
 * Holds one initial-buffer measurement: InitialBufferCalculator.calculate fills it through the
 * setters, and callers read buffer time, buffer bytes, end time, end speed and estimated speed
 * back through the getters.
 */
package mlab.android.speedvideo.sdk.metrics;

public final class BufferResult {

    /**
     * Milliseconds until the buffer end point, narrowed from long by calculate.
     */
    private int bufferTime;
    private int bufferBytes;
    private long endTime;
    private double estimatedSpeed;
    /**
     * Bits per millisecond over the last window of at least 100 ms before the buffer end point.
     */
    private double initEndSpeed;

    public BufferResult(InitialBufferCalculator calculator) {
    }

    public final long getEndTime() {
        return endTime;
    }

    public final double getInitEndSpeed() {
        return initEndSpeed;
    }

    public final void setEstimatedSpeed(double estimatedSpeed) {
        this.estimatedSpeed = estimatedSpeed;
    }

    public final void setBufferTime(int bufferTime) {
        this.bufferTime = bufferTime;
    }

    public final int getBufferTime() {
        return bufferTime;
    }

    public final void setInitEndSpeed(double initEndSpeed) {
        this.initEndSpeed = initEndSpeed;
    }

    public final void setBufferBytes(int bufferBytes) {
        this.bufferBytes = bufferBytes;
    }

    public final double getEstimatedSpeed() {
        return estimatedSpeed;
    }

    public final int getBufferBytes() {
        return bufferBytes;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
