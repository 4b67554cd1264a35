package fi.vtt.nubomedia.webrtcpeerandroid;

/**
 * Stand-in for the Kurento WebRTC peer (fi.vtt.nubomedia), which no registry serves: one media
 * connection of a peer, by its id (the user it sends to or receives from).
 */
public class NBMPeerConnection {
    private final String connectionId;

    public NBMPeerConnection(String connectionId) {
        this.connectionId = connectionId;
    }

    public String getConnectionId() {
        return connectionId;
    }
}
