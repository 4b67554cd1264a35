package c.a.a.b;

import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import c.a.a.c.b_2;

/**
 * Stand-in for the Kurento room client (as c.a.a, its shrunk names), which no registry serves. No Kurento
 * media server runs here, so the rooms are kept in this process: connecting succeeds at once,
 * joining answers (on the executor) with the users who joined the same room here before, leaving
 * takes the user out again. Media requests (publish, receive, ICE, messages) have no server to go
 * to and are dropped.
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
    /** The rooms of this process: room name to the users in it. */
    private static final Map<String, Set<String>> rooms = new HashMap<String, Set<String>>();
    private String joinedRoom;
    private String joinedUser;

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
        connected = true;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (e_2 listener : new ArrayList<e_2>(listeners)) {
                    listener.onRoomConnected();
                }
            }
        });
    }

    public void disconnectWebSocket() {
        sendLeaveRoom(0);
        connected = false;
    }

    public void sendJoinRoom(String user, String room, boolean dataChannels, final int id) {
        if (!connected) {
            return;
        }
        final Map<String, Boolean> users = new HashMap<String, Boolean>();
        synchronized (rooms) {
            Set<String> inRoom = rooms.get(room);
            if (inRoom == null) {
                inRoom = new LinkedHashSet<String>();
                rooms.put(room, inRoom);
            }
            for (String other : inRoom) {
                users.put(other, false);
            }
            inRoom.add(user);
        }
        joinedRoom = room;
        joinedUser = user;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                for (e_2 listener : new ArrayList<e_2>(listeners)) {
                    listener.onRoomResponse(new g(id, a_2.JOIN_ROOM, users, null));
                }
            }
        });
    }

    public void sendLeaveRoom(int id) {
        synchronized (rooms) {
            if (joinedRoom != null && rooms.containsKey(joinedRoom)) {
                rooms.get(joinedRoom).remove(joinedUser);
            }
        }
        joinedRoom = null;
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
