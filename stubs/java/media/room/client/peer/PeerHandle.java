package media.room.client.peer;

/**
 * Stand-in for the Kurento WebRTC peer (as media.room.client), which no registry serves: one media
 * connection of a peer, by its id (the user it sends to or receives from).
 */
public class PeerHandle {
    private final String connectionId;

    public PeerHandle(String connectionId) {
        this.connectionId = connectionId;
    }

    public String getConnectionId() {
        return connectionId;
    }
}
