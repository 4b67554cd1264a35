/*
 * Drives a real WebRTC peer connection as the far end of a call, exchanging its session
 * description and ICE candidates as JSON frames over a ChatPeer push connection. The constructor
 * builds the connection with a local audio stream and starts a daemon thread that polls the push
 * frames. call() starts an offer, and the SdpObserver callbacks send the local description, answer
 * an incoming offer and add queued candidates. Candidates that arrive before both descriptions are
 * set wait in a list guarded by this object's lock, which the reader thread and the WebRTC
 * callbacks share. close() stops the reader and disposes the connection before its factory.
 */
package com.ralnozo.messaging.push;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.DataChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * The friend's phone in the call tests: a WebRTC peer connection (the engine's stand-in) that signals over the
 * friend's push connection as the app's call peers do, the description as 0302 (voice) or 0300 (video) and the
 * candidates as 0303 or 0301, with the same JSON.
 */
public class CallPeer implements AutoCloseable, PeerConnection.Observer, SdpObserver {
    /**
     * The caller owns this push link; close() here stops reading it but leaves its socket open.
     */
    private final ChatPeer push;
    private final String me;
    private final String other;
    private final String sdpType;
    private final String candidateType;
    private final PeerConnectionFactory factory;
    private final PeerConnection connection;
    /**
     * Remote candidates held back until both descriptions are set; touched only while holding this
     * object's lock.
     */
    private final List<IceCandidate> pending = new ArrayList<>();
    private final Thread reader;
    /**
     * Set by close() on the test thread and read by the reader loop, hence volatile.
     */
    private volatile boolean closed;
    /**
     * Updated on a WebRTC callback thread and read by connected() from the test thread.
     */
    private volatile PeerConnection.IceConnectionState state = PeerConnection.IceConnectionState.NEW;

    public CallPeer(ChatPeer push, String me, String other, boolean video) {
        this.push = push;
        this.me = me;
        this.other = other;
        // Voice and video calls use different frame types for the same JSON, so one flag picks
        // both the description type and the candidate type.
        sdpType = video ? "0300" : "0302";
        candidateType = video ? "0301" : "0303";
        // The Android globals must be set before the factory is created; the Robolectric
        // application serves as the context.
        PeerConnectionFactory.initializeAndroidGlobals(RuntimeEnvironment.getApplication(), true, true, true);
        factory = new PeerConnectionFactory();
        MediaStream stream = factory.createLocalMediaStream("friend");
        stream.addTrack(factory.createAudioTrack("friend_audio", factory.createAudioSource(new MediaConstraints())));
        connection = factory.createPeerConnection(new ArrayList<PeerConnection.IceServer>(), new MediaConstraints(), this);
        connection.addStream(stream);
        // The reader starts last, so every field it uses is already assigned; as a daemon it does
        // not keep the JVM alive.
        reader = new Thread(this::read);
        reader.setDaemon(true);
        reader.start();
    }

    /** Places the call: an offer to receive voice and video. */
    public void call() {
        // Only audio is sent, but the offer still asks to receive both audio and video.
        MediaConstraints constraints = new MediaConstraints();
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        connection.createOffer(this, constraints);
    }

    public boolean connected() {
        return state == PeerConnection.IceConnectionState.CONNECTED;
    }

