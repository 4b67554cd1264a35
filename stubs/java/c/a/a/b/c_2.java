package c.a.a.b;

import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.List;

import c.a.a.c.b_2;

/**
 * Stand-in for the Kurento room client (as c.a.a, its shrunk names), which no registry serves. The room is a Kurento
 * media server reached over a secure WebSocket; no such server runs on this machine, so
 * connectWebSocket reports onRoomDisconnected to the listeners (on the executor) and the client
 * stays unconnected: requests are dropped, as the real client drops them while unconnected.
 */
public class c_2 {
    public enum a_2 {
        JOIN_ROOM, PUBLISH_VIDEO, UNPUBLISH_VIDEO, RECEIVE_VIDEO, STOP_RECEIVE_VIDEO, ON_ICE_CANDIDATE,
        LEAVE_ROOM, SEND_MESSAGE
    }

    private final b_2 executor;
    private final String uri;
    private final List<e_2> listeners = new ArrayList<e_2>();
    private boolean connected = false;

    public c_2(b_2 executor, String uri, e_2 listener) {
        this.executor = executor;
        this.uri = uri;
        listeners.add(listener);
    }

    public void addObserver(e_2 listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void addTrustedCertificate(String alias, Certificate certificate) {
    }

    public void useSelfSignedCertificate(boolean use) {
    }

    public boolean isWebSocketConnected() {
        return connected;
    }

    public void connectWebSocket() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (e_2 listener : new ArrayList<e_2>(listeners)) {
                    listener.onRoomDisconnected();
                }
            }
        });
    }

    public void disconnectWebSocket() {
        connected = false;
    }

    public void sendJoinRoom(String user, String room, boolean dataChannels, int id) {
    }

    public void sendLeaveRoom(int id) {
    }

    public void sendPublishVideo(String sdpOffer, boolean loopback, int id) {
    }

    public void sendReceiveVideoFrom(String sender, String streamId, String sdpOffer, int id) {
    }

    public void sendMessage(String room, String user, String message, int id) {
    }

    public void sendOnIceCandidate(String endpointName, String candidate, String sdpMid, String sdpMLineIndex, int id) {
    }
}
