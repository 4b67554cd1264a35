/*
 * Wraps the base peer with this name's observer. The constructor gives the base no media
 * configuration and no observer of its own, so only peer-connection errors reach the observer
 * passed in here.
 */
package c.a.a.d;

import android.content.Context;

import fi.vtt.nubomedia.webrtcpeerandroid.NBMWebRTCPeer;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;

/**
 * Stand-in for the Kurento WebRTC peer under its shrunk name c.a.a, which no registry serves: the
 * fi.vtt.nubomedia stand-in (no native engine here, so no connections), reporting to this name's
 * observer.
 */
public class d_2 extends NBMWebRTCPeer {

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

    public d_2(b_2 config, Context context, SurfaceViewRenderer localRenderer, c_2 observer) {
        super(null, context, localRenderer, null);
        this.observer = observer;
    }

    @Override
    protected void peerConnectionError(String error) {
        observer.onPeerConnectionError(error);
    }

    public void selectCameraPosition(b_2.b_3 position) {
    }
}
