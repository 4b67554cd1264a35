package fi.vtt.nubomedia.kurentoroomclientandroid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Kurento room client (fi.vtt.nubomedia), which no registry serves: the room server's answer
 * to one request (by its id): for joinRoom the users in the room and whether each publishes, for
 * publish and receive requests the SDP answer.
 */
public class RoomResponse {
    private final int id;
    private final KurentoRoomAPI.Method method;
    private final Map<String, Boolean> users;
    private final Map<String, List<String>> values;

    public RoomResponse(int id, KurentoRoomAPI.Method method, Map<String, Boolean> users,
                        Map<String, List<String>> values) {
        this.id = id;
        this.method = method;
        this.users = users == null ? new HashMap<String, Boolean>() : users;
        this.values = values == null ? new HashMap<String, List<String>>() : values;
    }

    public int getId() {
        return id;
    }

    public KurentoRoomAPI.Method getMethod() {
        return method;
    }

    public Map<String, Boolean> getUsers() {
        return users;
    }

    public List<String> getValue(String key) {
        List<String> value = values.get(key);
        return value == null ? new ArrayList<String>() : value;
    }
}