    private void read() {
        int seen = 0;
        // Incoming frames are matched by the outgoing type with its first character replaced by 1,
        // so "0302" is looked for as "1302" and "0303" as "1303".
        String reply = "1" + sdpType.substring(1);
        String candidate = "1" + candidateType.substring(1);
        while (!closed) {
            // frames() splits the whole received text again on each pass; that text only grows, so
            // indices already handled stay valid and seen carries over between passes.
            List<String> frames = push.frames();
            // The last frame may still be coming in: a description or candidate is whole once its JSON is closed.
            while (seen < frames.size() - 1 || seen < frames.size() && frames.get(seen).endsWith("}")) {
                // With three frames where the last lacks its closing brace, frames 0 and 1 are
                // handled and the third waits for a later pass; every frame but the last is
                // complete because a separator followed it.
                String frame = frames.get(seen++);
                try {
                    if (frame.startsWith(reply)) {
                        // The JSON starts after a 44-character header, the same layout send
                        // builds: the 4-character type, then two ids written at width 20.
                        JSONObject json = new JSONObject(frame.substring(44));
                        connection.setRemoteDescription(this, new SessionDescription(
                                SessionDescription.Type.fromCanonicalForm(json.getString("type")), json.getString("sdp")));
                    } else if (frame.startsWith(candidate)) {
                        JSONObject json = new JSONObject(frame.substring(44));
                        add(new IceCandidate(json.getString("id"), json.getInt("label"), json.getString("candidate")));
                    }
                } catch (Exception e) {
                    // A frame that fails to parse or apply is rethrown with the frame as the
                    // message, which ends the reader thread.
                    throw new IllegalStateException(frame, e);
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Candidates wait until both descriptions are in. */
    private synchronized void add(IceCandidate candidate) {
        // A candidate can only be added once both descriptions are set; otherwise it is queued,
        // and onSetSuccess adds it when the second description lands.
        if (connection.getRemoteDescription() != null && connection.getLocalDescription() != null) {
            connection.addIceCandidate(candidate);
        } else {
            pending.add(candidate);
        }
    }

    private void send(String type, JSONObject json) {
        try {
            // Each frame is addressed from me to other, each id written by StrText at width 20,
            // followed by the JSON.
            push.send(type + MessageProtocol.StrText(me, 20) + MessageProtocol.StrText(other, 20) + json);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCreateSuccess(SessionDescription sdp) {
        try {
            // The description is sent before it is applied locally; onSetSuccess then runs with
            // the local description already set.
            send(sdpType, new JSONObject().put("type", sdp.type.canonicalForm()).put("sdp", sdp.description));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        connection.setLocalDescription(this, sdp);
    }

    @Override
    public void onSetSuccess() {
        // No local description means a remote offer was just applied, so this side answers, and
        // its own onCreateSuccess sends and sets the answer. As caller, setting the local offer
        // finds no remote description yet and does nothing; the later remote answer finds both set
        // and adds the queued candidates.
        if (connection.getLocalDescription() == null) {
            connection.createAnswer(this, new MediaConstraints());
        } else if (connection.getRemoteDescription() != null) {
            // Takes the same lock as add, so a candidate from the reader cannot slip in between
            // the check there and this flush.
            synchronized (this) {
                for (IceCandidate c : pending) {
                    connection.addIceCandidate(c);
                }
                pending.clear();
            }
        }
    }

    @Override
    public void onCreateFailure(String error) {
        throw new IllegalStateException(error);
    }

    @Override
    public void onSetFailure(String error) {
        throw new IllegalStateException(error);
    }

    @Override
    public void onIceCandidate(IceCandidate candidate) {
        try {
            // label and id carry the m-line index and the mid, under the names the reader reads
            // back.
            send(candidateType, new JSONObject().put("type", "candidate").put("label", candidate.sdpMLineIndex)
                    .put("id", candidate.sdpMid).put("candidate", candidate.sdp));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
        state = newState;
    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState newState) {
    }

    @Override
    public void onIceConnectionReceivingChange(boolean receiving) {
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
    }

    @Override
    public void onAddStream(MediaStream stream) {
    }

    @Override
    public void onRemoveStream(MediaStream stream) {
    }

    @Override
    public void onDataChannel(DataChannel channel) {
    }

    @Override
    public void onRenegotiationNeeded() {
    }

    @Override
    public void close() {
        // The reader stops after its current pass; the connection is disposed before the factory
        // that created it.
        closed = true;
        connection.dispose();
        factory.dispose();
    }
}
