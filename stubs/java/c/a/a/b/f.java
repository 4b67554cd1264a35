package c.a.a.b;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Kurento room client (as c.a.a, its shrunk names), which no registry serves: an event the room
 * server sent (a participant joined, left or published, an ICE candidate, a message).
 */
public class f {
    private final String method;
    private final Map<String, Object> params;

    public f(String method, Map<String, Object> params) {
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
