package c.a.a.b;

import java.util.Map;

import fi.vtt.nubomedia.kurentoroomclientandroid.RoomNotification;

/**
 * Stand-in for the Kurento room client under its shrunk name c.a.a, which no registry serves: the
 * fi.vtt.nubomedia stand-in's server event.
 */
public class f extends RoomNotification {
    public f(String method, Map<String, Object> params) {
        super(method, params);
    }
}
