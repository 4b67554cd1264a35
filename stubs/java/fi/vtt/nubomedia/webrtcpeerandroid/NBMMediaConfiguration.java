package fi.vtt.nubomedia.webrtcpeerandroid;

/**
 * Stand-in for the Kurento WebRTC peer (fi.vtt.nubomedia), which no registry serves: the media a
 * peer asks for.
 */
public class NBMMediaConfiguration {
    public enum NBMRendererType {
        NATIVE, OPENGLES
    }

    public enum NBMAudioCodec {
        OPUS, ISAC
    }

    public enum NBMVideoCodec {
        VP8, VP9, H264
    }

    public enum NBMCameraPosition {
        ANY, BACK, FRONT
    }

    public static class NBMVideoFormat {
        public final int width;
        public final int height;
        public final int imageFormat;
        public final double frameRate;

        public NBMVideoFormat(int width, int height, int imageFormat, double frameRate) {
            this.width = width;
            this.height = height;
            this.imageFormat = imageFormat;
            this.frameRate = frameRate;
        }
    }

    public final NBMRendererType rendererType;
    public final NBMAudioCodec audioCodec;
    public final int audioBandwidth;
    public final NBMVideoCodec videoCodec;
    public final int videoBandwidth;
    public final NBMVideoFormat receiverVideoFormat;
    public final NBMCameraPosition cameraPosition;

    public NBMMediaConfiguration(NBMRendererType rendererType, NBMAudioCodec audioCodec, int audioBandwidth,
                                 NBMVideoCodec videoCodec, int videoBandwidth, NBMVideoFormat receiverVideoFormat,
                                 NBMCameraPosition cameraPosition) {
        this.rendererType = rendererType;
        this.audioCodec = audioCodec;
        this.audioBandwidth = audioBandwidth;
        this.videoCodec = videoCodec;
        this.videoBandwidth = videoBandwidth;
        this.receiverVideoFormat = receiverVideoFormat;
        this.cameraPosition = cameraPosition;
    }
}
