package fi.vtt.nubomedia.webrtcpeerandroid;

/**
 * Stand-in for the Kurento WebRTC peer (fi.vtt.nubomedia), which no registry serves: the media a
 * peer asks for. Only the native engine, which can't run here, would read it.
 */
public class NBMMediaConfiguration {
    public enum NBMRendererType {
        OPENGLES
    }

    public enum NBMAudioCodec {
        OPUS
    }

    public enum NBMVideoCodec {
        VP8
    }

    public enum NBMCameraPosition {
        BACK, FRONT
    }

    public static class NBMVideoFormat {
        public NBMVideoFormat(int width, int height, int imageFormat, double frameRate) {
        }
    }

    public NBMMediaConfiguration(NBMRendererType rendererType, NBMAudioCodec audioCodec, int audioBandwidth,
                                 NBMVideoCodec videoCodec, int videoBandwidth, NBMVideoFormat receiverVideoFormat,
                                 NBMCameraPosition cameraPosition) {
    }
}
