package c.a.a.d;

import fi.vtt.nubomedia.webrtcpeerandroid.NBMPeerConnection;

/**
 * Stand-in for the Kurento WebRTC peer under its shrunk name c.a.a, which no registry serves: the
 * fi.vtt.nubomedia stand-in's media connection.
 */
public class c_2 extends NBMPeerConnection {
    public c_2(String connectionId) {
        super(connectionId);
    }
}
