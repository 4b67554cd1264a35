package media.room.client.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import media.room.client.util.RoomExecutor;

/**
 * Stand-in for the Kurento room client under the name media.room.client, which no registry serves:
 * the fi.vtt.nubomedia stand-in (rooms kept in this process), reporting to this name's listeners.
 */
public class KurentoRoomAPI extends fi.vtt.nubomedia.kurentoroomclientandroid.KurentoRoomAPI {
    private final List<KurentoRoomListener> listeners = new ArrayList<KurentoRoomListener>();

    public KurentoRoomAPI(RoomExecutor executor, String uri, KurentoRoomListener listener) {
        super(executor, uri, null);
        listeners.add(listener);
    }

    public void addObserver(KurentoRoomListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    protected void notifyConnected() {
        for (KurentoRoomListener listener : new ArrayList<KurentoRoomListener>(listeners)) {
            listener.onRoomConnected();
        }
    }

    @Override
    protected void notifyJoined(int id, Map<String, Boolean> users) {
        for (KurentoRoomListener listener : new ArrayList<KurentoRoomListener>(listeners)) {
            listener.onRoomResponse(new RoomResponse(id, Method.JOIN_ROOM, users, null));
        }
    }
}
