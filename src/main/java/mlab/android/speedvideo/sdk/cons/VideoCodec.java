package mlab.android.speedvideo.sdk.cons;

/**
 * Video codecs, with the index the vMOS engine takes.
 */
public enum VideoCodec {
    H264(0), H265(1), VP9(2);

    private final int index;

    VideoCodec(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
