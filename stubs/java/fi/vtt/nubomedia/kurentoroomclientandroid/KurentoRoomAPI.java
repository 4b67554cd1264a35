package fi.vtt.nubomedia.kurentoroomclientandroid;

import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.List;

import fi.vtt.nubomedia.utilitiesandroid.LooperExecutor;

/**
 * Stand-in for the Kurento room client (fi.vtt.nubomedia), which no registry serves. The room is a Kurento
 * media server reached over a secure WebSocket; no such server runs on this machine, so
 * connectWebSocket reports onRoomDisconnected to the listeners (on the executor) and the client
 * stays unconnected: requests are dropped, as the real client drops them while unconnected.
 */
public class KurentoRoomAPI {
    public enum Method {
        JOIN_ROOM, PUBLISH_VIDEO, UNPUBLISH_VIDEO, RECEIVE_VIDEO, STOP_RECEIVE_VIDEO, ON_ICE_CANDIDATE,
        LEAVE_ROOM, SEND_MESSAGE
    }

    private final LooperExecutor executor;
    private final String uri;
    private final List<RoomListener> listeners = new ArrayList<RoomListener>();
    private boolean connected = false;

    public KurentoRoomAPI(LooperExecutor executor, String uri, RoomListener listener) {
        this.executor = executor;
        this.uri = uri;
        listeners.add(listener);
    }

    public void addObserver(RoomListener listener) {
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
                for (RoomListener listener : new ArrayList<RoomListener>(listeners)) {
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
