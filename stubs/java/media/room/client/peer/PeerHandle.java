package media.room.client.peer;

import fi.vtt.nubomedia.webrtcpeerandroid.NBMPeerConnection;

/**
 * Stand-in for the Kurento WebRTC peer under the name media.room.client, which no registry serves:
 * the fi.vtt.nubomedia stand-in's media connection.
 */
public class PeerHandle extends NBMPeerConnection {
    public PeerHandle(String connectionId) {
        super(connectionId);
    }
}
