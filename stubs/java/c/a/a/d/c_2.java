package c.a.a.d;

/**
 * Stand-in for the Kurento WebRTC peer (as c.a.a, its shrunk names), which no registry serves: one media
 * connection of a peer, by its id (the user it sends to or receives from).
 */
public class c_2 {
    private final String connectionId;

    public c_2(String connectionId) {
        this.connectionId = connectionId;
    }

    public String getConnectionId() {
        return connectionId;
    }
}
