package mlab.android.speedvideo.sdk.cons;

/**
 * H.264 profiles, with the index the vMOS engine takes.
 */
public enum VideoProfile {
    BASE(0), MAIN(1), HIGH(2);

    private final int index;

    VideoProfile(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
