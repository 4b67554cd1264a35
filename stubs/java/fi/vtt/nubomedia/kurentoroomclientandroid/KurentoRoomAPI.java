package fi.vtt.nubomedia.kurentoroomclientandroid;

import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import fi.vtt.nubomedia.utilitiesandroid.LooperExecutor;

/**
 * Stand-in for the Kurento room client (fi.vtt.nubomedia), which no registry serves. No Kurento
 * media server runs here, so the rooms are kept in this process: connecting succeeds at once,
 * joining answers (on the executor) with the users who joined the same room here before, leaving
 * takes the user out again. Media requests (publish, receive, ICE, messages) have no server to go
 * to and are dropped. The same client under its other names (media.room.client, c.a.a) extends
 * this one and reports to its own listeners through notifyConnected and notifyJoined.
 */
public class KurentoRoomAPI {
    public enum Method {
        JOIN_ROOM
    }

    private final LooperExecutor executor;
    private final List<RoomListener> listeners = new ArrayList<RoomListener>();
    private boolean connected = false;
    /** The rooms of this process: room name to the users in it. */
    private static final Map<String, Set<String>> rooms = new HashMap<String, Set<String>>();
    private String joinedRoom;
    private String joinedUser;

    public KurentoRoomAPI(LooperExecutor executor, String uri, RoomListener listener) {
        this.executor = executor;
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
        connected = true;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                notifyConnected();
            }
        });
    }

    protected void notifyConnected() {
        for (RoomListener listener : new ArrayList<RoomListener>(listeners)) {
            listener.onRoomConnected();
        }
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
                notifyJoined(id, users);
            }
        });
    }

    /** Answers a join with the users who were in the room before, each not yet publishing. */
    protected void notifyJoined(int id, Map<String, Boolean> users) {
        for (RoomListener listener : new ArrayList<RoomListener>(listeners)) {
            listener.onRoomResponse(new RoomResponse(id, Method.JOIN_ROOM, users, null));
        }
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
