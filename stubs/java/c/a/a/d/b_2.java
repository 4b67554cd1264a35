package c.a.a.d;

/**
 * Stand-in for the Kurento WebRTC peer (as c.a.a, its shrunk names), which no registry serves: the media a
 * peer asks for.
 */
public class b_2 {
    public enum c_2 {
        NATIVE, OPENGLES
    }

    public enum a_2 {
        OPUS, ISAC
    }

    public enum d_2 {
        VP8, VP9, H264
    }

    public enum b_3 {
        ANY, BACK, FRONT
    }

    public static class e_2 {
        public final int width;
        public final int height;
        public final int imageFormat;
        public final double frameRate;

        public e_2(int width, int height, int imageFormat, double frameRate) {
            this.width = width;
            this.height = height;
            this.imageFormat = imageFormat;
            this.frameRate = frameRate;
        }
    }

    public final c_2 rendererType;
    public final a_2 audioCodec;
    public final int audioBandwidth;
    public final d_2 videoCodec;
    public final int videoBandwidth;
    public final e_2 receiverVideoFormat;
    public final b_3 cameraPosition;

    public b_2(c_2 rendererType, a_2 audioCodec, int audioBandwidth,
                                 d_2 videoCodec, int videoBandwidth, e_2 receiverVideoFormat,
                                 b_3 cameraPosition) {
        this.rendererType = rendererType;
        this.audioCodec = audioCodec;
        this.audioBandwidth = audioBandwidth;
        this.videoCodec = videoCodec;
        this.videoBandwidth = videoBandwidth;
        this.receiverVideoFormat = receiverVideoFormat;
        this.cameraPosition = cameraPosition;
    }
}
