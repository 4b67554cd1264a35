package media.room.client.api;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Kurento room client under the name media.room.client, which no registry serves:
 * the fi.vtt.nubomedia stand-in's answer to one request.
 */
public class RoomResponse extends fi.vtt.nubomedia.kurentoroomclientandroid.RoomResponse {
    public RoomResponse(int id, KurentoRoomAPI.Method method, Map<String, Boolean> users,
                        Map<String, List<String>> values) {
        super(id, method, users, values);
    }
}
