/*
 * Keeps only the observer and two flags, which enableAudio and enableVideo set and audioEnabled
 * and videoEnabled read back. The config, context and renderer are ignored, onInitialize is never
 * called, and getLocalMediaStream gives null. peerConnectionError needs a non-null observer unless
 * a subclass overrides it.
 */
package fi.vtt.nubomedia.webrtcpeerandroid;

import android.content.Context;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;

/**
 * Stand-in for the Kurento WebRTC peer (fi.vtt.nubomedia), which no registry serves. The peer
 * drives the native WebRTC engine, which can't run here, so initialize reports
 * onPeerConnectionError and the peer makes no connections; the calls that act on connections do
 * nothing. The same peer under its other names (media.room.client, c.a.a) extends this one and
 * reports to its own observer through peerConnectionError.
 */
public class NBMWebRTCPeer {

    public interface Observer {
        void onInitialize();

        void onLocalSdpOfferGenerated(SessionDescription localSdpOffer, NBMPeerConnection connection);

        void onLocalSdpAnswerGenerated(SessionDescription localSdpAnswer, NBMPeerConnection connection);

        void onIceCandidate(IceCandidate localIceCandidate, NBMPeerConnection connection);

        void onIceStatusChanged(PeerConnection.IceConnectionState state, NBMPeerConnection connection);

        void onRemoteStreamAdded(MediaStream stream, NBMPeerConnection connection);

        void onRemoteStreamRemoved(MediaStream stream, NBMPeerConnection connection);

        void onPeerConnectionError(String error);

        void onDataChannel(DataChannel dataChannel, NBMPeerConnection connection);

        void onBufferedAmountChange(long l, NBMPeerConnection connection, DataChannel channel);

        void onStateChange(NBMPeerConnection connection, DataChannel channel);

        void onMessage(DataChannel.Buffer buffer, NBMPeerConnection connection, DataChannel channel);
    }

    private final Observer observer;
    private boolean audioEnabled = true;
    private boolean videoEnabled = true;

    public NBMWebRTCPeer(NBMMediaConfiguration config, Context context, SurfaceViewRenderer localRenderer,
                         Observer observer) {
        this.observer = observer;
    }

    public void initialize() {
        peerConnectionError("WebRTC media engine not available");
    }

    protected void peerConnectionError(String error) {
        observer.onPeerConnectionError(error);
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

    public void selectCameraPosition(NBMMediaConfiguration.NBMCameraPosition position) {
    }

    public void stopLocalMedia() {
    }

    public void close() {
    }
}
