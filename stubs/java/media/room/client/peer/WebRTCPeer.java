/*
 * Passes null as the base observer. This works only because its peerConnectionError override
 * reports to this class's own observer instead. The config argument is ignored.
 */
package media.room.client.peer;

import android.content.Context;

import fi.vtt.nubomedia.webrtcpeerandroid.NBMWebRTCPeer;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;

/**
 * Stand-in for the Kurento WebRTC peer under the name media.room.client, which no registry serves:
 * the fi.vtt.nubomedia stand-in (no native engine here, so no connections), reporting to this
 * name's observer.
 */
public class WebRTCPeer extends NBMWebRTCPeer {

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

    public WebRTCPeer(PeerConfig config, Context context, SurfaceViewRenderer localRenderer, Observer observer) {
        super(null, context, localRenderer, null);
        this.observer = observer;
    }

    @Override
    protected void peerConnectionError(String error) {
        observer.onPeerConnectionError(error);
    }
}
