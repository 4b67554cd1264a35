package media.room.client.peer;

import android.content.Context;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;

/**
 * Stand-in for the Kurento WebRTC peer (as media.room.client), which no registry serves. The peer
 * drives the native WebRTC engine, which can't run here, so initialize reports
 * onPeerConnectionError and the peer makes no connections; the calls that act on connections do
 * nothing.
 */
public class WebRTCPeer {

    public interface Observer {
        void onInitialize();

        void onLocalSdpOfferGenerated(SessionDescription localSdpOffer, PeerHandle connection);

        void onLocalSdpAnswerGenerated(SessionDescription localSdpAnswer, PeerHandle connection);

        void onIceCandidate(IceCandidate localIceCandidate, PeerHandle connection);

        void onIceStatusChanged(PeerConnection.IceConnectionState state, PeerHandle connection);

        void onRemoteStreamAdded(MediaStream stream, PeerHandle connection);

        void onRemoteStreamRemoved(MediaStream stream, PeerHandle connection);

        void onPeerConnectionError(String error);

        void onDataChannel(DataChannel dataChannel, PeerHandle connection);

        void onBufferedAmountChange(long l, PeerHandle connection, DataChannel channel);

        void onStateChange(PeerHandle connection, DataChannel channel);

        void onMessage(DataChannel.Buffer buffer, PeerHandle connection, DataChannel channel);
    }

    private final Observer observer;
    private boolean audioEnabled = true;
    private boolean videoEnabled = true;
    private PeerConfig.CameraFacing cameraPosition;

    public WebRTCPeer(PeerConfig config, Context context, SurfaceViewRenderer localRenderer,
                         Observer observer) {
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

    public void selectCameraPosition(PeerConfig.CameraFacing position) {
        cameraPosition = position;
    }

    public void stopLocalMedia() {
    }

    public void close() {
    }
}
