package media.room.client.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Kurento room client (as media.room.client), which no registry serves: an event the room
 * server sent (a participant joined, left or published, an ICE candidate, a message).
 */
public class RoomNotification {
    private final String method;
    private final Map<String, Object> params;

    public RoomNotification(String method, Map<String, Object> params) {
        this.method = method;
        this.params = params == null ? new HashMap<String, Object>() : params;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Object getParam(String name) {
        return params.get(name);
    }
}
