package media.room.client.peer;

/**
 * Stand-in for the Kurento WebRTC peer (as media.room.client), which no registry serves: the media a
 * peer asks for.
 */
public class PeerConfig {
    public enum Backend {
        NATIVE, OPENGLES
    }

    public enum AudioCodec {
        OPUS, ISAC
    }

    public enum VideoCodec {
        VP8, VP9, H264
    }

    public enum CameraFacing {
        ANY, BACK, FRONT
    }

    public static class VideoFormat {
        public final int width;
        public final int height;
        public final int imageFormat;
        public final double frameRate;

        public VideoFormat(int width, int height, int imageFormat, double frameRate) {
            this.width = width;
            this.height = height;
            this.imageFormat = imageFormat;
            this.frameRate = frameRate;
        }
    }

    public final Backend rendererType;
    public final AudioCodec audioCodec;
    public final int audioBandwidth;
    public final VideoCodec videoCodec;
    public final int videoBandwidth;
    public final VideoFormat receiverVideoFormat;
    public final CameraFacing cameraPosition;

    public PeerConfig(Backend rendererType, AudioCodec audioCodec, int audioBandwidth,
                                 VideoCodec videoCodec, int videoBandwidth, VideoFormat receiverVideoFormat,
                                 CameraFacing cameraPosition) {
        this.rendererType = rendererType;
        this.audioCodec = audioCodec;
        this.audioBandwidth = audioBandwidth;
        this.videoCodec = videoCodec;
        this.videoBandwidth = videoBandwidth;
        this.receiverVideoFormat = receiverVideoFormat;
        this.cameraPosition = cameraPosition;
    }
}
