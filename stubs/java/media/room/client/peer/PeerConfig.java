package media.room.client.peer;

/**
 * Stand-in for the Kurento WebRTC peer under the name media.room.client, which no registry serves:
 * the media a peer asks for. Only the native engine, which can't run here, would read it.
 */
public class PeerConfig {
    public enum Backend {
        OPENGLES
    }

    public enum AudioCodec {
        OPUS
    }

    public enum VideoCodec {
        VP8
    }

    public enum CameraFacing {
        FRONT
    }

    public static class VideoFormat {
        public VideoFormat(int width, int height, int imageFormat, double frameRate) {
        }
    }

    public PeerConfig(Backend rendererType, AudioCodec audioCodec, int audioBandwidth, VideoCodec videoCodec,
                      int videoBandwidth, VideoFormat receiverVideoFormat, CameraFacing cameraPosition) {
    }
}
