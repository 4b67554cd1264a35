package c.a.a.b;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import c.a.a.c.b_2;
import fi.vtt.nubomedia.kurentoroomclientandroid.KurentoRoomAPI;

/**
 * Stand-in for the Kurento room client under its shrunk name c.a.a, which no registry serves: the
 * fi.vtt.nubomedia stand-in (rooms kept in this process), reporting to this name's listeners.
 */
public class c_2 extends KurentoRoomAPI {
    public enum a_2 {
        JOIN_ROOM
    }

    private final List<e_2> listeners = new ArrayList<e_2>();

    public c_2(b_2 executor, String uri, e_2 listener) {
        super(executor, uri, null);
        listeners.add(listener);
    }

    public void addObserver(e_2 listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    protected void notifyConnected() {
        for (e_2 listener : new ArrayList<e_2>(listeners)) {
            listener.onRoomConnected();
        }
    }

    @Override
    protected void notifyJoined(int id, Map<String, Boolean> users) {
        for (e_2 listener : new ArrayList<e_2>(listeners)) {
            listener.onRoomResponse(new g(id, a_2.JOIN_ROOM, users, null));
        }
    }
}
