package c.a.a.d;

/**
 * Stand-in for the Kurento WebRTC peer under its shrunk name c.a.a, which no registry serves: the
 * media a peer asks for. Only the native engine, which can't run here, would read it.
 */
public class b_2 {
    public enum c_2 {
        OPENGLES
    }

    public enum a_2 {
        OPUS
    }

    public enum d_2 {
        VP8
    }

    public enum b_3 {
        BACK, FRONT
    }

    public static class e_2 {
        public e_2(int width, int height, int imageFormat, double frameRate) {
        }
    }

    public b_2(c_2 rendererType, a_2 audioCodec, int audioBandwidth, d_2 videoCodec, int videoBandwidth,
               e_2 receiverVideoFormat, b_3 cameraPosition) {
    }
}
