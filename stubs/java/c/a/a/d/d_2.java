package c.a.a.d;

import android.content.Context;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;

/**
 * Stand-in for the Kurento WebRTC peer (as c.a.a, its shrunk names), which no registry serves. The peer
 * drives the native WebRTC engine, which can't run here, so initialize reports
 * onPeerConnectionError and the peer makes no connections; the calls that act on connections do
 * nothing.
 */
public class d_2 {

    public interface c_2 {
        void onInitialize();

        void onLocalSdpOfferGenerated(SessionDescription localSdpOffer, c.a.a.d.c_2 connection);

        void onLocalSdpAnswerGenerated(SessionDescription localSdpAnswer, c.a.a.d.c_2 connection);

        void onIceCandidate(IceCandidate localIceCandidate, c.a.a.d.c_2 connection);

        void onIceStatusChanged(PeerConnection.IceConnectionState state, c.a.a.d.c_2 connection);

        void onRemoteStreamAdded(MediaStream stream, c.a.a.d.c_2 connection);

        void onRemoteStreamRemoved(MediaStream stream, c.a.a.d.c_2 connection);

        void onPeerConnectionError(String error);

        void onDataChannel(DataChannel dataChannel, c.a.a.d.c_2 connection);

        void onBufferedAmountChange(long l, c.a.a.d.c_2 connection, DataChannel channel);

        void onStateChange(c.a.a.d.c_2 connection, DataChannel channel);

        void onMessage(DataChannel.Buffer buffer, c.a.a.d.c_2 connection, DataChannel channel);
    }

    private final c_2 observer;
    private boolean audioEnabled = true;
    private boolean videoEnabled = true;
    private b_2.b_3 cameraPosition;

    public d_2(b_2 config, Context context, SurfaceViewRenderer localRenderer,
                         c_2 observer) {
        this.observer = observer;
        cameraPosition = config.cameraPosition;
    }

    public void initialize() {
        observer.onPeerConnectionError("WebRTC media engine not available");
    }

    public void generateOffer(String connectionId, boolean includeLocalMedia) {
    }

    public void processAnswer(SessionDescription remoteAnswer, String connectionId) {
    }

    public void addRemoteIceCandidate(IceCandidate remoteIceCandidate, String connectionId) {
    }

    public void closeConnection(String connectionId) {
    }

    public void attachRendererToRemoteStream(SurfaceViewRenderer renderer, MediaStream stream) {
    }

    public MediaStream getLocalMediaStream() {
        return null;
    }

    public boolean videoEnabled() {
        return videoEnabled;
    }

    public void enableVideo(boolean enable) {
        videoEnabled = enable;
    }

    public boolean audioEnabled() {
        return audioEnabled;
    }

    public void enableAudio(boolean enable) {
        audioEnabled = enable;
    }

    public void selectCameraPosition(b_2.b_3 position) {
        cameraPosition = position;
    }

    public void stopLocalMedia() {
    }

    public void close() {
    }
}
