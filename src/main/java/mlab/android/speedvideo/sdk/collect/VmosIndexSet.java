package mlab.android.speedvideo.sdk.collect;

/**
 * Result of one calcVmos run. Each run replaces the instance, so fields that were not filled stay
 * 0 or null.
 */
public final class VmosIndexSet implements IndexSet {
    /**
     * Overall score from MosCalculator; stays 0 when the engine did not run or the inputs were
     * invalid.
     */
    private double vmos;
    /**
     * Holds the engine's sub-score A, not a time measured here.
     */
    private double initialBufferTime;
    /**
     * Holds the engine's sub-score B.
     */
    private double videoPlayDuration;
    /**
     * Holds the create-to-play interval plus 8 RTTs from calcBufferBytes, or 0 when the interval
     * is out of range.
     */
    private int bufferTime;
    
    /*bitrate*/
    private double bitrate;
    /**
     * A label such as "720P" or "4K". It stays null when the short side is out of range, unless
     * the bitrate fallback sets it.
     */
    private String resolution;
    
    /*bandwidth*/
    private int bandwidth;
    
    /*stalling ratio*/
    private double stallingRatio;    
    /**
     * Set only on the resolution-changed path.
     */
    private String verifyResult;
    /**
     * The steady speed, or the average speed when none was found.
     */
    private int steadySpeed;
    
    /**
     * Get the <code>Vmos</code> value.
     *
     */
    public final double getVmos() {
        return vmos;
    }
    
    /**
     * Set the <code>resolution</code> value.
     *
     * @param newResolution The new resolution value.
     */
    public final void setResolution(final String newResolution) {
        this.resolution = newResolution;
    }

    /**
     * Set the <code>Vmos</code> value.
     *
     * @param newVmos The new Vmos value.
     */
    public final void setVmos(final double newVmos) {
        this.vmos = newVmos;
    }

    /**
     * Set the <code>Bandwidth</code> value.
     *
     * @param newBandwidth The new Bandwidth value.
     */
    public final void setBandwidth(final int newBandwidth) {
        this.bandwidth = newBandwidth;
    }

    /**
     * Get the <code>InitialBufferTime</code> value.
     *
     */
    public final double getInitialBufferTime() {
        return initialBufferTime;
    }
    
    /**
     * Set the <code>verifyResult</code> value.
     * @param newVerifyResult The new verifyResult value.
     */
    public final void setVerifyResult(final String newVerifyResult) {
        this.verifyResult = newVerifyResult;
    }

    
    /**
     * Set the <code>InitialBufferTime</code> value.
     *
     * @param newInitialBufferTime The new InitialBufferTime value.
     */
    public final void setInitialBufferTime(final double newInitialBufferTime) {
        this.initialBufferTime = newInitialBufferTime;
    }

    /**
     * Set the <code>BufferTime</code> value.
     *
     * @param newBufferTime The new BufferTime value.
     */
    public final void setBufferTime(final int newBufferTime) {
        this.bufferTime = newBufferTime;
    }

    /**
     * Get the <code>VideoPlayDuration</code> value.
     *
     */
    public final double getVideoPlayDuration() {
        return videoPlayDuration;
    }

    /**
     * Set the <code>VideoPlayDuration</code> value.
     *
     * @param newVideoPlayDuration The new VideoPlayDuration value.
     */
    public final void setVideoPlayDuration(
            final double newVideoPlayDuration) {
        this.videoPlayDuration = newVideoPlayDuration;
    }

    /**
     * Set the <code>steadySpeed</code> value.
     * @param newSteadySpeed The new steadySpeed value.
     */
    public final void setSteadySpeed(final int newSteadySpeed) {
        this.steadySpeed = newSteadySpeed;
    }

    /**
     * Get the <code>bitrate</code> value.
     *
     */
    public final double getBitrate() {
        return bitrate;
    }
    /**
     * Set the <code>bitrate</code> value.
     *
     * @param newBitrate The new bitrate value.
     */
    public final void setBitrate(final double newBitrate) {
        this.bitrate = newBitrate;
    }

    /**
     * Get the <code>Bandwidth</code> value.
     *
     */
    public final int getBandwidth() {
        return bandwidth;
    }

    /**
     * Set the <code>stallingRatio</code> value.
     *
     * @param newStallingRatio The new stallingRatio value.
     */
    public final void setStallingRatio(final double newStallingRatio) {
        this.stallingRatio = newStallingRatio;
    }

    /**
     * Get the <code>BufferTime</code> value.
     *
     */
    public final int getBufferTime() {
        return bufferTime;
    }

    /**
     * Get the <code>StallingRatio</code> value.
     *
     */
    public final double getStallingRatio() {
        return stallingRatio;
    }
    /**
     * Get the <code>resolution</code> value.
     * @return a <code>String</code> value
     */
    public final String getResolution() {
        return resolution;
    }

    /**
     * Get the <code>verifyResult</code> value.
     * @return a <code>String</code> value
     */
    public final String getVerifyResult() {
        return verifyResult;
    }

    /**
     * Get the <code>steadySpeed</code> value.
     * @return an <code>int</code> value
     */
    public final int getSteadySpeed() {
        return steadySpeed;
    }
    
    /**
     * Creates a new <code>VmosIndexSet</code> instance.
     *
     */
    public VmosIndexSet(VmosRecorder recorder) {
    }
}
