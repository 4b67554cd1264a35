package media.room.client.api;

import java.util.Map;

/**
 * Stand-in for the Kurento room client under the name media.room.client, which no registry serves:
 * the fi.vtt.nubomedia stand-in's server event.
 */
public class RoomNotification extends fi.vtt.nubomedia.kurentoroomclientandroid.RoomNotification {
    public RoomNotification(String method, Map<String, Object> params) {
        super(method, params);
    }
}
